package com.jalvilix.gstompercommon;

import android.content.res.Resources;

/**
 * OK of the second FX chain list (opened from the menu's secondary entry): the same deletion.
 */
class FxChainAltPositiveListener extends FxChainPositiveListener {
	FxChainAltPositiveListener(AutomationPanel owner, String[] items, Resources resources) {
		super(owner, items, resources);
	}
}
