package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's send group (MixerPanel.sendGroups), which the panel declares but never fills or reads.
 */
public class SendGroup {
}
