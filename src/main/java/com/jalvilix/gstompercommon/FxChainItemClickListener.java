package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A row of one of the FX panel's automation lists: the panel's selection becomes the checked
 * rows. Once the OK button has taken the selection (null), clicks change nothing.
 */
class FxChainItemClickListener implements AdapterView.OnItemClickListener {
	final AutomationPanel owner;
	final ListView listView;
	final String[] items;

	FxChainItemClickListener(AutomationPanel owner, ListView listView, String[] items) {
		this.owner = owner;
		this.listView = listView;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner.selectedItems == null) return;
		owner.selectedItems.clear();
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		for (int i = 0; i < items.length; i++)
			if (checked.get(i)) owner.selectedItems.add(i);
	}
}
