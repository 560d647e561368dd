/*
 * Click handler that calls the SampleEditor's toggleFirst method with true; it keeps no state of
 * its own.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ToggleFirstClickListener implements View.OnClickListener {
    final SampleEditor editor;

    ToggleFirstClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.toggleFirst(true);
    }
}
