package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's effects panel (MixerPanel.effectsPanel), which the panel declares but never fills or reads.
 */
public class EffectsPanel {
}
