package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ArrayTooltipStateButton;

class RowTooltipClickListener implements View.OnClickListener {
    RowTooltipClickListener(MixerPanel parent, ArrayTooltipStateButton b) {
        owner=parent;
        action=b;
    }

    final MixerPanel owner;
    final ArrayTooltipStateButton action;

    @Override
	public void onClick(View arg0) {
        // A click only refreshes the tooltip of the button given at construction.
        action.updateToolTip();
	}
}
