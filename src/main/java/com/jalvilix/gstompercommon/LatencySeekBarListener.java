/*
 * Sends seek bar drags to owner.setLatency and updates the millisecond label.
 */
package com.jalvilix.gstompercommon;

import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.android.common.widget.SeekBarListenerBase;
import com.jalvilix.audio.effect.ParamSender;

class LatencySeekBarListener extends SeekBarListenerBase {

	final GlobalSettingsActivity owner;
	final TextView tv;
	
	LatencySeekBarListener(
			GlobalSettingsActivity owner,
			TextView tv) {
		this.owner = owner;
		this.tv = tv;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// setProgress calls made by code report fromUser as false, so the buttons' own seek bar
		// updates are not sent a second time; unchanged values are skipped too.
		if (fromUser && progress != ParamSender.getLatencyMs()) {
			owner.setLatency(progress);
			tv.setText(progress + "ms");
		}
	}
}
