package com.jalvilix.audio.panel;

/**
 * The extra redraw step run at the end of a full panel refresh (the panelRefresher field; nothing sets it yet).
 */
class PanelRefresher {
	void refresh(boolean full) {
	}
}
