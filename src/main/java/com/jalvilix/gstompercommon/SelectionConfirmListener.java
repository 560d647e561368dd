/*
 * Confirm handler of the position picker. It turns the pending picks in owner.selectedPositionsA
 * into owner.selectedPositions and labels the second radio button with them.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.RadioButton;
import android.widget.Toast;

import java.util.ArrayList;

class SelectionConfirmListener implements DialogInterface.OnClickListener {

	final SampleDialogHelper owner;
	final RadioButton first, second;
	final Resources resources;
	
	SelectionConfirmListener(SampleDialogHelper owner, RadioButton first,
			RadioButton second, Resources resources) {
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.resources = resources;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int i) {
		// The pending list is taken and cleared first, so a second confirm without new picks
		// returns at once.
		ArrayList positions = owner.selectedPositionsA;
		owner.selectedPositionsA = null;
		if (positions == null) return;
		// An empty pick falls back to the first radio button and clears any stored selection.
		if (positions.isEmpty()) {
			owner.selectedPositions = null;
			first.setChecked(true);
			second.setChecked(false);
			second.setText(resources.getString(R.string.customSelection));
			Toast.makeText(owner.activity, resources
					.getString(R.string.noSelection), Toast.LENGTH_LONG)
					.show();
		} else {
			int[] indices = new int[positions.size()];
			for (int j=0; j<positions.size(); j++) {
				indices[j] = ((Integer) positions.get(j)).intValue();
			}
			StringBuffer buffer = new StringBuffer();
			for (int j=0; j<indices.length; j++) {
				if (j > 0) buffer.append(',');
				// Labels are one-based; for example, indices {0, 2} show as "(1,3)" after the
				// custom-selection text.
				buffer.append(String.valueOf(indices[j] + 1));
			}
			owner.selectedPositions = indices;
			second.setText(resources
					.getString(R.string.customSelection)
					+ " ("
					+ buffer.toString()
					+ ")");
		}
	}

}
