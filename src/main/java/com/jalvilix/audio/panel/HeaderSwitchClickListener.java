package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the header's enable switch (1 on, 0 off) to the row's master enable control.
 */
class HeaderSwitchClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int slotIdx;
	final int posIdx;
	final ControlCodes group;

	HeaderSwitchClickListener(MixerPanel owner, int slotIdx, int posIdx, ControlCodes group) {
		this.owner = owner;
		this.slotIdx = slotIdx;
		this.posIdx = posIdx;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		owner.setParam(slotIdx, group.ctrlSlot16, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), posIdx, false, group.ctrlSlot16);
	}
}
