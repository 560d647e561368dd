/*
 * Confirm handler that copies a track of the given slot into every pattern picked in a
 * multi-choice list. It takes the pending picks from owner.selectedPositionsC and clears that
 * field. It then expands each pattern into destination indices, copies with the captured variant,
 * flags and selection, pastes to those indices and names the patterns in a toast.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import java.util.ArrayList;

class PatternCopyConfirmListener implements DialogInterface.OnClickListener {

	final SampleDialogHelper owner;
	final Resources resources;
	final int slot, variant;
	final boolean includeSettings, includeAux, includeMute, includeLoop;
	final int[] selection;
	
	PatternCopyConfirmListener(SampleDialogHelper owner, Resources resources,
			int slot, int variant, boolean includeSettings,
			boolean includeAux, boolean includeMute, boolean includeLoop,
			int[] selection) {
		this.owner = owner;
		this.resources = resources;
		this.slot = slot;
		this.variant = variant;
		this.includeSettings = includeSettings;
		this.includeAux = includeAux;
		this.includeMute = includeMute;
		this.includeLoop = includeLoop;
		this.selection = selection;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.beginUpdate();
		
		// The field is cleared before the picks are used, so each set of picks serves only one
		// confirm.
		ArrayList positions = owner.selectedPositionsC;
		owner.selectedPositionsC = null;
		// When no pattern is picked, nothing is copied and only a toast is shown.
		if (positions.isEmpty()) {
			Toast.makeText(owner.activity, resources
					.getString(R.string.noPatternsSelected), Toast.LENGTH_LONG)
					.show();
		} else {
			// every chosen pattern covers 16 consecutive positions
			int[] destIndices = new int[16 * positions.size()];
			int index = 0;
			for (int i=0; i<positions.size(); i++) {
				int position = ((Integer) positions.get(i)).intValue(); 
				for (int j=0; j<16; j++) {
					// Pattern p maps to indices 16p to 16p+15; for example, picks {1, 3} give
					// 16..31 and then 48..63, which is 32 entries in pick order.
					destIndices[index] = 16*position + j;
					index++;
				}
			}
			
			StringBuffer buffer = new StringBuffer();
			for (int i=0; i<positions.size(); i++) {
				if (i > 0) buffer.append(',');
				// Names are joined with commas and no spaces for the toast text.
				buffer.append(BaseDialogHelper.groupName(((Integer) positions.get(i)).intValue()));
			}
			
			owner.synth.prepareCopy();
			owner.synth.copyTrack(slot, variant,
					includeSettings, includeAux, includeMute, includeLoop,
					selection);
			owner.synth.pasteTrack(slot, destIndices);
			owner.synth.finishTrackPaste();

			Toast.makeText(owner.activity, resources
					.getString(R.string.trackCopiedToPatterns, "T",
					BaseDialogHelper.trackLabel(slot), buffer.toString()),
					Toast.LENGTH_LONG).show();
		}
	}

}
