/*
 * Reads the clicked view's checked state (it must be a CompoundButton) and passes it to the
 * owner's setParam as byte 1 or 0, for the effect at slotIdx and posIdx, giving the chosen control
 * twice.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the step column's enable toggle (1 on, 0 off) to the column's enable control.
 */
class StepToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int pos;
	final ControlCodes group;
	final int slotIdx;
	final int posIdx;

	StepToggleClickListener(MixerPanel owner, int pos, ControlCodes group, int slotIdx, int posIdx) {
		this.owner = owner;
		this.pos = pos;
		this.group = group;
		this.slotIdx = slotIdx;
		this.posIdx = posIdx;
	}

	@Override
	public void onClick(View v) {
		// Position 0 uses ctrlSlot11, 1 uses ctrlSlot13, and any other position falls to
		// ctrlSlot14.
		final int ctrl = pos == 0 ? group.ctrlSlot11 : pos == 1 ? group.ctrlSlot13 : group.ctrlSlot14;
		owner.setParam(slotIdx, ctrl, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), posIdx, false, ctrl);
	}
}
