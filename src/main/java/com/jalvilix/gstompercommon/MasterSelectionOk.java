package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.audio.effect.EffectBase;
import com.jalvilix.audio.effect.MixerModel;

import java.util.ArrayList;

/**
 * OK of one of the master mixer page's parameter lists. It takes the rows checked so far (a
 * second press finds none), asks once more with their names, and then applies each row in turn
 * and redraws the session. With no row checked only a toast is shown.
 */
abstract class MasterSelectionOk implements DialogInterface.OnClickListener {
	/** Rows of the five-row sum lists (x, y, slider 1, slider 2, bypass): the parameter each stands for. */
	static final int[] BYPASS_ROW_PARAMS = {0, 1, 3, 4, 2};
	/** Rows of the four-row sum lists (no bypass). */
	static final int[] ROW_PARAMS = {0, 1, 3, 4};

	final MasterMixerPage owner;
	final String[] names;
	final Resources res;

	MasterSelectionOk(MasterMixerPage owner, String[] names, Resources res) {
		this.owner = owner;
		this.names = names;
		this.res = res;
	}

	/** The page's selection of this list, taken (the page's field is cleared). */
	abstract ArrayList take();

	/** Acts on one checked row. */
	abstract void apply(int row);

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ArrayList selection = take();
		if (selection == null) return;
		if (selection.isEmpty()) {
			owner.dismissMenuDialog();
			Toast.makeText(owner.activity, "No Parameter selected", Toast.LENGTH_LONG).show();
			return;
		}
		int[] rows = new int[selection.size()];
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < rows.length; i++) {
			rows[i] = (Integer) selection.get(i);
			text.append('\n').append(names[rows[i]]);
		}
		new AlertBuilder(owner.activity).setTitle(res.getString(StringRes.automationAction) + "?")
				.setMessage(res.getString(StringRes.automationActionConfirm, text.toString()))
				.setPositiveButton(res.getString(StringRes.ok), new MasterSelectionConfirm(this, rows))
				.setNegativeButton(res.getString(StringRes.cancel), owner.cancelListener).show();
	}

	/**
	 * The model a row of a sum list stands for: FX1 or FX2 (rows per effect rowsPerFx), then the
	 * master's pan and volume.
	 */
	EffectBase sumTarget(int row, int rowsPerFx) {
		MixerModel model = owner.controller.mixerModel();
		return row < 2 * rowsPerFx ? model.channels[row / rowsPerFx] : model.master;
	}

	/** The parameter a row of a sum list stands for; the master rows are pan (1), then volume (0). */
	static int sumParam(int row, int rowsPerFx) {
		if (row < 2 * rowsPerFx)
			return rowsPerFx == 5 ? BYPASS_ROW_PARAMS[row % 5] : ROW_PARAMS[row % 4];
		return row == 2 * rowsPerFx ? 1 : 0;
	}

	/** The page's sum selection, taken. */
	ArrayList takeSumItems() {
		ArrayList selection = owner.sumItems;
		owner.sumItems = null;
		return selection;
	}

	/** The page's parameter selection, taken. */
	ArrayList takeParamItems() {
		ArrayList selection = owner.paramItems;
		owner.paramItems = null;
		return selection;
	}
}
