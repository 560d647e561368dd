package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's header panel (MixerPanel.headerPanel), which the panel declares but never fills or reads.
 */
public class HeaderPanel {
}
