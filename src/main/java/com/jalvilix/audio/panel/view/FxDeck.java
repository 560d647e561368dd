package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's fx deck (MixerPanel.fxDeck), which the panel declares but never fills or reads.
 */
public class FxDeck {
}
