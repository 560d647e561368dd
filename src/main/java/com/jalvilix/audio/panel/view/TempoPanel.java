package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's tempo panel (MixerPanel.tempoPanel), which the panel declares but never fills or reads.
 */
public class TempoPanel {
}
