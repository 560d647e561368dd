/*
 * Click handler that calls the SampleEditor's toggleThird method with true; it keeps no state of
 * its own.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ToggleThirdClickListener implements View.OnClickListener {
    final SampleEditor editor;

    ToggleThirdClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.toggleThird(true);
    }
}
