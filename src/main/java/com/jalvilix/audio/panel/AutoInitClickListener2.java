/*
 * Click handler that only calls advanceStep on the owning panel and ignores the clicked view.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class AutoInitClickListener2 implements View.OnClickListener {
    AutoInitClickListener2(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

	@Override
	public void onClick(View arg0) {
        owner.advanceStep();
	}
}
