/*
 * Handles OK in a selection dialog of AutomationPanel. An empty selection calls the panel's
 * dismissDialog and shows a toast; otherwise a confirmation lists the chosen names and hands the
 * positions to ParamToggleConfirmListener.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * OK handler that takes owner.selectedItems, sets it to null, and asks for confirmation of the chosen
 * names.
 */
class ParameterSelectListener
implements android.content.DialogInterface.OnClickListener
{
    /**
     * This is an AutomationPanel, not an AutomationScreen: the selection and dialog state read
     * here belong to that class.
     */
    final AutomationPanel owner;
    final String[] items;
    final Resources resources;

    ParameterSelectListener(AutomationPanel owner, String[] items,
            Resources resources)
    {
        this.owner = owner;
        this.items = items;
        this.resources = resources;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        ArrayList paramArray = owner.selectedItems;
        // A null list, as left after an earlier OK has taken it, means the click has no effect.
        owner.selectedItems = null;
        if (paramArray != null)
        {
            if (paramArray.isEmpty())
            {
                owner.dismissDialog();
                Toast.makeText(owner.activity,
                        "No Parameter selected",
                        Toast.LENGTH_LONG).show();
            } else
            {
                // Positions come out as boxed Integers and are copied into a new int array for the
                // confirm listener.
                int[] positions = new int[paramArray.size()];
                for (int o = 0; o < paramArray.size(); ++o)
                {
                    positions[o] = (Integer) paramArray.get(o);
                }

                // Each chosen name goes on its own line; e.g. items {"A","B"} with positions {1}
                // give "\nB".
                StringBuffer sBuffer = new StringBuffer();
                for (int o = 0; o < positions.length; ++o)
                {
                    sBuffer.append('\n');
                    sBuffer.append(items[positions[o]]);
                }

                // Built with AlertBuilder and DialogUtils.dismissListener, unlike the
                // AppDialogBuilder and DialogListeners used by ParameterConfirmListener; Cancel
                // only dismisses the confirmation.
                new com.jalvilix.android.common.dialog.AlertBuilder(owner.activity)
                .setTitle(resources.getString(
                        StringRes.automationAction) + "?")
                .setMessage(resources.getString(
                        StringRes.automationActionConfirm, sBuffer.toString()))
                .setPositiveButton(resources.getString(
                        StringRes.ok),
                        new ParamToggleConfirmListener(
                                this, positions))
                .setNegativeButton(resources.getString(
                        StringRes.cancel),
                        com.jalvilix.
                         android.common.util.DialogUtils.dismissListener)
                .show();
            }
        }
    }
}
