package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

class DetailPreviousClickListener implements View.OnClickListener {
    DetailPreviousClickListener(MixerPanel parent, ButtonGroupPanel ph) {
        owner=parent;
        editor=ph;
    }

    final MixerPanel owner;
    final ButtonGroupPanel editor;

	@Override
	public void onClick(View v) {
        // Step back first so the hint reads the updated position.
        owner.stepBackward();
        // editBar is zero-based and is shown one-based, so index 0 reads "Edit-Pos: 1".
        editor.container.showHint("Edit-Pos: " + (owner.editBar+1));
	}
}
