package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A tap in one of the master mixer page's multiple-choice lists: the page's selection list is
 * refilled with the rows now checked, in list order. Once the list's OK has taken the selection
 * (null), taps change nothing.
 */
abstract class MasterItemClick implements AdapterView.OnItemClickListener {
	final MasterMixerPage owner;
	final ListView list;
	final int count;

	MasterItemClick(MasterMixerPage owner, ListView list, int count) {
		this.owner = owner;
		this.list = list;
		this.count = count;
	}

	/** The page's selection list this dialog fills. */
	abstract ArrayList selection();

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayList selection = selection();
		if (selection == null) return;
		selection.clear();
		SparseBooleanArray checked = list.getCheckedItemPositions();
		for (int i = 0; i < count; i++)
			if (checked.get(i)) selection.add(i);
	}
}
