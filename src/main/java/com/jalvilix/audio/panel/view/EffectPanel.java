package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's effect panel (MixerPanel.effectPanel), which the panel declares but never fills or reads.
 */
public class EffectPanel {
}
