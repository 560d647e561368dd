package com.jalvilix.audio.panel.widgets;

/**
 * The mixer panel's step toolbar (MixerPanel.stepToolbar), which the panel declares but never fills or reads.
 */
public class StepToolbar {
}
