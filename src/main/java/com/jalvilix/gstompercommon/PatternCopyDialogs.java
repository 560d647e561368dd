/*
 * Builds the dialogs for copying a framework out of one slot: an options dialog with four check
 * boxes and a method spinner, and two multi-choice pickers for target tracks or patterns. The
 * options dialog hands its widgets to CopyTargetListener, which may then call
 * createTrackPickerDialog or createPatternPickerDialog. Each picker sets up a fresh shared list
 * field. Its item-click listener rewrites that list from the checked rows, and its confirm
 * listener reads the list when OK is pressed.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalvilix.android.common.adapter.StringAdapter;
import com.jalvilix.android.common.screen.ScreenManager;
import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.audio.effect.ParamSender;

import java.util.ArrayList;

public class PatternCopyDialogs extends BaseDialogHelper {

	/**
	 * Track indices checked in the track picker; set to a new list when the picker is built, and
	 * taken and set to null by SlotCopyListener on confirm.
	 */
	ArrayList trackSelection;
	/**
	 * Pattern indices checked in the pattern picker; set to a new list when the picker is built
	 * and rewritten by PatternSelectionListener on each tap.
	 */
	ArrayList patternSelection;
	
	public PatternCopyDialogs(GstomperBaseActivity activity, ScreenManager synth,
			DialogCallback callback) {
		super(activity, synth, callback);
    }

	/**
	 * Shows the framework copy options dialog for the slot and logs a CopyFramework event; nothing
	 * is copied until its OK button runs CopyTargetListener.
	 */
	void showCopyDialog(int slot, String title, DialogCallback callback) {
		Resources resources = getResources();
		View view = LayoutInflater.from(activity)
				.inflate(LayoutIds.copyDialog, null);
		bindView(view.findViewById(R.id.dlgPage));
		CheckBox boxOne = (CheckBox) view
				.findViewById(R.id.cpFrmSession);
		CheckBox boxTwo = (CheckBox) view
				.findViewById(R.id.cpFrmFiltW);
		CheckBox boxThree = (CheckBox) view
				.findViewById(R.id.cpFrmMuteRoute);
		CheckBox boxFour = (CheckBox) view
				.findViewById(R.id.cpFrmLoopPar);
		// All four options start checked, so pressing OK at once copies every part together with
		// the loop parameters.
		boxOne.setChecked(true);
		boxTwo.setChecked(true);
		boxThree.setChecked(true);
		boxFour.setChecked(true);
		view.findViewById(R.id.selectALL).setOnClickListener(
				new SelectAllCheckListener(this, boxOne, boxTwo,
				boxThree, boxFour));
		view.findViewById(R.id.deSelectALL).setOnClickListener(
				new DeselectAllCheckListener(this, boxOne, boxTwo,
				boxThree, boxFour));
		Spinner spinner = (Spinner) view
				.findViewById(R.id.copyToMethod);
		// The spinner entries come from getPositionNames, and CopyTargetListener acts only on
		// positions 0 to 3.
		ArrayAdapter adapter = new ArrayAdapter(activity,
				android.R.layout.simple_spinner_item, getPositionNames());
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// dialogTitle carries the given title followed by a colon and a space, while eventText
		// uses an empty string, so the logged event label holds no slot-specific text.
		String dialogTitle = resources
				.getString(R.string.copyTitleFormat, resources
				.getString(R.string.frameworkLabel), title+": ");
		String eventText = resources
				.getString(R.string.copyTitleFormat, resources
				.getString(R.string.frameworkLabel), "");
		spinner.setSelection(0);
		// dialogTitle becomes the listener's label, and the raw title becomes its subtitle, which
		// is used in the later messages and picker titles.
		new AlertBuilder(activity)
				.setTitle(dialogTitle)
				.setView(view)
				.setPositiveButton(resources.getString(R.string.ok),
						new CopyTargetListener(this, boxOne, boxTwo, boxThree, boxFour, spinner, slot,
								view, callback, dialogTitle, resources, title))
				.setNegativeButton(resources.getString(R.string.cancel),
						BaseDialogHelper.cancelClickListener)
				.show();
		activity.trackEvent("CopyFramework", eventText);
	}
	
	/**
	 * Builds a multi-choice list with one row per slot, labeled by trackName(i) and the track's
	 * own name, but does not show it; the caller shows it.
	 */
	Dialog createTrackPickerDialog(final int slot, final String title,
			final int[] selection, final boolean includeLoopPar) {
		trackSelection = new ArrayList();
		Resources resources = getResources();
		int slotCount = ParamSender.slotCount;
		final String[] names = new String[slotCount];
		for (int i=0; i<names.length; i++) {
			String trackName = synth.track(i).name;
			// Null or empty track names are shown as <unnamed>, so every row has text.
			if (trackName == null  ||  trackName.length() == 0)
				trackName = "<unnamed>";
			names[i] = trackName(i) + ": "+ trackName;
		}
		
		ListView listView = new ListView(activity);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setItemsCanFocus(false);
		listView.setFastScrollEnabled(false);
		listView.setCacheColorHint(0);
		listView.setAdapter(new StringAdapter(activity,
				LayoutIds.checkedListItem, R.id.checkedItemText, names));
		// Each tap rebuilds trackSelection from all checked rows, so the list follows the current
		// checks in row order.
		listView.setOnItemClickListener(new TrackSelectionListener(this, listView, names));

		return new AlertBuilder(activity)
			.setTitle(resources
					.getString(R.string.pickTracksTitle, title))
			.setView(listView)
			.setPositiveButton(
					resources.getString(R.string.ok),
					new SlotCopyListener(this, resources, slot, selection, includeLoopPar))
			.setNegativeButton(
					resources.getString(R.string.cancel),
					BaseDialogHelper.cancelClickListener)
			.create();
	}

	/**
	 * Builds a multi-choice list of patterns without showing it; confirming runs
	 * FrameworkGroupConfirmListener with the same slot and options.
	 */
	Dialog createPatternPickerDialog(final int slot, final String title,
			final int[] selection, final boolean includeLoopPar) {
		patternSelection = new ArrayList();
		Resources resources = getResources();
		// 16 positions per pattern
		int patternCount = ParamSender.slotCount/16;
		final String[] names = new String[patternCount];
		for (int i=0; i<names.length; i++) {
			names[i] = patternName(i);
		}
		
		ListView listView = new ListView(activity);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setItemsCanFocus(false);
		listView.setFastScrollEnabled(false);
		listView.setCacheColorHint(0);
		listView.setAdapter(new StringAdapter(activity,
				LayoutIds.checkedListItem, R.id.checkedItemText, names));
		listView.setOnItemClickListener(new PatternSelectionListener(this, listView, names));

		return new AlertBuilder(activity)
			.setTitle(resources
					.getString(R.string.pickPatternsTitle, title))
			.setView(listView)
			.setPositiveButton(
					resources.getString(R.string.ok),
					new FrameworkGroupConfirmListener(this, resources, slot, selection, includeLoopPar))
			.setNegativeButton(
					resources.getString(R.string.cancel),
					BaseDialogHelper.cancelClickListener)
			.create();
	}
}
