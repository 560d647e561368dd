/*
 * On click, puts the mixer panel in mode 8 through selectMode.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class PanelActionClick8 implements View.OnClickListener {
	final MixerPanel panel;
	
	PanelActionClick8(MixerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.selectMode((byte) 8);
	}
}
