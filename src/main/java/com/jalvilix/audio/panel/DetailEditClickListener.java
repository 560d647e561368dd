package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ButtonGroupPanel;

class DetailEditClickListener implements View.OnClickListener {
    DetailEditClickListener(MixerPanel parent, ButtonGroupPanel ph) {
        owner=parent;
        editor=ph;
    }

    final MixerPanel owner;
    final ButtonGroupPanel editor;

	@Override
	public void onClick(View arg0) {
		final boolean value=((CompoundButton)arg0).isChecked();
		// The panel flag is set before the owner is told, so both hold the same value.
		editor.checked=value;
        owner.setEditorChecked(value);
	}
}
