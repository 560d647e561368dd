package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's control tab (MixerPanel.controlTab), which the panel declares but never fills or reads.
 */
public class ControlTab {
}
