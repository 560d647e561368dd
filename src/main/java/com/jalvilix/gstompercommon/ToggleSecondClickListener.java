/*
 * Click handler that calls the SampleEditor's toggleSecond method with true; it keeps no state of
 * its own.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ToggleSecondClickListener implements View.OnClickListener {
    final SampleEditor editor;

    ToggleSecondClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.toggleSecond(true);
    }
}
