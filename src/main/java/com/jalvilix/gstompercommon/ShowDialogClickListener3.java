/*
 * Click handler that shows whatever the AutomationPanel's buildFxDialogOrMessage returns, building
 * it anew on each click.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ShowDialogClickListener3 implements View.OnClickListener {
    final AutomationPanel dialogOwner;

    ShowDialogClickListener3(AutomationPanel dialogOwner) {
        super();
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(View v) {
        dialogOwner.buildFxDialogOrMessage().show();
    }
}
