package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

class PlayPosLongClickListener2 implements View.OnLongClickListener {
    PlayPosLongClickListener2(MixerPanel parent, ButtonGroupPanel ph) {
        owner=parent;
        editor=ph;
    }

    final MixerPanel owner;
    final ButtonGroupPanel editor;

	@Override
	public boolean onLongClick(View arg0) {
        // There is no bounds check here. The hint reads playPosition back after the call and shows
        // it one-based.
        owner.setPlayPosition(owner.playPosition-1);
        editor.container.showHint("Play-Pos: " + (owner.playPosition+1));
		return true;
	}
}
