/*
 * On click, applies the edit for the selected track through the mixer model and notifies a change,
 * then refreshes the name and value columns, all steps and that track's keyboard row.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ApplyEditClickListener implements View.OnClickListener {
    ApplyEditClickListener(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

    @Override
	public void onClick(View arg0) {
        owner.mixerModel().apply(owner.selectedTrack,owner.linked,owner.editBar,owner.linkScope);
        owner.notifyChanged();
        owner.refreshNameColumn();
        owner.refreshValueColumn();
        owner.refreshAllSteps();
        owner.refreshKeyboardRowSteps(owner.selectedTrack);
	}
}
