package com.jalvilix.gstompercommon;

import android.content.res.Resources;

import com.jalvilix.audio.automation.AutomationTarget;

/**
 * OK of the send list: the parameter list's action; the target adds nothing to it.
 */
class SendPositiveListener extends FxListPositiveListener {
	SendPositiveListener(AutomationPanel owner, String[] items, Resources resources, AutomationTarget target) {
		super(owner, items, resources);
	}
}
