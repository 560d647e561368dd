/*
 * Item-click handler for the pattern picker that keeps owner.patternSelection equal to the indices
 * of the rows that are checked right now.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class PatternSelectionListener implements AdapterView.OnItemClickListener {

	final PatternCopyDialogs owner;
	final ListView list;
	final String[] names;
	
	PatternSelectionListener(PatternCopyDialogs owner, ListView list, String[] names) {
		this.owner = owner;
		this.list = list;
		this.names = names;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The list is cleared and refilled from every row's check state, so the tapped position is
		// not used and the order is always ascending; patternSelection must not be null here.
		owner.patternSelection.clear();
		SparseBooleanArray checked = list.getCheckedItemPositions();
		for (int i=0; i<names.length; i++) {
			if (checked.get(i)) owner.patternSelection.add(Integer.valueOf(i));
		}
	}
}
