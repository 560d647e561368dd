package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

class DetailNextClickListener implements View.OnClickListener {
    DetailNextClickListener(MixerPanel parent, ButtonGroupPanel ph) {
        owner=parent;
        editor=ph;
    }

    final MixerPanel owner;
    final ButtonGroupPanel editor;

	@Override
	public void onClick(View view) {
        // Step forward first so the hint reads the updated position.
        owner.stepForward();
        // The zero-based editBar is shown one-based: index 3 reads "Edit-Pos: 4".
        editor.container.showHint("Edit-Pos: " + (owner.editBar+1));
	}
}
