/*
 * Long press runs the panel's command for its current rowMode and returns that command's result as
 * the consumed flag.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class MultiMuteLabelListener implements View.OnLongClickListener {
    MultiMuteLabelListener(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

    @Override
    public boolean onLongClick(View view) {
        boolean result=owner.handleCommand(owner.rowMode);
        // Only rowMode 0 and 1 show the multi-mute hint; other modes show nothing.
        switch(owner.rowMode) {
            case 0: case 1:
            	((CustomButton)view).showHint("Multi-Mute: " +
            			(owner.model.multiMute ? "ON":"OFF"));
            	break;
        }
        return result;
    }

}
