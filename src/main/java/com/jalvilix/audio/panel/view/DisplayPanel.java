package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's display panel (MixerPanel.displayPanel, secondaryDisplay), which the panel declares but never fills or reads.
 */
public class DisplayPanel {
}
