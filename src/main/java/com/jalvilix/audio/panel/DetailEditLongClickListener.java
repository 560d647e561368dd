package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

class DetailEditLongClickListener implements View.OnLongClickListener {
    DetailEditLongClickListener(MixerPanel parent, ButtonGroupPanel ph) {
        owner=parent;
        editor=ph;
    }

    final MixerPanel owner;
    final ButtonGroupPanel editor;

	@Override
	public boolean onLongClick(View v) {
        // This requests the inverse of active2. The hint reads active2 after the call, so it shows
        // the resulting state.
        owner.setEditPlayPosLinked(!owner.active2,v.getContext());
        editor.container.showHint("Link Edit/Play-Pos: "
                +(owner.active2 ? "ON":"OFF"));
		return true;
	}
}
