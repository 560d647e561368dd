/*
 * Builds the copy, paste and clear option dialogs for pattern settings, and the list dialogs that
 * pick positions, patterns and groups. Each list dialog starts a fresh choice list in a field
 * here. Its item listener rewrites that list on every click, and its confirm listener takes the
 * list and nulls the field. selectedPositions carries the chosen positions from the position
 * dialog back to the options dialog, which resets it each time it opens. The confirm listeners and
 * copy tasks reach synth, manager and activity through this object.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.screen.ScreenManager;
import com.jalvilix.audio.copy.CopyOptions;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;

import java.util.ArrayList;

public class SelectionDialogs extends BaseDialogHelper {
	/**
	 * Scratch lists of Integer row indices that live only while their list dialog is open. The
	 * dialog builder creates them, its item listener rewrites them, and its confirm listener takes
	 * and nulls them.
	 */
	ArrayList positionChoices;
	ArrayList patternChoices;
	ArrayList groupChoices;
	/**
	 * Zero-based positions chosen in the position dialog, or null for none chosen.
	 */
	int[] selectedPositions;

	public SelectionDialogs(GstomperBaseActivity baseGstomperActivity, ScreenManager baseDeviceManager, DialogCallback dialogCallback) {
		super(baseGstomperActivity, baseDeviceManager, dialogCallback);
	}

	/**
	 * Asks for confirmation before clearing the pattern at index. Only OK runs
	 * ConfirmClearListener; the negative button gets the shared dismiss listener.
	 */
	void showConfirmCopyDialog(final int index, String preset) {
		Resources resources = getResources();
		// The title carries the preset prefix only when Capabilities.showPresetInTitle() is true;
		// the log string passes an empty third argument, so it does not vary with the preset.
		String copyOnlyDialog = resources.getString(StringRes.titleClear, 
				resources.getString(StringRes.labelFramework), 
				(Capabilities.showPresetInTitle() ? preset + ": " : ""));
		String copyOnlyLogString = resources.getString(StringRes.titleClear, 
				resources.getString(StringRes.labelFramework), 
		"");
		
		new AlertBuilder(activity)
		.setTitle(copyOnlyDialog + "?")
		.setIcon(DrawableRes.alertIcon)
		.setMessage(resources.getString(StringRes.messageClearConfirm))
		.setPositiveButton(
				resources.getString(StringRes.buttonOk), 
				new ConfirmClearListener(this, index))
		.setNegativeButton(
				resources.getString(StringRes.buttonCancel), 
				dismissListener)
		.show();
		// The event is logged when the dialog is shown, before the user answers.
		activity.logEvent("CopyFramework",copyOnlyLogString);
	}

	/**
	 * Opens the options dialog with a null dialog callback.
	 */
	void showCopyDialog(int index,
			String preset, int copyMode) {

		showCopyOptionsDialog(index,preset,copyMode,null);
	}

	/**
	 * mode picks the dialog: 0 is copy, with the pattern spinner shown; 2 is paste; 3 is clear,
	 * with the alert icon. Any other value leaves the title, log string and description text null.
	 */
	public void showCopyOptionsDialog(final int index,
			String preset,
			int mode,
			DialogCallback dialogCallback) {
		
		// Each opening starts with no specific positions, so a selection made in an earlier dialog
		// does not carry over.
		selectedPositions = null;

		Resources resources = getResources();
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		View dialogView = layoutInflater.inflate(LayoutRes.copyOptionsDialog, null);
		View  copyOptionsAllDevicesView = dialogView.findViewById(ViewIds.copyOptionsAllDevices);
		// Each of the three option panels is passed to setupPanel before the capability checks
		// below may hide it.
		setupPanel(copyOptionsAllDevicesView);
		View copyOptionsAlgorithmView = dialogView.findViewById(ViewIds.copyOptionsAlgorithm);
		setupPanel(copyOptionsAlgorithmView);
		View copyOptionsTriggerView = dialogView.findViewById(ViewIds.copyOptionsTrigger);
		setupPanel(copyOptionsTriggerView);
		String dialogTitle = null;
		String dialogLogString = null;
		String checkBoxText = null;
		// A final alias so the listeners built below can hold the whole dialog view.
		final View viewPanel = dialogView;

		// This fresh CopyOptions supplies each box's starting state, and the same object is later
		// handed to SettingsCopyConfirmListener.
		CopyOptions copyOptions = new CopyOptions(true);
		final CheckBox checkBoxXPF = (CheckBox) dialogView.findViewById(ViewIds.checkXpf);
		checkBoxXPF.setChecked(copyOptions.copyXpf);
		final CheckBox checkBoxXPM = (CheckBox) dialogView.findViewById(ViewIds.checkXpm);
		checkBoxXPM.setChecked(copyOptions.copyXpm);
		final CheckBox checkBoxXPP = (CheckBox) dialogView.findViewById(ViewIds.checkXpp);
		checkBoxXPP.setChecked(copyOptions.copyXpp);
		final CheckBox checkBoxXPT = (CheckBox) dialogView.findViewById(ViewIds.checkXpt);
		checkBoxXPT.setChecked(copyOptions.copyXpt);
		final CheckBox checkBoxXPG = (CheckBox) dialogView.findViewById(ViewIds.checkXpg);
		checkBoxXPG.setChecked(copyOptions.copyXpg);
		final CheckBox checkBoxXPA = (CheckBox) dialogView.findViewById(ViewIds.checkXpa);
		checkBoxXPA.setChecked(copyOptions.copyXpa);
		
		// Hiding a panel only hides it; its boxes keep their states and are still passed to every
		// listener.
		if (Capabilities.hideAllDevicesOptions()) {
			copyOptionsAllDevicesView.setVisibility(View.GONE);
		}

		final CheckBox checkBoxAFP = (CheckBox) dialogView.findViewById(ViewIds.checkAfp);
		checkBoxAFP.setChecked(copyOptions.copyAfp);
		final CheckBox checkBoxAFA = (CheckBox) dialogView.findViewById(ViewIds.checkAfa);
		checkBoxAFA.setChecked(copyOptions.copyAfa);
		final CheckBox checkBoxAFV = (CheckBox) dialogView.findViewById(ViewIds.checkAfv);
		checkBoxAFV.setChecked(copyOptions.copyAfv);
		final CheckBox checkBoxAFL = (CheckBox) dialogView.findViewById(ViewIds.checkAfl);
		checkBoxAFL.setChecked(copyOptions.copyAfl);
		final CheckBox checkBoxAFF = (CheckBox) dialogView.findViewById(ViewIds.checkAff);
		checkBoxAFF.setChecked(copyOptions.copyAff);
		
		if (Capabilities.hideAlgorithmOptions()) {
			copyOptionsAlgorithmView.setVisibility(View.GONE);
		}
		
		final CheckBox checkBoxCSP = (CheckBox) dialogView.findViewById(ViewIds.checkCsp);
		checkBoxCSP.setChecked(copyOptions.copyCsp);
		final CheckBox checkBoxCSM = (CheckBox) dialogView.findViewById(ViewIds.checkCsm);
		checkBoxCSM.setChecked(copyOptions.copyCsm);
		final CheckBox checkBoxCSA = (CheckBox) dialogView.findViewById(ViewIds.checkCsa);
		checkBoxCSA.setChecked(copyOptions.copyCsa);
		final CheckBox checkBoxCSR = (CheckBox) dialogView.findViewById(ViewIds.checkCsr);
		checkBoxCSR.setChecked(copyOptions.copyCsr);
		final CheckBox checkBoxCSV = (CheckBox) dialogView.findViewById(ViewIds.checkCsv);
		checkBoxCSV.setChecked(copyOptions.copyCsv);
		final CheckBox checkBoxCSB = (CheckBox) dialogView.findViewById(ViewIds.checkCsb);
		checkBoxCSB.setChecked(copyOptions.copyCsb);
		
		// Unlike the panels, the CSB box alone is hidden when Capabilities.showCsbOption() is
		// false.
		if(Capabilities.showCsbOption())
		{
		}
		else
		{
			checkBoxCSB.setVisibility(View.GONE);			
		}
		
		final CheckBox checkBoxSS = (CheckBox) dialogView.findViewById(ViewIds.checkSs);
		checkBoxSS.setChecked(copyOptions.copySs);
		final CheckBox checkBoxSY = (CheckBox) dialogView.findViewById(ViewIds.checkSy);
		checkBoxSY.setChecked(copyOptions.copySy);
		final CheckBox checkBoxSE = (CheckBox) dialogView.findViewById(ViewIds.checkSe);
		checkBoxSE.setChecked(copyOptions.copySe);
		
		// Select all and deselect all receive the same twenty boxes in the same order.
		dialogView.findViewById(ViewIds.selectAllButton).setOnClickListener(new SelectAllListener(
				this,
				checkBoxXPF, 
				checkBoxXPM, 
				checkBoxXPP, 
				checkBoxXPT, 
				checkBoxXPG, 
				checkBoxXPA, 
				checkBoxAFP, 
				checkBoxAFA, 
				checkBoxAFV, 
				checkBoxAFL, 
				checkBoxAFF, 
				checkBoxCSP, 
				checkBoxCSM, 
				checkBoxCSA, 
				checkBoxCSR, 
				checkBoxCSV, 
				checkBoxCSB, 
				checkBoxSS, 
				checkBoxSY, 
				checkBoxSE));

		dialogView.findViewById(ViewIds.deselectAllButton).setOnClickListener(new DeselectAllListener(
				this,
				checkBoxXPF, 
				checkBoxXPM, 
				checkBoxXPP, 
				checkBoxXPT, 
				checkBoxXPG, 
				checkBoxXPA, 
				checkBoxAFP, 
				checkBoxAFA, 
				checkBoxAFV, 
				checkBoxAFL, 
				checkBoxAFF, 
				checkBoxCSP, 
				checkBoxCSM, 
				checkBoxCSA, 
				checkBoxCSR, 
				checkBoxCSV, 
				checkBoxCSB, 
				checkBoxSS, 
				checkBoxSY, 
				checkBoxSE));
		
		// The spinner is made visible only in mode 0, but it is passed to the confirm listener in
		// every mode.
		Spinner patternSpinner = (Spinner) dialogView.findViewById(ViewIds.patternSpinner);
		switch (mode) {
		case 0:
			dialogTitle = resources.getString(StringRes.titleCopy, resources.getString(StringRes.labelSettings), preset + ": ");
			dialogLogString = resources.getString(StringRes.titleCopy, resources.getString(StringRes.labelSettings), "");
			checkBoxText =  resources.getString(StringRes.descriptionCopy);

			((TextView) dialogView.findViewById(ViewIds.patternSpinnerLabel)).setVisibility(View.VISIBLE);
			patternSpinner.setVisibility(View.VISIBLE);
			// Spinner entries come from getPositionNames(), and the first entry is preselected.
			ArrayAdapter patternAdapter = new ArrayAdapter(activity,android.R.layout.simple_spinner_item,getPositionNames());
			patternAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			patternSpinner.setAdapter(patternAdapter);
			patternSpinner.setSelection(0);

			break;
		case 2:
			// Paste appends "s" to the formatted string in both the title and the log string.
			dialogTitle = resources.getString(StringRes.titlePaste, resources.getString(StringRes.labelSettings), preset + ": ") + "s";
			dialogLogString = resources.getString(StringRes.titlePaste, resources.getString(StringRes.labelSettings), "") + "s";
			checkBoxText =  resources.getString(StringRes.descriptionPaste);
			break;
		case 3:
			dialogTitle = resources.getString(StringRes.titleClear, resources.getString(StringRes.labelSettings), (Capabilities.showPresetInTitle() ? preset + ": " : ""));
			dialogLogString = resources.getString(StringRes.titleClear, resources.getString(StringRes.labelSettings), "");
			checkBoxText =  resources.getString(StringRes.descriptionClear);
			break;
		}
		((TextView) dialogView.findViewById(ViewIds.descriptionText)).setText(checkBoxText);

		final RadioButton positionAll = (RadioButton) dialogView.findViewById(ViewIds.positionAllRadio);
		final RadioButton position = (RadioButton) dialogView.findViewById(ViewIds.positionRadio);
		// Choosing all positions clears selectedPositions and resets the label. Choosing the
		// position radio opens the position list dialog, with index passed as that dialog's mode
		// and preset as its title.
		positionAll.setOnClickListener(new ClearPositionListener(this,position, resources));
		position.setOnClickListener(new PositionRadioListener(this,index,preset,positionAll,position));
		Button showAllButton = (Button) dialogView.findViewById(ViewIds.showAllButton);
		// The show all button reveals the extra panels and then hides itself; the range panel
		// appears only in mode 0.
		showAllButton.setOnClickListener(new ShowPanelListener(this,mode,viewPanel,showAllButton));

		// The icon is set only for clear (mode 3), and 0 is passed otherwise. The confirm listener
		// receives SY before SS, the reverse of the order given to the select and deselect
		// listeners.
		Dialog dialog = new AlertBuilder(activity)
		.setTitle(dialogTitle)
		.setIcon(mode == 3 ? DrawableRes.alertIcon : 0)
		.setView(dialogView)
		.setPositiveButton(resources.getString(StringRes.buttonOk), 
				new SettingsCopyConfirmListener(
						this,
						copyOptions,
						checkBoxXPF, 
						checkBoxXPM, 
						checkBoxXPP, 
						checkBoxXPT, 
						checkBoxXPG, 
						checkBoxXPA, 
						checkBoxAFP, 
						checkBoxAFA, 
						checkBoxAFV, 
						checkBoxAFL, 
						checkBoxAFF, 
						checkBoxCSP, 
						checkBoxCSM, 
						checkBoxCSA, 
						checkBoxCSR, 
						checkBoxCSV, 
						checkBoxCSB, 
						checkBoxSY, 
						checkBoxSS, 
						checkBoxSE, 
						mode,
						patternSpinner,
						index,
						viewPanel,
						dialogCallback,
						dialogTitle,
						resources,
						preset))
		.setNegativeButton(resources.getString(StringRes.buttonCancel), dismissListener).create();
		dialog.show();

		// Logged when the dialog opens, using the preset-free string.
		activity.logEvent("CopyFramework",dialogLogString);
	}

	/**
	 * Shows a multi-choice list with one row per slot of the mixer model for pcMode. With
	 * slotCount 4, the rows read Position 1 to Position 4 at indices 0 to 3.
	 */
	void showPositionListDialog(int pcMode, String preset, final RadioButton positionAll, final RadioButton position) {
		// A fresh list on each opening; PositionChoiceClickListener and PositionSelectListener
		// both work on it.
		positionChoices = new ArrayList();

		MixerModel synthModel = synth.getMixerModel(pcMode);
		Resources resources = getResources();
		int slotCount = synthModel.slotCount;
		final String[] names = new String[slotCount];
		for (int i = 0; i < slotCount; i++) {
			names[i] = "Position " + (i + 1);
		}

		ListView listView = new ListView(activity);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setItemsCanFocus(false);
		listView.setFastScrollEnabled(false);
		listView.setCacheColorHint(0);

		ArrayAdapter adapter = new com.jalvilix.android.common.adapter.StringAdapter(
				activity,
				LayoutRes.multipleChoiceItem, 
				ViewIds.listItemText,
				names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PositionChoiceClickListener(
				this,
				listView,
				names));

		// restore the previous selection
		if (selectedPositions != null) {
			// Earlier choices are checked in the view and also copied into positionChoices, so
			// pressing OK without touching the list keeps them.
			for (int i = 0; i < selectedPositions.length; i++) {
				listView.setItemChecked(selectedPositions[i], true);
				positionChoices.add(selectedPositions[i]);
			}
		}

		// PositionCancelListener is set as the cancel listener, separate from the negative
		// button's dismiss listener.
		new AlertBuilder(activity)
		.setTitle(preset + ": " + resources.getString(StringRes.titleSelectPositions))
		.setView(listView)
		.setPositiveButton(resources.getString(StringRes.buttonOk), 
				new PositionSelectListener(this,positionAll, position, resources))
		.setNegativeButton(
				resources.getString(StringRes.buttonCancel), 
				dismissListener)
		.setOnCancelListener(new PositionCancelListener(this,positionAll, position, resources))
		.show();
	}

	/**
	 * Builds, but does not show, a multi-choice list of every pattern; index is passed on to the
	 * confirm listener as its copy mode.
	 */
	Dialog createPatternListDialog(int index, final String preset, final CopyOptions copyOptions, final int[] selection) {
		// Must be set before the list is clickable, because PatternItemClickListener clears and
		// fills this field.
		patternChoices = new ArrayList();
		Resources resources = getResources();
		int nPatterns =  ParamSender.patternCount;
		final String[] allPresetNames = new String[nPatterns];
		for (int j=0;j<nPatterns;j++) {
			String prefix = patternName(j);
			final String presetName = synth.getMixerModel(j).name;
			// Rows read as the pattern name, a colon, then the mixer model name, or "<unnamed>"
			// when that name is null or empty.
			allPresetNames[j] = prefix + ": " + ((presetName == null || presetName.length() == 0) ? "<unnamed>" : presetName);
		}

		ListView listView = new ListView(activity);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setItemsCanFocus(false);
		listView.setFastScrollEnabled(false);
		listView.setCacheColorHint(0);

		ArrayAdapter adapter = new com.jalvilix.android.common.adapter.StringAdapter(
				activity, 
				LayoutRes.multipleChoiceItem, 
				ViewIds.listItemText,
				allPresetNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PatternItemClickListener(this,listView,allPresetNames));

		Dialog dialog = new AlertBuilder(activity)
		.setTitle(resources.getString(StringRes.titleCopyToPatterns, preset))
		.setView(listView)
		.setPositiveButton(resources.getString(StringRes.buttonOk), 
				new PatternConfirmListener(this,resources,preset,index,copyOptions,selection))
		.setNegativeButton(
				resources.getString(StringRes.buttonCancel), 
				SelectionDialogs.dismissListener).create();
		// The caller is responsible for showing the returned dialog.
		return dialog;
	}

	/**
	 * Builds, but does not show, a multi-choice list with one row per group of 16 patterns; index
	 * becomes the confirm listener's copy mode.
	 */
	Dialog createGroupListDialog(int index, final String preset, final CopyOptions copyOptions, final int[] selection) {
		groupChoices = new ArrayList();
		Resources resources = getResources();
		// each group spans 16 patterns
		int nGroups =  ParamSender.patternCount / 16;
		final String[] allGroupNames = new String[nGroups];
		for (int j=0;j<nGroups;j++) {
			allGroupNames[j] = groupName(j);
		}

		ListView listView = new ListView(activity);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setItemsCanFocus(false);
		listView.setFastScrollEnabled(false);
		listView.setCacheColorHint(0);

		ArrayAdapter adapter = new com.jalvilix.android.common.adapter.StringAdapter(
				activity, 
				LayoutRes.multipleChoiceItem, 
				ViewIds.listItemText,
				allGroupNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GroupItemClickListener2(this,listView,allGroupNames));

		Dialog dialog = new AlertBuilder(activity)
		.setTitle(resources.getString(StringRes.titleCopyToGroups, preset))
		.setView(listView)
		.setPositiveButton(resources.getString(StringRes.buttonOk), 
				new GroupConfirmListener(this,resources,preset,index,copyOptions,selection))
		.setNegativeButton(
				resources.getString(StringRes.buttonCancel), 
				dismissListener).create();
		return dialog;
	}
}
