/*
 * Click handler that calls the SampleEditor's enable method with true; it keeps no state of its
 * own.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class EnableClickListener implements View.OnClickListener {
    final SampleEditor editor;

    EnableClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.enable(true);
    }
}
