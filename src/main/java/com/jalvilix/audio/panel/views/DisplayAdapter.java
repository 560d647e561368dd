package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's display adapter (MixerPanel.displayAdapter), which the panel declares but never fills or reads.
 */
public class DisplayAdapter {
}
