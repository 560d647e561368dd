package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's key button (MixerPanel.noteButtons), which the panel declares but never fills or reads.
 */
public class KeyButton {
}
