/*
 * Builds the copy, duplicate and selection dialogs for a track and carries their state between the
 * dialogs and their listeners. setValue lays out the main copy dialog and hands its check boxes,
 * radio buttons and destination menu to separate listener objects. The position, target and group
 * dialogs each start a fresh list in selectedPositionsA, B or C; their item-click listeners
 * rebuild it and their confirm listeners read it. When selectedPositions is set,
 * showPositionDialog pre-checks those indices. clearSample and selectGroup act on the mixer model
 * directly.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvilix.android.common.adapter.StringAdapter;
import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.screen.ScreenManager;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.sample.SampleFactory;
import com.jalvilix.audio.sample.SampleInfo;

import java.util.ArrayList;

public class SampleDialogHelper extends BaseDialogHelper {

	/**
	 * One list per selection dialog: A for showPositionDialog, B for the target dialog, C for the
	 * group dialog. Each holds Integer row indices and is replaced by a new list whenever its
	 * dialog is built.
	 */
	ArrayList selectedPositionsA, selectedPositionsB, selectedPositionsC;

	/**
	 * Null means no earlier choice, and setValue resets it to null for each new copy dialog. When
	 * set, every index must be a valid row of the position list.
	 */
	int[] selectedPositions;

	public SampleDialogHelper(GstomperBaseActivity activity, ScreenManager manager, DialogCallback listener) {
		super(activity, manager, listener);
	}

	/**
	 * Mode 0 copies a track's sequence, mode 1 duplicates it and mode 2 copies a pad. Any other
	 * mode leaves the title, event key and hint null.
	 */
	public void setValue(final int pad, final int mode) {
		final Resources r = resources();
		selectedPositions = null;
		View content = LayoutInflater.from(activity).inflate(Layouts.copyDialog, null);
		setupView(content.findViewById(ViewIds.copyDialogHeader));
		final CheckBox chkPitch = (CheckBox) content.findViewById(ViewIds.pitchCheck);
		chkPitch.setText(r.getString(Strings.pitchLabel));
		final CheckBox chkFilter = (CheckBox) content.findViewById(ViewIds.filterCheck);
		chkFilter.setText(r.getString(Strings.filterLabel));
		final CheckBox chkDist = (CheckBox) content.findViewById(ViewIds.distortionCheck);
		chkDist.setText(r.getString(Strings.distortionLabel));
		final CheckBox chkPan = (CheckBox) content.findViewById(ViewIds.panCheck);
		chkPan.setText(r.getString(Strings.panLabel));
		final CheckBox chkMute = (CheckBox) content.findViewById(ViewIds.muteCheck);
		final CheckBox chkLoop = (CheckBox) content.findViewById(ViewIds.loopCheck);
		// Every option starts checked. The select-all and clear-all buttons get listeners holding
		// the same six boxes.
		chkPitch.setChecked(true);
		chkFilter.setChecked(true);
		chkDist.setChecked(true);
		chkPan.setChecked(true);
		chkMute.setChecked(true);
		chkLoop.setChecked(true);
		View btnAll = content.findViewById(ViewIds.selectAllButton);
		View btnNone = content.findViewById(ViewIds.clearAllButton);
		btnAll.setOnClickListener(new SelectAllClickListener(this, chkPitch, chkFilter, chkDist, chkPan, chkMute, chkLoop));
		btnNone.setOnClickListener(new ClearAllCheckListener(this, chkPitch, chkFilter, chkDist, chkPan, chkMute, chkLoop));
		final Spinner destMenu = (Spinner) content.findViewById(ViewIds.destinationSpinner);
		String str = null, eventKey = null, hint = null;
		switch (mode) {
			case 0:
				str = r.getString(Strings.copyTitle, r.getString(Strings.sequenceLabel), trackLabel(pad) + ": ");
				eventKey = r.getString(Strings.copyTitle, r.getString(Strings.sequenceLabel), "");
				// When TrackCapabilities reports support, the destination menu shows four choices
				// built around this track's label, with the first one preselected. Otherwise only
				// a track hint is set, and the menu keeps the visibility it has in the layout.
				if (TrackCapabilities.isSupported()) {
					hint = r.getString(Strings.copyDestinationHint);
					((TextView) content.findViewById(ViewIds.destinationLabel)).setVisibility(View.VISIBLE);
					destMenu.setVisibility(View.VISIBLE);
					String[] destMenuItems = new String[]{
						r.getString(Strings.destinationOptionOne, "T"),
						r.getString(Strings.destinationOptionTwo, "T", indexLabel(pad)),
						r.getString(Strings.destinationOptionThree, "T", indexLabel(pad)),
						r.getString(Strings.destinationOptionFour, "T", indexLabel(pad))
					};
					ArrayAdapter<String> destMenuAdapter = new ArrayAdapter<String>(activity,
						android.R.layout.simple_spinner_item, destMenuItems);
					destMenuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					destMenu.setAdapter(destMenuAdapter);
					destMenu.setSelection(0);
				} else { 
					hint = r.getString(Strings.copyTrackHint, "T");
				}
				break;
			case 1:
				str = r.getString(Strings.duplicateTitle, r.getString(Strings.sequenceLabel), trackLabel(pad) + ": ") + "s";
				eventKey = r.getString(Strings.duplicateTitle, r.getString(Strings.sequenceLabel), "") + "s";
				hint = r.getString(Strings.duplicateHint, "T");
				// the drum track the duplicate goes to, the next one at first
				content.findViewById(R.id.heavy).setVisibility(View.VISIBLE);
				content.findViewById(ViewIds.destinationLabel).setVisibility(View.VISIBLE);
				destMenu.setVisibility(View.VISIBLE);
				// One entry per part of the mixer model, each labelled "T" plus the track number.
				String[] tracks = new String[synth.getModel().parts.length];
				for (int i = 0; i < tracks.length; i++)
					tracks[i] = "T" + trackLabel(i);
				ArrayAdapter<String> trackAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, tracks);
				trackAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				destMenu.setAdapter(trackAdapter);
				// Preselects the next track and wraps round: with 8 parts and pad 7, (7 + 1) % 8
				// selects track 0.
				destMenu.setSelection((pad + 1) % tracks.length);
				break;
			case 2:
				str = r.getString(Strings.copyPadTitle, r.getString(Strings.sequenceLabel), trackLabel(pad) + ": ");
				eventKey = r.getString(Strings.copyPadTitle, r.getString(Strings.sequenceLabel), "");
				hint = r.getString(Strings.copyPadHint);
				break;
		}
		((TextView) content.findViewById(ViewIds.hintText)).setText(hint);
		final RadioButton radioLast = (RadioButton) content.findViewById(ViewIds.lastRadio);
		final RadioButton radioAll = (RadioButton) content.findViewById(ViewIds.allRadio);
		// Each radio button gets a listener that knows the other button. The expand button's
		// listener gets the whole content view and the mode.
		radioLast.setOnClickListener(new ResetRadioListener(this, radioAll, r));
		radioAll.setOnClickListener(new RadioSelectListener(this, pad, radioLast, radioAll));
		Button chkExpand = (Button) content.findViewById(ViewIds.expandButton);
		chkExpand.setOnClickListener(new VisibilityToggleListener(this, mode, content, chkExpand));
		// The OK listener is handed all six boxes, the mode, the destination menu, the pad, the
		// title and the resources. Cancel only dismisses through the shared listener.
		new AlertBuilder(activity).
				setTitle(str).
				setIcon((mode == 2 ? Drawables.alertIcon : 0)).
				setView(content).
				setPositiveButton(r.getString(Strings.ok),
					new CopyOptionsDialogListener(this, chkPitch, chkFilter, chkDist, chkPan, chkMute, chkLoop, mode, destMenu, pad, str, r)).
				setNegativeButton(r.getString(Strings.cancel), cancelListener).
				show();
		// Logged under the title built without the track label, so the event key is the same for
		// every track within a mode.
		activity.logEvent("CopyFramework", eventKey);
	}

	/**
	 * Lists positionCount rows named "Position 1" upward. Any earlier choice is both checked in
	 * the list and added to selectedPositionsA, so the list and the field agree before the first
	 * tap.
	 */
	void showPositionDialog(final int pad, final RadioButton btnLast, final RadioButton btnAll) {
		selectedPositionsA = new ArrayList();
		MixerModel snap = synth.getModel();
		Resources r = resources();
		int n = snap.positionCount;
		String[] positionNames = new String[n];
		for (int i = 0; i < n; i++) {
			positionNames[i] = "Position " + (i + 1);
		}
		ListView list = new ListView(activity);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemsCanFocus(false);
		list.setFastScrollEnabled(false);
		// A transparent cache colour hint keeps the list from drawing a solid background while it
		// scrolls.
		list.setCacheColorHint(0x00000000);
		list.setAdapter(new StringAdapter(activity, Layouts.checkListItem, ViewIds.itemText, positionNames));
		list.setOnItemClickListener(new PositionListClickListener(this, list, positionNames));
		if (selectedPositions != null) {
			for (int j = 0; j < selectedPositions.length; j++) {
				int position = selectedPositions[j];
				list.setItemChecked(position, true);
				selectedPositionsA.add(Integer.valueOf(position));
			}
		}
		// Cancelling with back or by touching outside goes to RadioCancelListener, apart from the
		// cancel button's plain dismiss.
		new AlertBuilder(activity).
				setTitle(trackLabel(pad) + ": " + r.getString(Strings.selectPositionsTitle)).
				setView(list).
				setPositiveButton(r.getString(Strings.ok), new SelectionConfirmListener(this, btnLast, btnAll, r)).
				setNegativeButton(r.getString(Strings.cancel), cancelListener).
				setOnCancelListener(new RadioCancelListener(this, btnLast, btnAll, r)).
				show();
	}

	/**
	 * Builds the target dialog but does not show it. There is one row for each index below
	 * ParamSender.paramCount, shown as positionName plus the position's name, or "<unnamed>" when
	 * that name is null or empty.
	 */
	Dialog createPositionDialog(final int pad, final int source, final boolean copyMain, final boolean copyAux, final boolean copyMute, final boolean copyExtras, final int[] groupSelection) {
		selectedPositionsB = new ArrayList();
		Resources r = resources();
		int n = ParamSender.paramCount;
		String[] positionNames = new String[n];
		for (int i = 0; i < n; i++) {
			String name = synth.positionAt(i).name;
			if (name == null || name.length() == 0) {
				name = "<unnamed>";
			}
			positionNames[i] = positionName(i) + ": " + name;
		}
		ListView list = new ListView(activity);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemsCanFocus(false);
		list.setFastScrollEnabled(false);
		list.setCacheColorHint(0x00000000);
		list.setAdapter(new StringAdapter(activity, Layouts.checkListItem, ViewIds.itemText, positionNames));
		list.setOnItemClickListener(new PositionItemClickListener(this, list, positionNames));
		return new AlertBuilder(activity).
				setTitle(r.getString(Strings.selectTargetsTitle, "T", indexLabel(pad))).
				setView(list).
				setPositiveButton(r.getString(Strings.ok), new PositionConfirmListener(this, r, pad, source, copyMain, copyAux, copyMute, copyExtras, groupSelection)).
				setNegativeButton(r.getString(Strings.cancel), cancelListener).
				create();
	}

	/**
	 * Works like createPositionDialog, but for groups: paramCount 64 gives 64 / 16 = 4 groups, and
	 * the integer division drops a partial block, so 70 also gives 4.
	 */
	Dialog createGroupDialog(final int pad, final int source, final boolean copyMain, final boolean copyAux, final boolean copyMute, final boolean copyExtras, final int[] positionSelection) {
		selectedPositionsC = new ArrayList();
		Resources r = resources();
		// 16 entries per group
		int n = ParamSender.paramCount / 16;
		String[] groupNames = new String[n];
		for (int i = 0; i < n; i++) {
			groupNames[i] = groupName(i);
		}
		ListView list = new ListView(activity);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemsCanFocus(false);
		list.setFastScrollEnabled(false);
		list.setCacheColorHint(0x00000000);
		list.setAdapter(new StringAdapter(activity, Layouts.checkListItem, ViewIds.itemText, groupNames));
		list.setOnItemClickListener(new GroupItemClickListener(this, list, groupNames));
		return new AlertBuilder(activity).
				setTitle(r.getString(Strings.selectGroupsTitle)).
				setView(list).
				setPositiveButton(r.getString(Strings.ok), new PatternCopyConfirmListener(this, r, pad, source, copyMain, copyAux, copyMute, copyExtras, positionSelection)).
				setNegativeButton(r.getString(Strings.cancel), cancelListener).
				create();
	}

	/**
	 * Replaces the pad's sample with an empty one. The part's parameters are stored and each
	 * channel pulls its state from the mixer before the empty patch is attached and applied. Any
	 * RuntimeException, including one from a pad outside the parts array, is reported rather than
	 * thrown.
	 */
	void clearSample(int pad) {
		try {
			SampleInfo info = SampleFactory.emptySample();
			StepSequencerPart part = synth.getModel().parts[pad];
			part.storeParams();
			for (EffectChannel channel : part.channels) {
				channel.pullFromMixer();
			}
			part.attachPatchPlain(info);
			part.applyAll();
		} catch (RuntimeException e) {
			reportError(activity, "Unable to clear Sample!", e);
		}
	}

	/**
	 * Fires the callback and selects the pad's slot, then shows either a confirm dialog or a
	 * toast, depending on a stored preference that defaults to true. The preference key is passed
	 * on to showMessage.
	 */
	public void selectGroup(int pad) {
		notifyListener();
		Resources r = resources();
		String p, context = r.getString(Strings.copyTitle, r.getString(Strings.sampleTrackLabel), trackLabel(pad) + ": ");
		synth.selectSlot(pad);
		p = "showDestDlgOnTrackSeqToSynTrackCopy";
		if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(p, true)) {
			showMessage(activity, context, r.getString(Strings.copiedToSynthTrackMessage, "VT", "T", indexLabel(pad)), p);
		} else {
			Toast.makeText(activity, r.getString(Strings.copiedToSynthTrackToast, "VT", "T", indexLabel(pad)), Toast.LENGTH_LONG).show();
		}
	}
}
