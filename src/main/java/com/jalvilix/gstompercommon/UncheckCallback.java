/*
 * Callback that sets the parent listener's lock toggle back to unchecked.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class UncheckCallback implements Callback {
	final SynthMixerLockClickListener parent;
	UncheckCallback(SynthMixerLockClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void invoke() {
		parent.toggle.setChecked(false);
	}
}
