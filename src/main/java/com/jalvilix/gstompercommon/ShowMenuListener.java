/*
 * Click handler for the screen's menu button; showMenu itself skips opening while a menu is
 * showing.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ShowMenuListener
implements View.OnClickListener
{
    final AutomationScreen owner;
    
    ShowMenuListener(AutomationScreen owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        owner.showMenu();
    }
}
