/*
 * Confirm handler for the delete-parameters prompt. It dismisses the host's dialog, then walks the
 * selected positions, where only position 0 acts. With BPM automation allowed it deletes
 * automation 1 from the engine's current pattern and refreshes; otherwise it shows a prompt whose
 * confirm button, BpmAutomationPromptListener, enables the option and then deletes.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.panel.MixerPanel;

class ParamDeleteActionListener implements DialogInterface.OnClickListener {
	final ParamDeleteConfirmListener parent;
	final int[] selected;

	ParamDeleteActionListener(ParamDeleteConfirmListener parent, int[] selected) {
		this.parent = parent;
		this.selected = selected;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.host.dismissDialog();
		// Entries are handled in order, so a repeated 0 repeats the delete or the prompt.
		for (int i=0; i<selected.length; i++) {
			switch(selected[i]) {
				case 0: {
					if (MixerPanel.allowBpmAutomation) {
						parent.host.engine.getPattern().deleteAutomation(1);
						parent.host.engine.refresh();
					} else {
						new AlertBuilder(parent.host.activity)
							.setTitle(parent.resources.getString(StringRes.enableOptionTitle, parent.resources.getString(StringRes.bpmAutomationOption)))
							.setMessage(parent.resources.getString(StringRes.enableOptionMessage, parent.resources.getString(StringRes.settingsLocation), parent.resources.getString(StringRes.bpmAutomationOption)))
							.setPositiveButton(parent.resources.getString(StringRes.confirm), new BpmAutomationPromptListener(this))
							.setNegativeButton(parent.resources.getString(StringRes.cancel), DialogUtils.dismissListener)
							.show();
					}
				} break;
				// Positions other than 0 fall here and are ignored.
				default: break;
			}
		}
	}
}
