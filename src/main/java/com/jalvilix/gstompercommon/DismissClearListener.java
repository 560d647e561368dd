/*
 * Clears the screen's dialog field when the menu dialog closes, so showMenu can open a new one.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DismissClearListener
implements DialogInterface.OnDismissListener
{
    final AutomationScreen owner;
    
    DismissClearListener(AutomationScreen owner)
    {
        this.owner = owner;
    }

    public void onDismiss(DialogInterface dialog)
    {
        owner.dialog = null;
    }
}
