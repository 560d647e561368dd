/*
 * On click, puts the mixer panel in mode 5 through selectMode.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class PanelActionClick5 implements View.OnClickListener {
	final MixerPanel panel;
	
	PanelActionClick5(MixerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.selectMode((byte) 5);
	}
}
