package com.jalvilix.gstompercommon;

import android.content.res.Resources;

/**
 * The sum bypass list's OK: the same removal as SumAutomationOk.
 */
class SumBypassOk extends SumAutomationOk {
	SumBypassOk(MasterMixerPage owner, String[] names, Resources res) {
		super(owner, names, res);
	}
}
