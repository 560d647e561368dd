/*
 * On click, puts the mixer panel in mode 7 through selectMode.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class PanelActionClick7 implements View.OnClickListener {
	final MixerPanel panel;
	
	PanelActionClick7(MixerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.selectMode((byte) 7);
	}
}
