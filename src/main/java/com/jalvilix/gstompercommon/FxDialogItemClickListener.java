package com.jalvilix.gstompercommon;

import android.widget.ListView;

/**
 * Row clicks of another FX automation list: the same selection rule.
 */
class FxDialogItemClickListener extends FxChainItemClickListener {
	FxDialogItemClickListener(AutomationPanel owner, ListView listView, String[] items) {
		super(owner, listView, items);
	}
}
