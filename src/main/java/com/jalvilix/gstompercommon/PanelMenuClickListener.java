package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.audio.panel.MixerPanel;

/**
 * A choice in an LED panel's menu moves the edit position to that bar.
 */
class PanelMenuClickListener implements DialogInterface.OnClickListener {
	final MixerPanel panel;

	PanelMenuClickListener(MixerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		panel.setPosition(which, true);
	}
}
