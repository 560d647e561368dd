package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's control bar (MixerPanel.controlBar), which the panel declares but never fills or reads.
 */
public class ControlBar {
}
