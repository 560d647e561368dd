package com.jalvilix.audio.panel.view;

/**
 * The mixer panel's routing view (MixerPanel.routingView), which the panel declares but never fills or reads.
 */
public class RoutingView {
}
