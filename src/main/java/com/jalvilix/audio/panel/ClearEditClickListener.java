/*
 * Clears the selected track through the mixer model and notifies a change, then refreshes all
 * rows, all steps and that track's keyboard row.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ClearEditClickListener implements View.OnClickListener {
    ClearEditClickListener(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

    @Override
	public void onClick(View arg0) {
        owner.mixerModel().clearTrack(owner.selectedTrack,true);
        owner.notifyChanged();
        owner.refreshAllRows();
        owner.refreshAllSteps();
        owner.refreshKeyboardRowSteps(owner.selectedTrack);
	}
}
