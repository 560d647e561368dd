/*
 * Acts on the OK button of the copy options dialog built by TrackCopyDialogs.select. It reads the
 * four option checkboxes and folds the two output checkboxes into one destination code. It then
 * branches on the copy type. Type 0 handles tracks, with up to four modes chosen by the spinner.
 * Type 1 handles loops. Type 2 handles arpeggios and first asks for confirmation. Track and loop
 * copies end with either a reminder dialog or a toast, depending on a shared preference.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.AlertBuilder;

class CopyOkListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so CopyConfirmListener2 can reach the synth and activity through it.
     */
    final TrackCopyDialogs owner;
    private final CheckBox checkBox1;
    private final CheckBox checkBox2;
    private final CheckBox checkBox3;
    private final CheckBox checkBox4;
    private final CheckBox checkBox5;
    private final CheckBox checkBox6;
    private final int type;
    private final Spinner spinner;
    /**
     * Package-visible so CopyConfirmListener2 can use the same source track.
     */
    final int sourceIdx;
    /**
     * Title of the options dialog. It is reused as the title of the reminder and warning dialogs.
     */
    private final String confirmHead;
    private final Resources resources;

    CopyOkListener(TrackCopyDialogs owner, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, int type, Spinner spinner, int sourceIdx, String confirmHead, Resources resources) {
        this.owner = owner;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.type = type;
        this.spinner = spinner;
        this.sourceIdx = sourceIdx;
        this.confirmHead = confirmHead;
        this.resources = resources;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final boolean transNN1 = this.checkBox1.isChecked();
        final boolean transRand1 = this.checkBox2.isChecked();
        final boolean transNN2 = this.checkBox3.isChecked();
        final boolean transRand2 = this.checkBox4.isChecked();

        final boolean out1 = this.checkBox5.isChecked();
        final boolean out2 = this.checkBox6.isChecked();

        // Both outputs checked gives 0, only the first gives 1, only the second gives 2, and
        // neither gives -1.
        final int dest;
        if (out1 && out2) {
            dest = 0;
        }
        else if (out1) {
            dest = 1;
        }
        else if (out2) {
            dest = 2;
        }
        else {
            dest = -1;
        }

        switch (type) {
            case 0:
                final int spinnerIndex = spinner.getSelectedItemPosition();
                // Standard mode runs here. So does any selection when advanced copy is
                // unavailable, since the spinner is then hidden and never given choices.
                if (spinnerIndex == 0 || !Capabilities.hasAdvancedCopy()) {
                    owner.beforeEdit();

                    owner.synth.beginCopy();
                    // This path opens a copy with beginCopy and calls copyTrack, but unlike the
                    // other track modes it calls neither copySlots nor commitCopy.
                    owner.synth.copyTrack(
                            this.sourceIdx,
                            dest,
                            transNN1,
                            transRand1,
                            transNN2,
                            transRand2,
                            owner.selectedIndices
                    );

                    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(owner.activity);
                    // The reminder dialog is shown by default until the preference is set to
                    // false. The same key is passed to showReminderDialog.
                    final boolean remind = sp.getBoolean("showDestDlgOnTrackCopy", true);

                    if (remind) {
                        final String msg = resources.getString(StringRes.trackCopiedChooseDest,
                                "VT",
                                BaseDialogHelper.getTrackName(this.sourceIdx));
                        BaseDialogHelper.showReminderDialog(owner.activity, confirmHead, msg, "showDestDlgOnTrackCopy");
                    }
                    else {
                        Toast.makeText(owner.activity,
                                resources.getString(StringRes.trackCopied,
                                        "VT",
                                        BaseDialogHelper.getTrackName(this.sourceIdx)),
                                Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // Spinner positions 1 to 3 follow the order of spinnerList built in
                    // TrackCopyDialogs.select.
                    if (spinnerIndex == 1) {
                        owner.beforeEdit();

                        owner.synth.beginCopy();
                        owner.synth.copyTrack(
                                sourceIdx,
                                dest,
                                transNN1,
                                transRand1,
                                transNN2,
                                transRand2,
                                owner.selectedIndices
                        );
                        // Passing null as the slot list hands the whole choice to copySlots, and
                        // the copy is committed right away.
                        owner.synth.copySlots(sourceIdx, (int[])null);
                        owner.synth.commitCopy();

                        Toast.makeText(owner.activity,
                                resources.getString(StringRes.trackCopiedQuick,
                                        "VT",
                                        BaseDialogHelper.getTrackName(this.sourceIdx)),
                                Toast.LENGTH_LONG).show();
                    }
                    else if (spinnerIndex == 2) {
                        // let the user pick the target slots

                        Dialog dialog = owner.createPositionDialog(
                                this.sourceIdx,
                                dest,
                                transNN1,
                                transRand1,
                                transNN2,
                                transRand2,
                                owner.selectedIndices
                        );

                        // The copy itself waits for PositionCopyConfirmListener, which receives
                        // these flags and owner.selectedIndices through the dialog.
                        dialog.show();
                    }
                    else if (spinnerIndex == 3) {
                        // let the user pick blocks of 16 slots

                        Dialog dialog = owner.createBlockDialog(
                                this.sourceIdx,
                                dest,
                                transNN1,
                                transRand1,
                                transNN2,
                                transRand2,
                                owner.selectedIndices
                        );

                        // The copy itself waits for BlockCopyConfirmListener, which expands the
                        // chosen blocks into slots.
                        dialog.show();
                    }
                }
                break;
            case 1:
                // Loop copies have no mode choice, so the owner's selectedIndices is not passed
                // here.
                owner.beforeEdit();

                owner.synth.beginCopy();
                owner.synth.copyLoop(
                        this.sourceIdx,
                        dest,
                        transNN1,
                        transRand1,
                        transNN2,
                        transRand2
                );

                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(owner.activity);
                final boolean remind = sp.getBoolean("showDestDlgOnTrackCopy", true);

                if (remind) {
                    final String msg = resources.getString(StringRes.loopCopiedChooseDest,
                            "VT",
                            BaseDialogHelper.getTrackName(this.sourceIdx));
                    BaseDialogHelper.showReminderDialog(owner.activity, confirmHead, msg, "showDestDlgOnTrackCopy");
                }
                else {
                    Toast.makeText(owner.activity,
                            resources.getString(StringRes.loopCopied,
                                    "VT",
                                    BaseDialogHelper.getTrackName(this.sourceIdx)),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                // Arpeggio copies need a second confirmation; nothing is changed unless OK is
                // pressed in this warning.
                new AlertBuilder(owner.activity)
                        .setTitle(confirmHead + "?")
                        .setIcon(DrawableRes.alertIcon)
                        .setMessage(resources.getString(StringRes.arpeggioCopyWarning))
                        .setPositiveButton(resources.getString(StringRes.ok),
                                new CopyConfirmListener2(this, dest, transNN1, transRand1, transNN2, transRand2))
                        .setNegativeButton(resources.getString(StringRes.cancel), BaseDialogHelper.cancelListener)
                        .show();
                break;
        }
    }
}
