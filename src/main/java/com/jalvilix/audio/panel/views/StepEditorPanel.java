package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's step editor panel (MixerPanel.stepEditor), which the panel declares but never fills or reads.
 */
public class StepEditorPanel {
}
