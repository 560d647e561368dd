package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class MasterSourceLongClickListener implements View.OnLongClickListener {
    MasterSourceLongClickListener(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

    @Override
    public boolean onLongClick(View arg0) {
        // This uses displayMode3 rather than rowMode. The hint shows only in modes 0 and 1.
        boolean result=owner.handleCommand(owner.displayMode3);
        switch(owner.displayMode3) {
            case 0: case 1:
               	((CustomButton)arg0).showHint("Multi-Mute: " +
            			(owner.mixerModel().multiMute ? "ON":"OFF"));
            	break;
        }
        // handleCommand's result decides whether the long press is consumed.
        return result;
    }
}
