package com.jalvilix.audio.panel.parts;

/**
 * The mixer panel's mixer settings panel (MixerPanel.mixSettPanel), which the panel declares but never fills or reads.
 */
public class MixerSettingsPanel {
}
