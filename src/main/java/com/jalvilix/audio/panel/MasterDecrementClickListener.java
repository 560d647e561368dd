package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.VerticalSeekLabelState;

class MasterDecrementClickListener implements View.OnClickListener {
    MasterDecrementClickListener(MixerPanel parent, VerticalSeekLabelState h) {
        owner=parent;
        holder=h;
    }

    final MixerPanel owner;
    final VerticalSeekLabelState holder;

	@Override
	public void onClick(View arg0) {
    	// Paged strips are released before barOffset changes. Message 1 is then posted so the
    	// holder's handler acts on the new offset.
    	owner.releasePagedStrips();
        owner.barOffset=owner.nextPage(owner.barOffset);
        holder.handler.sendEmptyMessage(1);
    }
}
