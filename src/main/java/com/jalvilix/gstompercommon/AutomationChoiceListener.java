/*
 * Acts on the parameters the user confirmed in the tempo dialog: it first closes the screen's menu
 * dialog, then handles each chosen position in turn. Position 0 either sets the automation track's
 * state to 1 and has the controller update its automation state, or, when
 * MixerPanel.allowBpmAutomation is false, opens a requirement prompt whose OK button goes to
 * BpmAutomationAllowListener.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.audio.panel.MixerPanel;

class AutomationChoiceListener
implements android.content.DialogInterface.OnClickListener
{
    /**
     * The confirm listener that created this one; the owner screen, resources and automationTrack
     * used below are all read through it.
     */
    final ParameterConfirmListener parent;

    /**
     * Chosen list positions in the order the list reported them, e.g. {0} for the single tempo
     * entry.
     */
    final int[] selected;
    
    AutomationChoiceListener(ParameterConfirmListener parent,
            int[] selected)
    {
        this.parent = parent;
        this.selected = selected;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // dismissDialog only closes the menu dialog held in the screen's field, and only if one is
        // open; the selection dialogs are not kept there.
        parent.owner.dismissDialog();
        /** Only the first option is handled. */
        for (int o = 0; o < selected.length; ++o)
        {
            switch (selected[o])
            {
            case 0:
                if (MixerPanel.allowBpmAutomation)
                {
                    parent.automationTrack.setState(1);
                    parent.owner.controller.updateAutomationState();
                } else
                {
                // Both the title and the message fill their format strings with the
                // required-feature name, and the message also gets the hint; Cancel only dismisses
                // the prompt.
                new com.jalvilix.android.common.dialog.AppDialogBuilder(
                parent.owner.activity)
                .setTitle(parent.resources.
                        getString(
                        StringRes.requirementTitle,
                        parent.resources.
                        getString(
                        StringRes.requiredFeature)))
                 .setMessage(parent.resources.
                        getString(
                        StringRes.requirementMessage,
                        parent.resources.
                        getString(
                        StringRes.requirementHint),
                        parent.resources.
                        getString(
                        StringRes.requiredFeature)))
                 .setPositiveButton(
                        parent.resources.
                        getString(
                        StringRes.ok),
                        new BpmAutomationAllowListener(this))
                 .setNegativeButton(
                        parent.resources.
                        getString(
                        StringRes.cancel),
                        com.jalvilix.
                         android.common.listener.DialogListeners.dismissListener)
                 .show();
                }
                break;
            default:
                break;
            }
        }
    }
}
