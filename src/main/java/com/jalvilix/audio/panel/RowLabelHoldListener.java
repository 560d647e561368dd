package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

class RowLabelHoldListener implements OnReleaseListener {
    RowLabelHoldListener(MixerPanel parent, int i) {
        owner=parent;
        index=i;
    }

    final MixerPanel owner;
    final int index;

    @Override
    public void onRelease(View v) {
        // rowMode is read at release time, so the action follows the current row mode.
        owner.onRowAction(index,owner.rowMode);
    }
}
