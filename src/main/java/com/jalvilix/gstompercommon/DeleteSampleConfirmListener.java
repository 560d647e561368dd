/*
 * Positive-button handler for the delete prompt: it closes the sample menu, removes the voice at
 * the stored index and selected item, then refreshes the engine, reloads the samples and redraws
 * them.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.audio.effect.GridPatch;

class DeleteSampleConfirmListener implements DialogInterface.OnClickListener {
	final DeleteSampleClickListener parent;

	DeleteSampleConfirmListener(DeleteSampleClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.owner.closeSampleMenu();

		GridPatch localGridPart = parent.owner.engine.getPattern().patches[parent.slot];
		// The selected item is read again here, so the item removed is the one selected when the
		// button is pressed.
		int item = parent.owner.engine.selectedItem;
		localGridPart.removeVoice(parent.index, item);

		parent.owner.engine.refresh();
		parent.owner.engine.reloadSamples();
		parent.owner.engine.redrawSamples();
	}
}
