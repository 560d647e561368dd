/*
 * Forwards a checkable button's new state to the owning panel's setLinked and logs an event only
 * when that state becomes checked.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.log.EventLogger;

class AccentModeClickListener implements View.OnClickListener {
    AccentModeClickListener(MixerPanel parent, EventLogger watcher) {
        owner=parent;
        listener=watcher;
    }
    
    final MixerPanel owner;
    final EventLogger listener;

    @Override
	public void onClick(View arg0) {
		// The view must be a CompoundButton, or this cast throws.
		final boolean value=((CompoundButton)arg0).isChecked();
        owner.setLinked(value,true);
        // did accent/trigger playmode just switch on?
        if(value&&(listener!=null)) {
            listener.logEvent("STEPMODE","ACCENT (tseq)");
           }
        }
}
