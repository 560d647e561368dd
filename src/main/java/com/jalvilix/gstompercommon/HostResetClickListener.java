/*
 * Click handler that calls showViewDialog on the AutomationPanel it was built with; it passes no
 * data of its own.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class HostResetClickListener implements View.OnClickListener {
    final AutomationPanel host;

    HostResetClickListener(AutomationPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View clicked) {
        host.showViewDialog();
    }
}
