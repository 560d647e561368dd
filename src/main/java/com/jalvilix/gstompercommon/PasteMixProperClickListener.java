/*
 * On click, asks the SampleEditor to apply edit code 4, then records a "Sample Editor" / "Paste
 * Mix Proper" event through its tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class PasteMixProperClickListener implements View.OnClickListener {
    final SampleEditor editor;

    PasteMixProperClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.applyEdit(4);
        editor.tracker.trackEvent("Sample Editor", "Paste Mix Proper");
    }
}
