/*
 * Click handler that ignores the clicked view and forwards each click to the editor's
 * delegateClick.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class DelegateClickListener implements View.OnClickListener {
    final SampleEditor controller;

    DelegateClickListener(SampleEditor controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.delegateClick();
    }
}
