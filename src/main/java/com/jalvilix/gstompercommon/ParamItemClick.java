/*
 * Same as ParamAutomationItemClick: row count from params.size, and owner.paramItems as the
 * selection, so both classes work on one list.
 */
package com.jalvilix.gstompercommon;

import android.widget.ListView;

import java.util.ArrayList;

class ParamItemClick extends MasterItemClick {
	ParamItemClick(MasterMixerPage owner, ListView list, StringIntBuffer params) {
		super(owner, list, params.size);
	}

	@Override
	ArrayList selection() {
		return owner.paramItems;
	}
}
