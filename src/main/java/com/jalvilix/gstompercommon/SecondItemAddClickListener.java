/*
 * Click handler that opens the item add dialog for the engine's next sample index and its tab
 * title, using mode 2 and a ResetCallback built on this listener.
 */
package com.jalvilix.gstompercommon;

import android.util.Log;
import android.view.View;

class SecondItemAddClickListener implements View.OnClickListener {
    final SampleEditor controller;
    SecondItemAddClickListener(SampleEditor controller) { this.controller = controller; }

    @Override
    public void onClick(View v) {
        int sampleIndex = controller.engine.nextSampleIndex();
        String tabTitle = AppHelper.tabTitle(sampleIndex);
        // A NullPointerException from showing the dialog is only logged.
        try {
            controller.dialogs.showItemAddDialog(sampleIndex, tabTitle, 2, new ResetCallback(this));
        } catch (NullPointerException npe) {
            Log.e("SecondItemAddClickListener", "Could not show item add dialog", npe);
        }
    }
}
