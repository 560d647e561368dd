/*
 * Click handler that ignores the clicked view and calls the editor's clearSample on each click.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ClearClickListener2 implements View.OnClickListener {
    final SampleEditor controller;

    ClearClickListener2(SampleEditor controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.clearSample();
    }
}
