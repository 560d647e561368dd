/*
 * Callback that stores the captured checked state in SampleEditor's static synth mixer channel
 * lock flag.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class ApplyCheckedCallback implements Callback {
	final SynthMixerLockClickListener parent;
	final boolean checked;
	ApplyCheckedCallback(SynthMixerLockClickListener parent, boolean checked) {
		this.parent = parent;
		this.checked = checked;
	}
	@Override
	public void invoke() {
		SampleEditor.synthMixerChLocked = checked;
	}
}
