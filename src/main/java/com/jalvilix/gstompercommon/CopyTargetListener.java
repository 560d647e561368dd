/*
 * Confirm handler of the framework copy dialog that PatternCopyDialogs.showCopyDialog builds. It
 * turns the first three check boxes into an index array and the fourth into a loop flag. Then, by
 * the spinner choice, it copies the slot's framework, copies and pastes it, or opens the track or
 * pattern picker with those options.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalvilix.audio.framework.FrameworkCopyOptions;

import java.util.ArrayList;

class CopyTargetListener implements DialogInterface.OnClickListener {

	final PatternCopyDialogs owner;
	final CheckBox boxOne, boxTwo, boxThree, boxFour;
	final Spinner spinner;
	final int slot;
	final View view;
	final DialogCallback callback;
	final String label;
	final Resources resources;
	final String subtitle;
	
	CopyTargetListener(PatternCopyDialogs owner, CheckBox boxOne, CheckBox boxTwo,
			CheckBox boxThree, CheckBox boxFour, Spinner spinner, int slot, View view,
			DialogCallback callback, String label, Resources resources, String subtitle) {
		this.owner = owner;
		this.boxOne = boxOne;
		this.boxTwo = boxTwo;
		this.boxThree = boxThree;
		this.boxFour = boxFour;
		this.spinner = spinner;
		this.slot = slot;
		this.view = view;
		this.callback = callback;
		this.label = label;
		this.resources = resources;
		this.subtitle = subtitle;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Checked boxes map to 0, 1 and 2 in order; for example, first and third checked gives {0,
		// 2}, and no box checked gives an empty array.
		ArrayList selections = new ArrayList();
		if (boxOne.isChecked()) selections.add(Integer.valueOf(0));
		if (boxTwo.isChecked()) selections.add(Integer.valueOf(1));
		if (boxThree.isChecked()) selections.add(Integer.valueOf(2));
		final int[] selection = new int[selections.size()];
		for (int i=0; i<selection.length; i++) {
			selection[i] =
					((Integer) selections.get(i)).intValue();
		}
		boolean includeLoopPar = boxFour.isChecked();
		int chosenMethod =
				spinner
				.getSelectedItemPosition();
		if (chosenMethod==0) {
			owner.beginUpdate();
			owner.synth.prepareCopy();
			owner.synth.copyFramework(slot, new FrameworkCopyOptions(selection,
					includeLoopPar));
			// The report is posted through the view to run 50 ms later instead of being shown now;
			// CopyToastRunnable then checks the synth's busy flag.
			view.postDelayed(new CopyToastRunnable(this), 50);
		} else if (chosenMethod==1) {
			owner.beginUpdate();
			owner.synth.prepareCopy();
			owner.synth.copyFramework(slot, new FrameworkCopyOptions(selection,
					includeLoopPar));
			// A null target array is handed to pasteFramework.
			owner.synth.pasteFramework((int[]) null);
			Toast.makeText(owner.activity, resources
					.getString(R.string.frameworkPasted),
					Toast.LENGTH_LONG).show();
		} else if (chosenMethod==2) {
			// The picker dialogs do the copy themselves when confirmed; spinner positions outside
			// 0 to 3 do nothing.
			owner.createTrackPickerDialog(slot, subtitle,
					selection, includeLoopPar).show();
		} else if (chosenMethod==3) {
			owner.createPatternPickerDialog(slot, subtitle,
					selection, includeLoopPar).show();
		}
	}
	
}
