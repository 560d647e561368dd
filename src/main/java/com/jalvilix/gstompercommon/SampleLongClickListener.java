/*
 * Long-click handler that opens its fixed sample through the editor's openSample with constant
 * arguments (6, false, three nulls, -1, false, 1, false). It returns true to consume the long
 * click.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SampleLongClickListener implements View.OnLongClickListener {
    final SampleEditor controller;

    final com.jalvilix.audio.sample.SampleRecord sample;

    SampleLongClickListener(SampleEditor controller,
                            com.jalvilix.audio.sample.SampleRecord sample) {
        this.controller = controller;
        this.sample = sample;
    }

    @Override
    public boolean onLongClick(View v) {
        controller.openSample(this.sample, 6, false, null, null,
                null, -1, false, 1, false);
        return true;
    }
}
