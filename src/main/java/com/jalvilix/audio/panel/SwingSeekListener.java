package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.panels.ControlPanel;

/**
 * The swing slider shows swing minus 50 (0..25 for swing 50..75, see refreshParameters); a drag
 * sets the swing.
 */
class SwingSeekListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final ControlPanel panel;

	SwingSeekListener(MixerPanel owner, ControlPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int progress, boolean fromUser) {
		if (!fromUser) return;
		owner.setSwing((byte) (progress + 50), -1);
		owner.refreshParameters();
	}
}
