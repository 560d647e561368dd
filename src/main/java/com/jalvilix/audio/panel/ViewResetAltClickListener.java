/*
 * Click handler that calls the panel's onTrackPanUpdated for its currently selected track and
 * ignores the clicked view.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ViewResetAltClickListener implements View.OnClickListener {
    ViewResetAltClickListener(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

    @Override
	public void onClick(View v) {
        owner.onTrackPanUpdated(owner.selectedTrack);
	}
}
