package com.jalvilix.audio.panel.views;

/**
 * The mixer panel's transport view (MixerPanel.transportView), which the panel declares but never fills or reads.
 */
public class TransportView {
}
