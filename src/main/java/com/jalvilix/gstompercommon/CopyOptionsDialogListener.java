/*
 * Reads the six option check boxes of a copy dialog and then, by copyMode and the spinner choice,
 * copies a track on the owner's synth, copies and pastes it, opens a further picker dialog, or
 * asks for confirmation. Each path that copies at once calls beginUpdate and prepareCopy before
 * the copy call. The slot, title and resources are fixed at construction, while
 * owner.selectedPositions is read at click time, so any selection made while the dialog was open
 * is used. Results are reported by a toast or by a message dialog, chosen by the
 * showDestDlgOnTrackCopy preference.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.AlertBuilder;

class CopyOptionsDialogListener implements DialogInterface.OnClickListener {

	final SampleDialogHelper owner;
	final CheckBox boxOne, boxTwo, boxThree, boxFour, boxFive, boxSix;
	final int copyMode;
	final Spinner spinner;
	final int slot;
	final String title;
	final Resources resources;
	
	CopyOptionsDialogListener(SampleDialogHelper owner, CheckBox boxOne, CheckBox boxTwo,
			CheckBox boxThree, CheckBox boxFour, CheckBox boxFive,
			CheckBox boxSix, int copyMode, Spinner spinner, int slot,
			String title, Resources resources) {
		this.owner = owner;
		this.boxOne = boxOne;
		this.boxTwo = boxTwo;
		this.boxThree = boxThree;
		this.boxFour = boxFour;
		this.boxFive = boxFive;
		this.boxSix = boxSix;
		this.copyMode = copyMode;
		this.spinner = spinner;
		this.slot = slot;
		this.title = title;
		this.resources = resources;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		boolean includeSettingsControls = boxOne.isChecked();
		boolean includeAuxControls = boxTwo.isChecked();
		boolean includeMuteRoute = boxThree.isChecked();
		boolean includeLoopPar = boxFour.isChecked();
		boolean excludeHeavy = boxFive.isChecked();
		boolean excludeLooper = boxSix.isChecked();
		
		// -1 when neither of the last two boxes is checked
		int mode = -1;
		// Both exclusion boxes checked gives 0, only the fifth gives 1, and only the sixth gives
		// 2; for example, fifth unchecked and sixth checked leads to mode 2.
		if (excludeHeavy  &&  excludeLooper) {
			mode = 0;
		} else if (excludeHeavy) {
			mode = 1;
		} else if (excludeLooper) {
			mode = 2;
		}
		
		// For copyMode 0 the spinner position picks copy only (0), copy and paste at once (1),
		// pick positions (2) or pick groups (3).
		if (copyMode == 0) {
			int chosenMethod = spinner.getSelectedItemPosition();
			// Without extended copy support, every spinner choice falls back to the plain copy of
			// choice 0.
			if (chosenMethod==0  ||  !DeviceUtil.supportsExtendedCopy()) {
				owner.beginUpdate();
				owner.synth.prepareCopy();
				owner.synth.copyTrack(slot, mode,
						includeSettingsControls, includeAuxControls,
						includeMuteRoute, includeLoopPar, owner.selectedPositions);
				SharedPreferences preferences =
						PreferenceManager.getDefaultSharedPreferences(owner.activity);
				// The preference defaults to true, so the message dialog appears until it is
				// switched off; the same key is handed to showMessageDialog.
				if (preferences.getBoolean("showDestDlgOnTrackCopy", true)) {
					BaseDialogHelper.showMessageDialog(owner.activity, title,
							  resources.getString(R.string.trackCopiedMessage, "T", BaseDialogHelper.trackLabel(slot)),
								"showDestDlgOnTrackCopy");
				} else {
					Toast.makeText(owner.activity, resources
							.getString(R.string.trackCopiedToast, "T",
							BaseDialogHelper.trackLabel(slot)),
							Toast.LENGTH_LONG).show();
				}
			} else if (chosenMethod==1) {
				owner.beginUpdate();
				owner.synth.prepareCopy();
				owner.synth.copyTrack(slot, mode,
						includeSettingsControls, includeAuxControls,
						includeMuteRoute, includeLoopPar, owner.selectedPositions);
				// A null destination array is passed to pasteTrack here, while
				// PatternCopyConfirmListener passes explicit destination indices.
				owner.synth.pasteTrack(slot, (int[]) null);
				owner.synth.finishTrackPaste();
				Toast.makeText(owner.activity, resources
						.getString(R.string.trackPasted, "T",
						BaseDialogHelper.trackLabel(slot)),
						Toast.LENGTH_LONG).show();
			} else if (chosenMethod==2) {
				// Choices 2 and 3 only show another dialog; the copy happens later in that
				// dialog's listener, which is given the mode and flags computed above.
				owner.createPositionDialog(slot, mode,
						includeSettingsControls,
						includeAuxControls, includeMuteRoute,
						includeLoopPar, owner.selectedPositions).show();
			} else if (chosenMethod==3) {
				owner.createGroupDialog(slot, mode,
						includeSettingsControls,
						includeAuxControls, includeMuteRoute, includeLoopPar,
						owner.selectedPositions).show();
			}
		} else if (copyMode == 1) {
			// copyMode 1 copies the whole track and pastes it to the track at the spinner's
			// selected position, so here the spinner is read as a target index.
			owner.beginUpdate();
			owner.synth.prepareCopy();
			owner.synth.copyWholeTrack(slot,
					mode,
					includeSettingsControls, includeAuxControls,
					includeMuteRoute, includeLoopPar);
			int target = spinner.getSelectedItemPosition();
			owner.synth.pasteTrackTo(target);
			SharedPreferences preferences =
					PreferenceManager.getDefaultSharedPreferences(owner.activity);
			if (preferences.getBoolean("showDestDlgOnTrackCopy", true)) {
				BaseDialogHelper.showMessageDialog(owner.activity, title,
										  resources.getString(R.string.wholeTrackCopiedMessage, "T", BaseDialogHelper.trackLabel(slot), BaseDialogHelper.trackLabel(target)),
											"showDestDlgOnTrackCopy");
			} else {
				Toast.makeText(owner.activity, resources
						.getString(R.string.wholeTrackCopiedToast, "T",
						BaseDialogHelper.trackLabel(slot), BaseDialogHelper.trackLabel(target)),
						Toast.LENGTH_LONG).show();
			}
		} else if (copyMode == 2) {
			// copyMode 2 hands the work to CopyConfirmListener, and the settings flag becomes its
			// copyFlag, so a checked first box clears the slot's sample before copying. Any other
			// copyMode does nothing.
			new AlertBuilder(owner.activity)
					.setTitle(title+"?")
					.setIcon(DrawableRes.dialogIcon)
					.setMessage(resources.getString(R.string.copyConfirmMessage))
					.setPositiveButton(resources.getString(R.string.ok),
							new CopyConfirmListener(this, includeSettingsControls, mode, includeAuxControls,
									includeMuteRoute, includeLoopPar))
					.setNegativeButton(resources.getString(R.string.cancel),
							BaseDialogHelper.cancelClickListener)
					.show();
		}
	}
	
}
