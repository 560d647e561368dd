/*
 * On click, asks the SampleEditor to apply edit code 8, then records a "Sample Editor" / "Smooth
 * Delete 1" event through its tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SmoothDelete1ClickListener implements View.OnClickListener {
    final SampleEditor editor;

    SmoothDelete1ClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.applyEdit(8);
        editor.tracker.trackEvent("Sample Editor", "Smooth Delete 1");
    }
}
