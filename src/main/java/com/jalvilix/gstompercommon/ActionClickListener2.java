/*
 * Forwards a click to the AutomationPanel's scheduleRefresh, passing the index fixed at
 * construction, so each instance carries its own index.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final AutomationPanel host;
    final int index;

    ActionClickListener2(AutomationPanel host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View clicked) {
        host.scheduleRefresh(index);
    }
}
