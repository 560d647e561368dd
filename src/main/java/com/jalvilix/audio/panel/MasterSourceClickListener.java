package com.jalvilix.audio.panel;

import android.view.View;

class MasterSourceClickListener implements View.OnClickListener {
    MasterSourceClickListener(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

	@Override
	public void onClick(View arg0) {
        // This closes what the previous mode opened, as onStopTrackingTouch would: leaving autoStop ends
        // the stop edit, and entering it calls onStop.
        owner.autoStop=!owner.autoStop;
        if(!owner.autoStop) owner.endStopEdit();
        else owner.onStop();
        owner.refreshMasterSlide();
    }
}
