package com.jalvilix.audio.panel.view;

import com.jalvilix.audio.panels.BasePanel;

/**
 * The dial selector, holding the routing display it refreshes.
 */
public class DialSelector extends BasePanel {
	public RoutingPanel panel;
}
