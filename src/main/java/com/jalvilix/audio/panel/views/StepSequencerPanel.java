package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's step sequencer panel (MixerPanel.sequencerPanel), which the panel declares but never fills or reads.
 */
public class StepSequencerPanel {
}
