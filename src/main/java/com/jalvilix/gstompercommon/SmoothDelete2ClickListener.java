/*
 * On click, asks the SampleEditor to apply edit code 9, then records a "Sample Editor" / "Smooth
 * Delete 2" event through its tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SmoothDelete2ClickListener implements View.OnClickListener {
    final SampleEditor editor;

    SmoothDelete2ClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.applyEdit(9);
        editor.tracker.trackEvent("Sample Editor", "Smooth Delete 2");
    }
}
