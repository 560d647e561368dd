/*
 * On click, asks the SampleEditor to apply edit code 10, then records a "Sample Editor" / "Mute"
 * event through its tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class MuteClickListener implements View.OnClickListener {
    final SampleEditor editor;

    MuteClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.applyEdit(10);
        editor.tracker.trackEvent("Sample Editor", "Mute");
    }
}
