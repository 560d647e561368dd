package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's status adapter (MixerPanel.statusAdapter), which the panel declares but never fills or reads.
 */
public class StatusAdapter {
}
