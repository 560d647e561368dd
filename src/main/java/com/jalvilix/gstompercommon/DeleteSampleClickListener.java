/*
 * Click handler that asks before a sample is deleted. It looks up the lane at the given slot and
 * voice pool index and at the engine's currently selected item, puts that lane's preset name in
 * the dialog title, and hands itself to DeleteSampleConfirmListener. That listener reads owner,
 * slot and index back from these fields, so they must stay as set here.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.view.View;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.Lane;

class DeleteSampleClickListener implements View.OnClickListener {
	final SampleEditor owner;
	final int slot;
	final int index;
	final Resources resources;

	DeleteSampleClickListener(SampleEditor owner, int slot, int index, Resources resources) {
		this.owner = owner;
		this.slot = slot;
		this.index = index;
		this.resources = resources;
	}

	@Override
	public void onClick(View v) {
		GridPatch localGridPart = owner.engine.getPattern().patches[slot];
		int item = owner.engine.selectedItem;
		// The cast assumes the pool's items hold a Lane array; an out-of-range slot, index or item
		// throws before any dialog is shown.
		Lane localInstrLane = ((Lane[]) localGridPart.voicePools[index].items)[item];
		// Stays empty when the lane has no preset source, so the title is formatted with an empty
		// name.
		String oldName = "";
		if (localInstrLane.presetSource!=null) {
			oldName = localInstrLane.presetSource.name;
		}

		new AlertBuilder(owner.activity)
			    .setTitle(resources.getString(StringRes.deleteSampleTitle, oldName))
			    .setIcon(DrawableRes.alertIcon)
				.setMessage(resources.getString(StringRes.deleteSampleMessage))
				.setPositiveButton(resources.getString(StringRes.confirm), new DeleteSampleConfirmListener(this))
				.setNegativeButton(resources.getString(StringRes.cancel), DialogUtils.dismissListener)
				.show();
	}
}
