/*
 * Item-click handler that rebuilds the host's selectedPositions from the list view's checked
 * positions on every tap, in ascending order from 0 to labels.length minus 1.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ParamSelectionRecorder implements AdapterView.OnItemClickListener {
	final AutomationScreen host;
	final ListView listView;
	final String[] items;

	ParamSelectionRecorder(AutomationScreen host, ListView listView, String[] labels) {
		this.host = host;
		this.listView = listView;
		this.items = labels;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// If selectedPositions is null, as a confirm listener leaves it, the NullPointerException
		// is caught and the tap changes nothing.
		try {
			host.selectedPositions.clear();
			SparseBooleanArray sa = listView.getCheckedItemPositions();
			for (int i = 0; i < items.length; ++i) {
				if (sa.get(i)) {
					host.selectedPositions.add(i);
				}
			}
		} catch (NullPointerException e) {
		}
	}
}
