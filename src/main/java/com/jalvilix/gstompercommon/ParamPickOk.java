package com.jalvilix.gstompercommon;

import android.content.res.Resources;

import com.jalvilix.audio.effect.SequencerState;

/**
 * The parameter picker's OK: the same removal as ParamAutomationOk.
 */
class ParamPickOk extends ParamAutomationOk {
	ParamPickOk(MasterMixerPage owner, StringIntBuffer params, Resources res, SequencerState master) {
		super(owner, params, res, master);
	}
}
