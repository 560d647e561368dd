package com.jalvilix.gstompercommon;

import android.widget.ListView;

/**
 * The position list's row listener in SampleDialogHelper: SlotSelectionListener, which keeps
 * selectedPositionsA in step with the checked rows.
 */
class PositionListClickListener extends SlotSelectionListener {

	PositionListClickListener(SampleDialogHelper owner, ListView list, String[] names) {
		super(owner, list, names);
	}
}
