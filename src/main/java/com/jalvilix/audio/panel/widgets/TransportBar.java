package com.jalvilix.audio.panel.widgets;

/**
 * The mixer panel's transport bar (MixerPanel.transportBar), which the panel declares but never fills or reads.
 */
public class TransportBar {
}
