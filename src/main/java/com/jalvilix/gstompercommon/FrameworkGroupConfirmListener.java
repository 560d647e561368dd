package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.jalvilix.audio.framework.FrameworkCopyOptions;

import java.util.ArrayList;

/**
 * OK of PatternCopyDialogs' pattern picker: every picked pattern stands for its 16 tracks, and the
 * framework of slot is pasted to all of them, as SlotCopyListener does for picked tracks.
 */
class FrameworkGroupConfirmListener implements DialogInterface.OnClickListener {

	final PatternCopyDialogs owner;
	final Resources resources;
	final int slot;
	final int[] selection;
	final boolean flag;
	
	FrameworkGroupConfirmListener(PatternCopyDialogs owner, Resources resources, int slot,
			int[] selection, boolean flag) {
		this.owner = owner;
		this.resources = resources;
		this.slot = slot;
		this.selection = selection;
		this.flag = flag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.beginUpdate();
		ArrayList patterns = owner.patternSelection;
		if (patterns == null) return;
		// Taken once, like the track list of SlotCopyListener.
		owner.patternSelection = null;
		if (patterns.isEmpty()) {
			Toast.makeText(owner.activity, resources
					.getString(R.string.noPatternsSelected), Toast.LENGTH_LONG)
					.show();
		} else {
			// pattern p covers tracks 16*p to 16*p+15
			int[] indices = new int[16 * patterns.size()];
			for (int i=0; i<patterns.size(); i++) {
				int pattern = ((Integer) patterns.get(i)).intValue();
				for (int j=0; j<16; j++) {
					indices[16*i + j] = 16*pattern + j;
				}
			}
			StringBuffer buffer = new StringBuffer();
			for (int i=0; i<patterns.size(); i++) {
				if (i > 0) buffer.append(',');
				buffer.append(BaseDialogHelper.patternName(((Integer) patterns.get(i)).intValue()));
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
