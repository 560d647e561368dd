package com.jalvilix.gstompercommon;

import android.widget.ListView;

/**
 * Records the checked rows of the automation screen's parameter dialog in selectedPositions;
 * the same recorder as ParamSelectionRecorderB.
 */
class ParameterDialogSelectionListener extends ParamSelectionRecorderB {
	ParameterDialogSelectionListener(AutomationScreen host, ListView listView, String[] labels) {
		super(host, listView, labels);
	}
}
