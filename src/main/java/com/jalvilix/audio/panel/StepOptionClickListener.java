package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Flips the option switch of step column 0 or 2 (column 1 has no option button) and shows the
 * row again.
 */
class StepOptionClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int pos;
	final ControlCodes group;
	final int slotIdx;
	final int posIdx;

	StepOptionClickListener(MixerPanel owner, int pos, ControlCodes group, int slotIdx, int posIdx) {
		this.owner = owner;
		this.pos = pos;
		this.group = group;
		this.slotIdx = slotIdx;
		this.posIdx = posIdx;
	}

	@Override
	public void onClick(View v) {
		final int ctrl = pos == 0 ? group.ctrlSlot12 : group.ctrlSlot15;
		final boolean on = owner.getProcessor(slotIdx, posIdx).getSwitch(ctrl) == 1;
		owner.setParam(slotIdx, ctrl, (byte) (on ? 0 : 1), posIdx, false, ctrl);
		owner.syncPanel(true, posIdx);
	}
}
