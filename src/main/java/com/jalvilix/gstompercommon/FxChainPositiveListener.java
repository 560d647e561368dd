package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.AlertBuilder;

import java.util.ArrayList;

/**
 * OK of the 16-row FX chain list: after a confirmation, deletes the recorded steps of each chosen
 * parameter. Rows are five per effect (X, Y, slider 1, slider 2, bypass = params 0, 1, 3, 4, 2);
 * the chain row records no steps.
 */
class FxChainPositiveListener implements DialogInterface.OnClickListener {
	static final int[] ROW_PARAMS = {0, 1, 3, 4, 2};
	final AutomationPanel owner;
	final String[] items;
	final Resources resources;
	/** What the confirmed reset works on (ParameterResetClickListener). */
	final FxChainEditor editor;

	FxChainPositiveListener(AutomationPanel owner, String[] items, Resources resources) {
		this.owner = owner;
		this.items = items;
		this.resources = resources;
		editor = new FxChainEditor(owner);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ArrayList selection = owner.selectedItems;
		owner.selectedItems = null;
		if (selection == null) return;
		if (selection.isEmpty()) {
			owner.dismissDialog();
			Toast.makeText(owner.activity, "No Parameter selected", Toast.LENGTH_LONG).show();
			return;
		}
		final int[] positions = new int[selection.size()];
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < positions.length; i++) {
			positions[i] = (Integer) selection.get(i);
			names.append('\n').append(items[positions[i]]);
		}
		new AlertBuilder(owner.activity).setTitle(resources.getString(StringRes.automationAction) + "?")
				.setMessage(resources.getString(StringRes.automationActionConfirm, names.toString()))
				.setPositiveButton(resources.getString(StringRes.ok), new ParameterResetClickListener(this, positions))
				.setNegativeButton(resources.getString(StringRes.cancel), owner.cancelListener).show();
	}

	/** Deletes the steps of the parameter in one row. */
	void apply(int position) {
		if (position < 15)
			owner.controller.mixerModel().channels[position / 5].clearParam(ROW_PARAMS[position % 5]);
	}
}
