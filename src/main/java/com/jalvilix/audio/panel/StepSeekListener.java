/*
 * Drives a seek bar that edits either an auto-start or an auto-stop position, chosen by
 * host.autoStart. In start mode, a drag calls onPlay and beginStopEdit at touch start and
 * endStopEdit at touch end. In stop mode it calls onStart, then onStop. Value updates in between
 * store the position and show the matching text.
 */
package com.jalvilix.audio.panel;

import android.widget.Toast;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.StringIds;

class StepSeekListener extends VerticalSeekBarListener {
	final MixerPanel host;
	final VerticalSeekBar seekBar;

	StepSeekListener(MixerPanel host, VerticalSeekBar seekBar) {
		this.host = host;
		this.seekBar = seekBar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar verticalSeekBar, int position, boolean fromUser) {
		// Only user drags store a position. Changes with fromUser false are ignored.
		if (fromUser) {
			if (host.autoStart) {
				host.setAutoStartValue(position);
				seekBar.showHint(host.getAutoStartText());
			} else {
				host.setAutoStopValue(position);
				seekBar.showHint(host.getAutoStopText());
			}
			// When autoStart equals autoStop and a clock source exists, the position is also
			// copied to that source's display.
			if (host.autoStart == host.autoStop && host.clockSource != null) {
				host.clockSource.display.setValue(position);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(VerticalSeekBar v) {
		int id;
		if (host.autoStart) {
			host.onPlay();
			host.beginStopEdit();
			id = StringIds.startPositionHint;
			// The toast naming the position being edited is skipped in silent mode.
			if (!host.silent) {
				String name = v.getResources().getString(id);
				Toast.makeText(v.getContext(), name, Toast.LENGTH_SHORT).show();
			}
		} else {
			host.onStart();
			id = StringIds.stopPositionHint;
			if (!host.silent) {
				String name = v.getResources().getString(id);
				Toast.makeText(v.getContext(), name, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onStopTrackingTouch(VerticalSeekBar v) {
		// Each end call pairs with the start call chosen by the same autoStart test in
		// onStartTrackingTouch.
		if (host.autoStart) {
			host.endStopEdit();
		} else {
			host.onStop();
		}
	}
}
