/*
 * On click, puts the mixer panel in mode 1 through selectMode.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class PanelActionClick1 implements View.OnClickListener {
	final MixerPanel panel;
	
	PanelActionClick1(MixerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.selectMode((byte) 1);
	}
}
