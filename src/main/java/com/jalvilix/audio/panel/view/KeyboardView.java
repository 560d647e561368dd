package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's keyboard view (MixerPanel.keyboardView), which the panel declares but never fills or reads.
 */
public class KeyboardView {
}
