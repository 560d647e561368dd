/*
 * Keeps the helper's group selection in step with a multiple-choice list: each tap rebuilds
 * selectedPositionsC from the list's checked rows.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
	
	final SampleDialogHelper helper;
	final ListView list; 
	final String[] groupNames;
	
	GroupItemClickListener (SampleDialogHelper helper, ListView list, String[] groupNames) {
		this.helper = helper;
		this.list = list;
		this.groupNames = groupNames;
	}
	
	@Override
    public void onItemClick (AdapterView parent, View view, int position, long id) {
		// Cleared and rebuilt in full on every tap, so the list holds ascending indices with no
		// duplicates; for example, checks at rows 0 and 2 give [0, 2].
		helper.selectedPositionsC.clear();
		SparseBooleanArray checked = list.getCheckedItemPositions();
		for (int i = 0; i < groupNames.length; i++) {
			if (checked.get(i)) {
				helper.selectedPositionsC.add(Integer.valueOf(i));
			}
		}
    }
}
