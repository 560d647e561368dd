package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

class DetailPreviousLongClickListener implements View.OnLongClickListener {
    DetailPreviousLongClickListener(MixerPanel parent, ButtonGroupPanel ph) {
        owner=parent;
        editor=ph;
    }

    final MixerPanel owner;
    final ButtonGroupPanel editor;

	@Override
	public boolean onLongClick(View arg0) {
        // There is no bounds check here. The hint reads playPosition back after the call and shows
        // it one-based.
        owner.setPlayPosition(owner.playBar-1);
        editor.container.showHint("Play-Pos: " + (owner.playBar+1));
		return true;
	}
}
