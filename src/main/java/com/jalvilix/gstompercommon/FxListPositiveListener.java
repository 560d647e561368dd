package com.jalvilix.gstompercommon;

import android.content.res.Resources;

/**
 * OK of the 12-row FX parameter list: after a confirmation, switches step recording of each
 * chosen parameter, as the FX dialog does.
 */
class FxListPositiveListener extends ParameterSelectListener {
	FxListPositiveListener(AutomationPanel owner, String[] items, Resources resources) {
		super(owner, items, resources);
	}
}
