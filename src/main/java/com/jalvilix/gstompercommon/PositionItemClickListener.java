/*
 * Keeps selectedPositionsB in step with the target-position list: each tap clears the list and
 * adds the index of every checked row.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class PositionItemClickListener implements AdapterView.OnItemClickListener {

	final SampleDialogHelper helper;
	final ListView list;
	final String[] positionNames;

	PositionItemClickListener (SampleDialogHelper helper, ListView list, String[] positionNames) {
		this.helper = helper;
		this.list = list;
		this.positionNames = positionNames;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Only the first positionNames.length rows are read, and indices are added in ascending
		// order; for example, checked rows 1 and 3 give [1, 3].
		helper.selectedPositionsB.clear();
		SparseBooleanArray checked = list.getCheckedItemPositions();
		for (int i = 0; i < positionNames.length; i++) {
			if (checked.get(i)) {
				helper.selectedPositionsB.add(Integer.valueOf(i));
			}
		}
	}
}
