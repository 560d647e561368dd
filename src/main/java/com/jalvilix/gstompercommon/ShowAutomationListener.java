/*
 * Menu-entry handler that builds a fresh automation dialog on each click and shows it at once.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ShowAutomationListener
implements View.OnClickListener
{
    final AutomationScreen owner;
    
    ShowAutomationListener(AutomationScreen owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        owner.createAutomationDialog().show();
    }
}
