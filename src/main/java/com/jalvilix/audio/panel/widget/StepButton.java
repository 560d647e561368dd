package com.jalvilix.audio.panel.widget;

/**
 * The mixer panel's step button (MixerPanel.stepButtons), which the panel declares but never fills or reads.
 */
public class StepButton {
}
