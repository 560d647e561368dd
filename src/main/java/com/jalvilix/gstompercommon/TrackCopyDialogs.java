/*
 * Builds the copy dialogs for tracks, loops and arpeggios. select shows the options dialog and
 * wires its buttons to the listener classes. The position, slot and block pickers each fill a
 * pending list through item-click listeners. Their confirm listeners then read that list and set
 * it to null. selectedIndices holds the confirmed positions between dialogs and is reset each time
 * select opens a new dialog. Each picker allocates its pending list before building its list, and
 * the matching confirm listener relies on that.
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
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;

import java.util.ArrayList;

public class TrackCopyDialogs extends BaseDialogHelper {

    /**
     * Zero-based positions confirmed in the position picker, or null for the current position.
     * CopyOkListener passes it on to each copy.
     */
    int[] selectedIndices;
    /**
     * Positions being checked in the open position picker. It is set to null once confirmed.
     */
    ArrayList pendingPositions;
    /**
     * Slot indices being checked in the open slot picker. PositionCopyConfirmListener consumes it.
     */
    ArrayList pendingSlots;
    /**
     * Block numbers being checked in the open block picker. BlockCopyConfirmListener consumes it.
     */
    ArrayList pendingBlocks;

	public TrackCopyDialogs(GstomperBaseActivity gstomperActivity, ScreenManager synthesizer, DialogCallback dialogCallback) {
		super(gstomperActivity, synthesizer, dialogCallback);
	}

    /**
     * Shows the copy options dialog for the given source. type 0 is a track, 1 a loop and 2 an
     * arpeggio, and other values leave the title and info text null. The OK button hands every
     * widget to CopyOkListener, which does the copy. The event is logged once the dialog is shown.
     */
    public void select(final int sourceIdx, final int type) {
        String confirmHead = null;
        String logMsg = null;
        String copySelection = null;

        final Resources resources = getResources();
        // Each new options dialog starts with no chosen positions.
        selectedIndices = null;

        final LayoutInflater factory = LayoutInflater.from(activity);
		final View vp = factory.inflate(LayoutRes.trackCopyDialog, null);

		setupDialogView(vp.findViewById(ViewIds.copyDialogHeader));

		final CheckBox cb1 = (CheckBox) vp.findViewById(ViewIds.copyOptionCheckBox1);
		cb1.setText(resources.getString(StringRes.copyOption1));
		final CheckBox cb2 = (CheckBox) vp.findViewById(ViewIds.copyOptionCheckBox2);
		cb2.setText(resources.getString(StringRes.copyOption2));
		final CheckBox cb3 = (CheckBox) vp.findViewById(ViewIds.copyOptionCheckBox3);
		cb3.setText(resources.getString(StringRes.copyOption3));
		final CheckBox cb4 = (CheckBox) vp.findViewById(ViewIds.copyOptionCheckBox4);
		cb4.setText(resources.getString(StringRes.copyOption4));

		final CheckBox cb5 = (CheckBox) vp.findViewById(ViewIds.outputCheckBox1);
		final CheckBox cb6 = (CheckBox) vp.findViewById(ViewIds.outputCheckBox2);

		// Everything starts checked, so by default both outputs are on and CopyOkListener sends
		// destination 0.
		cb1.setChecked(true);
		cb2.setChecked(true);
		cb3.setChecked(true);
		cb4.setChecked(true);
		cb5.setChecked(true);
		cb6.setChecked(true);

		final View.OnClickListener selectAllByClick = new SelectAllCheckBoxesListener(this, cb1, cb2, cb3, cb4, cb5, cb6);
		final View.OnClickListener deselectAllByClick = new DeselectAllCheckBoxesListener(this, cb1, cb2, cb3, cb4, cb5, cb6);

		final View selBox = vp.findViewById(ViewIds.selectAllButton);
		selBox.setOnClickListener(selectAllByClick);

		final View deselBox = vp.findViewById(ViewIds.deselectAllButton);
		deselBox.setOnClickListener(deselectAllByClick);

        final Spinner spinner = (Spinner) vp.findViewById(ViewIds.copyModeSpinner);

        // Builds the title shown in the dialog, which includes the track title, and a shorter log
        // message without it.
        switch (type) {
            case 0:
                confirmHead = resources.getString(StringRes.copyTrackTitle,
                        resources.getString(StringRes.trackLabel),
                        getTrackTitle(sourceIdx) + ": ");
                logMsg = resources.getString(StringRes.copyTrackTitle,
                        resources.getString(StringRes.trackLabel),
                        "");
                // Without advanced copy, the spinner keeps its default hidden state and
                // CopyOkListener treats it as standard mode.
                if (Capabilities.hasAdvancedCopy()) {
                    copySelection = resources.getString(StringRes.copyTrackAdvancedInfo);
                    final TextView spinnerText = (TextView) vp.findViewById(ViewIds.copyModeLabel);
                    spinnerText.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.VISIBLE);

                    // Copy mode choices.

                    final String[] spinnerList = new String[]{
                            resources.getString(StringRes.copyModeStandard, "VT"),
                            resources.getString(StringRes.copyModeQuick, "VT", getTrackName(sourceIdx)),
                            resources.getString(StringRes.copyModeSelectSlots, "VT", getTrackName(sourceIdx)),
                            resources.getString(StringRes.copyModeSelectBlocks, "VT", getTrackName(sourceIdx))
                    };

                    // Create an ArrayAdapter using the list of spinner choices and a default spinner layout.

                    final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
							activity, android.R.layout.simple_spinner_item, spinnerList
					);

					// Specify the layout to use when the list of choices appears.

					spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					// Assign the choice adapter to the spinner.

					spinner.setAdapter(spinnerArrayAdapter);
					// Standard mode is preselected, so OK without touching the spinner runs the
					// standard track copy.
					spinner.setSelection(0);
                } else {
                    copySelection = resources.getString(StringRes.copyTrackInfo, "VT");
                }
                break;
            case 1:
                // The loop title is formatted, then has an s appended.
                confirmHead = resources.getString(StringRes.copyLoopTitle,
                        resources.getString(StringRes.trackLabel),
                        getTrackTitle(sourceIdx) + ": ")
                        + "s";
                logMsg = resources.getString(StringRes.copyLoopTitle,
                        resources.getString(StringRes.trackLabel),
                        "")
                        + "s";
                copySelection = resources.getString(StringRes.copyLoopInfo, "VT");
                break;
            case 2:
                confirmHead = resources.getString(StringRes.copyArpeggioTitle,
                        resources.getString(StringRes.trackLabel),
                        getTrackTitle(sourceIdx) + ": ");
                logMsg = resources.getString(StringRes.copyArpeggioTitle,
                        resources.getString(StringRes.trackLabel),
                        "");
                // Arpeggio copies use only the trackLabel and title arguments; the info string
                // takes none.
                copySelection = resources.getString(StringRes.copyArpeggioInfo);
                break;
        }
        final TextView copySelectionText = (TextView) vp.findViewById(ViewIds.copySelectionText);
        copySelectionText.setText(copySelection);

        final RadioButton rbCurrent = (RadioButton) vp.findViewById(ViewIds.currentPositionRadio);
        final RadioButton rbOther = (RadioButton) vp.findViewById(ViewIds.selectedPositionsRadio);

        rbCurrent.setOnClickListener(new ResetPositionSelectionListener(this, rbOther, resources));
        // Clicking current position clears the selection, and clicking selected positions opens
        // the picker.
        rbOther.setOnClickListener(new PositionSelectListener2(this, sourceIdx, rbCurrent, rbOther));

        final Button rcpanel = (Button) vp.findViewById(ViewIds.showMoreButton);
        // The reveal button gets the copy type so only track dialogs show the extra options row.
        rcpanel.setOnClickListener(new RevealPanelListener(this, type, vp, rcpanel));

        new AlertBuilder(activity)
                .setTitle(confirmHead)
                .setIcon(type == 2 ? DrawableRes.alertIcon : 0)
                .setView(vp)
                .setPositiveButton(resources.getString(StringRes.ok), new CopyOkListener(this, cb1, cb2, cb3, cb4, cb5, cb6, type, spinner, sourceIdx, confirmHead, resources))
                .setNegativeButton(resources.getString(StringRes.cancel), cancelListener)
                .show();

        // Logs the title without the track name, so every source gives the same message.
        activity.logEvent("CopyFramework", logMsg);
    }

    /**
     * Opens a multi-choice list of the mixer's positions labelled from 1, pre-checked from
     * selectedIndices. Clicks fill pendingPositions. OK runs PositionSelectionConfirmListener, and
     * a cancel runs PositionSelectionCancelListener to reset the radio buttons.
     */
    void showPositionPickerDialog(final int sourceIdx, final RadioButton rbCurrent, final RadioButton rbOther) {
        // A fresh list is needed before the item-click listener or the confirm listener touches
        // it.
        pendingPositions = new ArrayList();

        final MixerModel mixerModel = synth.getMixerModel();

        final Resources resources = getResources();
        // One row per mixer position, so with 8 positions the rows read Position 1 to Position 8.
        final int trackCount = mixerModel.positionCount;

        final String[] trackPositions = new String[trackCount];
        for (int i = 0; i < trackCount; i++)
            trackPositions[i] = "Position " + (i + 1);

        final ListView listView = new ListView(activity);

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(0);

        final com.jalvilix.android.common.adapter.StringAdapter arrayAdapter = new com.jalvilix.android.common.adapter.StringAdapter(activity,
                LayoutRes.multiChoiceListItem, ViewIds.listItemText, trackPositions);

        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new PositionListItemClickListener2(this, listView, trackPositions));

        // Re-checks earlier choices and copies them into pendingPositions, so confirming without
        // clicks keeps the same selection.
        if (selectedIndices != null) {
            for (int i = 0; i < selectedIndices.length; i++) {
                int pos = selectedIndices[i];
                listView.setItemChecked(pos, true);
                pendingPositions.add(Integer.valueOf(pos));
            }
        }

        final String confirmHead = resources.getString(StringRes.selectPositionsTitle);

        new AlertBuilder(activity)
                .setTitle(getTrackTitle(sourceIdx) + ": " + confirmHead)
                .setView(listView)
                .setPositiveButton(resources.getString(StringRes.ok), new PositionSelectionConfirmListener(this, rbCurrent, rbOther, resources))
                .setNegativeButton(resources.getString(StringRes.cancel), cancelListener)
                .setOnCancelListener(new PositionSelectionCancelListener(this, rbCurrent, rbOther, resources))
                .show();
    }

    /**
     * Builds, but does not show, a multi-choice list of every slot with its label and name. Clicks
     * fill pendingSlots, and OK copies only those slots through PositionCopyConfirmListener, using
     * the copy settings given here.
     */
    Dialog createPositionDialog(
            final int sourceIdx,
            final int type,
            final boolean limitCopy,
            final boolean dropRepeated,
            final boolean transNN,
            final boolean transRand,
            final int[] selected) {
        // Must exist before the dialog is shown; both listeners use this list.
        pendingSlots = new ArrayList();

        final Resources resources = getResources();
        // There is one row per slot, and the row index is the slot index passed to copySlots.
        final int trackCount = ParamSender.paramCount;

        final String[] slotNames = new String[trackCount];
        for (int i = 0; i < trackCount; i++) {
            String name = synth.getSlot(i).name;
            // Slots with a null or empty name still get a visible row text.
            if (name == null || name.length() == 0) name = "<unnamed>";
            slotNames[i] = (getSlotLabel(i) + ": " + name);
        }

        final ListView listView = new ListView(activity);

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(0);

        final com.jalvilix.android.common.adapter.StringAdapter arrayAdapter = new com.jalvilix.android.common.adapter.StringAdapter(activity,
                LayoutRes.multiChoiceListItem, ViewIds.listItemText, slotNames);

        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new PositionListItemClickListener(this, listView, slotNames));

        // Returned unshown so the caller decides when to show it.
        return new AlertBuilder(activity)
                .setTitle(resources.getString(StringRes.selectSlotsTitle,
                        "VT", getTrackName(sourceIdx)))
                .setView(listView)
                .setPositiveButton(resources.getString(StringRes.ok), new PositionCopyConfirmListener(this, resources, sourceIdx, type, limitCopy, dropRepeated, transNN, transRand, selected))
                .setNegativeButton(resources.getString(StringRes.cancel), cancelListener)
                .create();
    }

    /**
     * Builds, but does not show, a multi-choice list of slot blocks, 16 slots each. Clicks fill
     * pendingBlocks, and OK copies the matching slots through BlockCopyConfirmListener.
     */
    Dialog createBlockDialog(
            final int sourceIdx,
            final int type,
            final boolean limitCopy,
            final boolean dropRepeated,
            final boolean transNN,
            final boolean transRand,
            final int[] selected) {
        // Must be set before the list or the confirm listener reads it.
        pendingBlocks = new ArrayList();

        final Resources resources = getResources();
        // Integer division drops a partial block, so 40 slots give 2 blocks and slots 32 to 39
        // cannot be picked here.
        final int blockCount = ParamSender.paramCount / 16;

        final String[] blockNames = new String[blockCount];
        for (int i = 0; i < blockCount; i++) {
            blockNames[i] = getBlockLabel(i);
        }

        final ListView listView = new ListView(activity);

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(0);

        final com.jalvilix.android.common.adapter.StringAdapter arrayAdapter = new com.jalvilix.android.common.adapter.StringAdapter(activity,
                LayoutRes.multiChoiceListItem, ViewIds.listItemText, blockNames);

        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new BlockListItemClickListener(this, listView, blockNames));

        // The block list title takes no track name, unlike the slot list title.
        return new AlertBuilder(activity)
                .setTitle(resources.getString(StringRes.selectBlocksTitle))
                .setView(listView)
                .setPositiveButton(
                        resources.getString(StringRes.ok),
                        new BlockCopyConfirmListener(this, resources, sourceIdx, type, limitCopy, dropRepeated, transNN, transRand, selected))
                .setNegativeButton(resources.getString(StringRes.cancel), cancelListener)
                .create();
    }

}
