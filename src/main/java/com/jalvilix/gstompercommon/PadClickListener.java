/*
 * Click handler tied to one pad index; each click sends NameUtils.DEFAULT_VALUE for that index
 * through the editor's sendValue.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.naming.NameUtils;

class PadClickListener implements View.OnClickListener {
    final SampleEditor controller;
    /**
     * The index is fixed at construction, so each pad needs its own listener.
     */
    final int index;

    PadClickListener(SampleEditor controller, int index) {
        super();
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        controller.sendValue(index, NameUtils.DEFAULT_VALUE);
    }
}
