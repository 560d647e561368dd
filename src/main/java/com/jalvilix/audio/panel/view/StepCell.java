package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's step cell (MixerPanel.stepCells), which the panel declares but never fills or reads.
 */
public class StepCell {
}
