/*
 * On click, puts the mixer panel in mode 6 through selectMode.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class PanelActionClick6 implements View.OnClickListener {
	final MixerPanel panel;
	
	PanelActionClick6(MixerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.selectMode((byte) 6);
	}
}
