package com.jalvilix.gstompercommon;

import android.content.res.Resources;

/**
 * The parameter list's OK: the same removal as ParamOk2.
 */
class ParamListOk extends ParamOk2 {
	ParamListOk(MasterMixerPage owner, StringIntBuffer params, Resources res) {
		super(owner, params, res);
	}
}
