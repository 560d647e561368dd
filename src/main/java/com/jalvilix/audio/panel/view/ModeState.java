package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's mode state (MixerPanel.modeState), which the panel declares but never fills or reads.
 */
public class ModeState {
}
