/*
 * Confirm handler of the track picker. It copies the slot's framework with the captured selection
 * and flag, pastes it to every checked track and names those tracks in a toast.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.jalvilix.audio.framework.FrameworkCopyOptions;

import java.util.ArrayList;

class SlotCopyListener implements DialogInterface.OnClickListener {

	final PatternCopyDialogs owner;
	final Resources resources;
	final int slot;
	final int[] selection;
	final boolean flag;
	
	SlotCopyListener(PatternCopyDialogs owner, Resources resources, int slot,
			int[] selection, boolean flag) {
		this.owner = owner;
		this.resources = resources;
		this.slot = slot;
		this.selection = selection;
		this.flag = flag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// beginUpdate runs before the checks below, so it runs even when nothing is copied.
		owner.beginUpdate();
		ArrayList positions = owner.trackSelection;
		// trackSelection is used up here, so a repeated confirm finds null and returns.
		owner.trackSelection = null;
		if (positions == null) return;
		// If no track is checked, nothing is copied and only a toast is shown.
		if (positions.isEmpty()) {
			Toast.makeText(owner.activity, resources
					.getString(R.string.noTracksSelected), Toast.LENGTH_LONG)
					.show();
		} else {
			int[] indices = new int[positions.size()];
			for (int i=0; i<positions.size(); i++) {
				indices[i] = ((Integer) positions.get(i)).intValue();
			}
			StringBuffer buffer = new StringBuffer();
			for (int i=0; i<indices.length; i++) {
				if (i > 0) buffer.append(',');
				// Track names are joined with commas and no spaces, in the ascending index order
				// that TrackSelectionListener stores.
				buffer.append(BaseDialogHelper.trackName(indices[i]));
			}
			owner.synth.prepareCopy();
			owner.synth.copyFramework(slot, new FrameworkCopyOptions(selection,
					flag));
			owner.synth.pasteFramework(indices);
			Toast.makeText(owner.activity, resources
					.getString(R.string.frameworkCopiedToTracks, buffer.toString()),
					Toast.LENGTH_LONG).show();
		}
	}
	
}
