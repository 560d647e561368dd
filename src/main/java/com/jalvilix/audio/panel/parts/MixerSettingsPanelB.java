package com.jalvilix.audio.panel.parts;

/**
 * The mixer panel's mixer settings panel b (MixerPanel.mixSettPanelB), which the panel declares but never fills or reads.
 */
public class MixerSettingsPanelB {
}
