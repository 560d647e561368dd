package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's sample panel (MixerPanel.samplePanel), which the panel declares but never fills or reads.
 */
public class SamplePanel {
}
