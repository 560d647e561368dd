package com.jalvilix.audio.panel.view;

import android.view.View;

import com.jalvilix.audio.panels.BasePanel;

/**
 * A routing display that redraws from the model on refresh.
 */
public class RoutingPanel extends BasePanel {
	public View routeView;

	/** Redraws the view; its drawing reads the model. */
	public void refresh() {
		routeView.postInvalidate();
	}
}
