package com.jalvilix.gstompercommon;

import android.widget.ListView;

/**
 * Row clicks of another FX automation list: the same selection rule.
 */
class FxListItemClickListener extends FxChainItemClickListener {
	FxListItemClickListener(AutomationPanel owner, ListView listView, String[] items) {
		super(owner, listView, items);
	}
}
