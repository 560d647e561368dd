/*
 * On click, puts the mixer panel in mode 2 through selectMode.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class PanelActionClick2 implements View.OnClickListener {
	final MixerPanel panel;
	
	PanelActionClick2(MixerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.selectMode((byte) 2);
	}
}
