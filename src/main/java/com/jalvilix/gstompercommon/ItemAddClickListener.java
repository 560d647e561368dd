/*
 * Click handler that opens the item add dialog for the engine's next sample index, titled with
 * AppHelper.tabTitle of that index, using mode 0 and an ItemAddCallback.
 */
package com.jalvilix.gstompercommon;

import android.util.Log;
import android.view.View;

class ItemAddClickListener implements View.OnClickListener {
    final SampleEditor controller;
    ItemAddClickListener(SampleEditor controller) { this.controller = controller; }

    @Override
    public void onClick(View v) {
        int sampleIndex = controller.engine.nextSampleIndex();
        String tabTitle = AppHelper.tabTitle(sampleIndex);
        // A NullPointerException while showing the dialog is only logged, and the click does
        // nothing more.
        try {
            controller.dialogs.showItemAddDialog(sampleIndex, tabTitle, 0, new ItemAddCallback(this));
        } catch (NullPointerException npe) {
            Log.e("ItemAddClickListener", "Could not show item add dialog", npe);
        }
    }
}
