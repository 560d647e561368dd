/*
 * Confirm listener for a name-entry dialog that copies the EditText's text into a step sequencer
 * part's customLabel, refreshes the controller's labels, then dismisses the dialog.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jalvilix.audio.effect.StepSequencerPart;

class NameEntryConfirmClick implements DialogInterface.OnClickListener
{
    final BaseDialogController owner;
    final EditText editText;
    final StepSequencerPart target;

    NameEntryConfirmClick(BaseDialogController owner, EditText editText, StepSequencerPart target) {
        this.owner = owner;
        this.editText = editText;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = editText.getText().toString();
        // An empty entry stores null rather than an empty string, so the part's custom label is
        // cleared.
        if (text == null || text.length() <= 0) {
            target.customLabel = null;
        } else target.customLabel = text;
        owner.controller.refreshLabels();
        owner.dismissDialog();
    }
}
