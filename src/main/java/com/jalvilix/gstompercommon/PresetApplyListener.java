/*
 * When the dialog button is pressed, asks the owner to show its tabbed setup for the stored index,
 * opening at the tab BaseDialogFragment reports as current.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class PresetApplyListener implements DialogInterface.OnClickListener
    {
    final SynthDialogBase owner;
    final int index;

    PresetApplyListener(SynthDialogBase owner,
                        int index)
        {
        this.owner = owner;
        this.index = index;
        }

    @Override
    public void onClick(DialogInterface dialog, int which)
        {
        // The tab is read when the button is pressed, not when the listener is built.
        owner.showTabbedSetup(index, BaseDialogFragment.currentTab());
        }
    }
