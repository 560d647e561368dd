package com.jalvilix.audio.panel.widgets;

/**
 * The mixer panel's step mode view (MixerPanel.stepModeView), which the panel declares but never fills or reads.
 */
public class StepModeView {
}
