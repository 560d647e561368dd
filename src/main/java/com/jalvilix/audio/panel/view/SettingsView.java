package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's settings view (MixerPanel.settingsView), which the panel declares but never fills or reads.
 */
public class SettingsView {
}
