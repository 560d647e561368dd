/*
 * Fills the master mixer page's sumItems with the rows now checked in its list.
 */
package com.jalvilix.gstompercommon;

import android.widget.ListView;

import java.util.ArrayList;

class MasterAutomationItemClick extends MasterItemClick {
	MasterAutomationItemClick(MasterMixerPage owner, ListView list, String[] items) {
		super(owner, list, items.length);
	}

	@Override
	ArrayList selection() {
		// The page's sumItems list is shared with the other sum-list click handlers.
		return owner.sumItems;
	}
}
