/*
 * Click handler that ignores the clicked view and calls the editor's refreshSample on each click.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final SampleEditor controller;

    RefreshClickListener(SampleEditor controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.refreshSample();
    }
}
