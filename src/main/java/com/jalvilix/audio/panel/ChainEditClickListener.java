package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.SetInfoPanel;

/**
 * Turns chain edit mode on or off; up and down then move the selected chain entry, and the
 * bank follows it.
 */
class ChainEditClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final SetInfoPanel panel;

	ChainEditClickListener(MixerPanel owner, SetInfoPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.chainEditMode = ((CompoundButton) v).isChecked();
		panel.setActive(owner.chainEditMode);
		owner.selectChainEntry(owner.selectedIndex2, true, true);
	}
}
