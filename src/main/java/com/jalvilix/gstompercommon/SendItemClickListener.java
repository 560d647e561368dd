package com.jalvilix.gstompercommon;

import android.widget.ListView;

/**
 * Row clicks of another FX automation list: the same selection rule.
 */
class SendItemClickListener extends FxChainItemClickListener {
	SendItemClickListener(AutomationPanel owner, ListView listView, String[] items) {
		super(owner, listView, items);
	}
}
