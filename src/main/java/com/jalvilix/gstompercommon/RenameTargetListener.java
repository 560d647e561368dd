/*
 * When the dialog button is pressed, takes the text from the rename field as the target's custom
 * label. It then refreshes the session's labels and closes the owner's dialog.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jalvilix.audio.effect.GridPatch;

class RenameTargetListener implements DialogInterface.OnClickListener
    {
    final SynthDialogBase owner;
    final EditText input;
    final GridPatch target;

    RenameTargetListener(SynthDialogBase owner,
                         EditText input,
                         GridPatch target)
        {
        this.owner = owner;
        this.input = input;
        this.target = target;
        }

    @Override
    public void onClick(DialogInterface dialog, int which)
        {
        String label = input.getText().toString();
        // Empty input sets customLabel to null rather than an empty string, so a blank entry
        // leaves the target with no custom label.
        if (label!=null && label.length()>0)
            target.customLabel = label;
        else
            target.customLabel = null;
        // Labels are refreshed after customLabel is set, so they show the new name.
        owner.session.refreshLabels();
        owner.dismissDialog();
        }
    }
