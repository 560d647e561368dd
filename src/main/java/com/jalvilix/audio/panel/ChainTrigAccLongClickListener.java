/*
 * Long press flips the panel's chained trigger/accent setting, shows the resulting state as a hint
 * on the toggle button, and logs an event when it turns on.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.log.EventLogger;
import com.jalvilix.android.common.view.CustomToggleButton;

class ChainTrigAccLongClickListener implements View.OnLongClickListener {
    ChainTrigAccLongClickListener(MixerPanel parent, EventLogger watcher) {
        owner=parent;
        listener=watcher;
    }
    
    final MixerPanel owner;
    final EventLogger listener;

	@Override
	public boolean onLongClick(View v) {
        // The request is the inverse of layoutReady, and the hint and log below read layoutReady
        // again after this call.
        owner.setTrigAccentChained(!owner.layoutReady,v.getContext());
        final CustomToggleButton button=(CustomToggleButton)v;
        button.showHint("Chain Trig~Acc: "
                +(owner.layoutReady ? "ON":"OFF"));
        // did chain trigger/accent just get switched on?
        if(owner.layoutReady&&(listener!=null)) {
            listener.logEvent("STEPMODE","ACCENT ACC/TRIG chained");
        }
        return true;
	}
}
