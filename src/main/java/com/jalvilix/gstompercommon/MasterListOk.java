package com.jalvilix.gstompercommon;

import android.content.res.Resources;

/**
 * The master list's OK: the same removal as MasterAutomationOk.
 */
class MasterListOk extends MasterAutomationOk {
	MasterListOk(MasterMixerPage owner, String[] names, Resources res) {
		super(owner, names, res);
	}
}
