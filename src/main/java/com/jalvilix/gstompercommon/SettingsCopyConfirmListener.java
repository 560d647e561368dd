/*
 * Turns one OK press into a copy, paste or clear on the synth pattern. The widgets are held from
 * when the dialog was built and read only here, so their state at the moment of OK decides the
 * result. The same CopyOptions object is rewritten in place and then handed on with the owner's
 * selectedPositions.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalvilix.audio.copy.CopyOptions;

/**
 * OK of SelectionDialogs' copy options dialog. The twenty boxes are written back into the
 * options, then mode 0 copies the settings of pattern index by the spinner's method (0 to the
 * clipboard, 1 to every other pattern at once, 2 and 3 through the pattern and group pickers),
 * 2 pastes the clipboard into pattern index and 3 clears it.
 */
class SettingsCopyConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the activity for toasts, the synth that does the work, selectedPositions and the
     * pattern and group pickers.
     */
    final SelectionDialogs owner;
    /**
     * Rewritten on every OK and passed on as is, not as a fresh object.
     */
    final CopyOptions copyOptions;
    final CheckBox xpf, xpm, xpp, xpt, xpg, xpa;
    final CheckBox afp, afa, afv, afl, aff;
    final CheckBox csp, csm, csa, csr, csv, csb;
    final CheckBox sy, ss, se;
    /**
     * Only 0, 2 and 3 have a case; any other value writes the options and goes straight to the
     * callback.
     */
    final int mode;
    /**
     * Read only in mode 0, where its position picks the method.
     */
    final Spinner patternSpinner;
    final int index;
    final View viewPanel;
    final DialogCallback dialogCallback;
    /**
     * Used only in the clipboard toast of method 0.
     */
    final String title;
    final Resources resources;
    /**
     * Passed only to the pattern and group pickers of methods 2 and 3.
     */
    final String preset;

    SettingsCopyConfirmListener(SelectionDialogs owner, CopyOptions copyOptions,
            CheckBox xpf, CheckBox xpm, CheckBox xpp, CheckBox xpt, CheckBox xpg, CheckBox xpa,
            CheckBox afp, CheckBox afa, CheckBox afv, CheckBox afl, CheckBox aff,
            CheckBox csp, CheckBox csm, CheckBox csa, CheckBox csr, CheckBox csv, CheckBox csb,
            CheckBox sy, CheckBox ss, CheckBox se,
            int mode, Spinner patternSpinner, int index, View viewPanel, DialogCallback dialogCallback,
            String title, Resources resources, String preset) {
        this.owner = owner;
        this.copyOptions = copyOptions;
        this.xpf = xpf;
        this.xpm = xpm;
        this.xpp = xpp;
        this.xpt = xpt;
        this.xpg = xpg;
        this.xpa = xpa;
        this.afp = afp;
        this.afa = afa;
        this.afv = afv;
        this.afl = afl;
        this.aff = aff;
        this.csp = csp;
        this.csm = csm;
        this.csa = csa;
        this.csr = csr;
        this.csv = csv;
        this.csb = csb;
        this.sy = sy;
        this.ss = ss;
        this.se = se;
        this.mode = mode;
        this.patternSpinner = patternSpinner;
        this.index = index;
        this.viewPanel = viewPanel;
        this.dialogCallback = dialogCallback;
        this.title = title;
        this.resources = resources;
        this.preset = preset;
    }

    /**
     * The listener is notified first, even when the press ends with nothing selected.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
        owner.notifyListener();

        CopyOptions o = copyOptions;
        // Each box sets its same-named flag, and all twenty are written, so an unchecked box
        // clears a flag left on by an earlier OK.
        o.copyXpf = xpf.isChecked();
        o.copyXpm = xpm.isChecked();
        o.copyXpp = xpp.isChecked();
        o.copyXpt = xpt.isChecked();
        o.copyXpg = xpg.isChecked();
        o.copyXpa = xpa.isChecked();
        o.copyAfp = afp.isChecked();
        o.copyAfa = afa.isChecked();
        o.copyAfv = afv.isChecked();
        o.copyAfl = afl.isChecked();
        o.copyAff = aff.isChecked();
        o.copyCsp = csp.isChecked();
        o.copyCsm = csm.isChecked();
        o.copyCsa = csa.isChecked();
        o.copyCsr = csr.isChecked();
        o.copyCsv = csv.isChecked();
        o.copyCsb = csb.isChecked();
        o.copySy = sy.isChecked();
        o.copySs = ss.isChecked();
        o.copySe = se.isChecked();

        // With every box unchecked, only the toast shows and the method returns before the
        // callback, so dialogCallback is not run.
        if (!o.any()) {
            Toast.makeText(owner.activity, resources.getString(R.string.nothingSelected), Toast.LENGTH_LONG).show();
            return;
        }
        switch (mode) {
        case 0:
            // 0 keeps the copy as the source, 1 also pastes it at once, 2 and 3 open a picker, and
            // any other position does nothing.
            int method = patternSpinner.getSelectedItemPosition();
            if (method == 0) {
                owner.synth.setCopySource(index, o, owner.selectedPositions);
                Toast.makeText(owner.activity, resources.getString(R.string.frameworkCopiedToast, title), Toast.LENGTH_LONG).show();
            } else if (method == 1) {
                owner.synth.setCopySource(index, o, owner.selectedPositions);
                // The cast selects the int[] overload for the null argument.
                owner.synth.pasteFramework((int[]) null);
                Toast.makeText(owner.activity, resources.getString(R.string.frameworkPasted), Toast.LENGTH_LONG).show();
            } else if (method == 2) {
                // Only shows the picker with the options and positions; no copy is made here.
                owner.createPatternListDialog(index, preset, o, owner.selectedPositions).show();
            } else if (method == 3) {
                owner.createGroupListDialog(index, preset, o, owner.selectedPositions).show();
            }
            break;
        case 2:
            // The boolean from pasteSettings picks the toast: true shows frameworkPasted, false
            // shows nothingCopied.
            Toast.makeText(owner.activity, resources.getString(owner.synth.pasteSettings(index, o, owner.selectedPositions)
                    ? R.string.frameworkPasted : R.string.nothingCopied), Toast.LENGTH_LONG).show();
            break;
        case 3:
            // The clear runs between beginEdit and refreshPattern, so the pattern is refreshed
            // only after it has changed.
            owner.synth.beginEdit();
            owner.synth.clearPattern(index, o, owner.selectedPositions);
            owner.synth.refreshPattern(index);
            break;
        }
        // Reached by every mode once some box is checked, for methods 2 and 3 while their picker
        // is still open.
        if (dialogCallback != null)
            dialogCallback.onDone();
    }
}
