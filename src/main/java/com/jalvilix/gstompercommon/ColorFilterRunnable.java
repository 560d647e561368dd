/*
 * Applies the panel's filter at filterIndex to its filter view; the index must lie within filters.
 */
package com.jalvilix.gstompercommon;

class ColorFilterRunnable implements Runnable {
	final PanelHost panel;
	ColorFilterRunnable(PanelHost panel) {
		this.panel = panel;
	}
	@Override
	public void run() {
		panel.filterView.setColorFilter(panel.filters[panel.filterIndex]);
	}
}
