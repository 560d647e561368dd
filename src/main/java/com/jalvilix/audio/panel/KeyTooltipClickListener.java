package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.TooltipStateButton;

class KeyTooltipClickListener implements View.OnClickListener {
    KeyTooltipClickListener(MixerPanel parent, TooltipStateButton b) {
        owner=parent;
        action=b;
    }

    final MixerPanel owner;
    final TooltipStateButton action;

    @Override
	public void onClick(View arg0) {
        // A click only refreshes the tooltip of the button given at construction.
        action.updateToolTip();
	}
}
