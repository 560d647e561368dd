/*
 * Handles OK in the tempo selection dialog. It takes the positions collected in the screen's
 * selectedPositions and warns with a toast when none were chosen; otherwise it asks for
 * confirmation, listing the chosen names. Confirming passes the positions to
 * AutomationChoiceListener, which reads this object's owner, resources and automationTrack.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.jalvilix.audio.effect.ParamBuffer;

import java.util.ArrayList;

class ParameterConfirmListener
implements android.content.DialogInterface.OnClickListener
{
    final AutomationScreen owner;

    final String[] items;
    final Resources resources;
    final ParamBuffer automationTrack;
    /** The same screen and track, under the names the enable prompt's listener uses. */
    final AutomationScreen host;
    final ParamBuffer target;

    ParameterConfirmListener(AutomationScreen owner, String[] items,
            Resources resources, ParamBuffer automationTrack)
    {
        this.owner = owner;
        this.items = items;
        this.resources = resources;
        this.automationTrack = automationTrack;
        this.host = owner;
        this.target = automationTrack;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The list is taken and the field nulled in one step, so a second OK on the same dialog
        // finds null and does nothing; the create...Dialog methods install a fresh list.
        ArrayList paramArray = owner.selectedPositions;
        owner.selectedPositions = null;
        if (paramArray != null)
        {
            if (paramArray.isEmpty())
            {
                // An empty list means OK was pressed with nothing checked; only the menu dialog
                // held in the screen's field is dismissed here.
                owner.dismissDialog();
                Toast.makeText(owner.activity,
                        "No Parameter selected",
                        Toast.LENGTH_LONG).show();
            } else
            {
                // Copied into an int array, so the confirmation keeps its own positions after
                // selectedPositions has been dropped.
                int[] positions = new int[paramArray.size()];
                for (int o = 0; o < paramArray.size(); ++o)
                {
                    positions[o] = (Integer) paramArray.get(o);
                }

                // Each name is preceded by a newline, so positions {0} give "\nTempo/BPM" and the
                // names appear one per line under the confirm text.
                StringBuffer sBuffer = new StringBuffer();
                for (int o = 0; o < positions.length; ++o)
                {
                    sBuffer.append('\n');
                    sBuffer.append(items[positions[o]]);
                }

                new com.jalvilix.android.common.dialog.AppDialogBuilder(owner.activity)
                .setTitle(resources.getString(
                        StringRes.tempoAction) + "?")
                .setMessage(resources.getString(
                        StringRes.tempoActionConfirm, sBuffer.toString()))
                .setPositiveButton(resources.getString(
                        StringRes.ok),
                        new AutomationChoiceListener(
                                this, positions))
                .setNegativeButton(resources.getString(
                        StringRes.cancel),
                        com.jalvilix.
                         android.common.listener.DialogListeners.dismissListener)
                .show();
            }
        }
    }
}
