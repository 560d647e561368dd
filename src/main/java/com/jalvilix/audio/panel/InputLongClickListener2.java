/*
 * Long press toggles the input of the panel's selected track and shows a hint naming input 2 when
 * toggleInput returns true, or input 1 otherwise.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class InputLongClickListener2 implements View.OnLongClickListener {
    InputLongClickListener2(MixerPanel parent) {
        owner=parent;
    }
    
    final MixerPanel owner;

	@Override
	public boolean onLongClick(View arg0) {
		final boolean second=owner.toggleInput(owner.selectedTrack);
        ((CustomButton)arg0).showHint("Input: "
                + (second ? "2":"1"));
		return true;
	}
}
