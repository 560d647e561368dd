package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.TapListener;

class IndexTapListener implements TapListener {
    IndexTapListener(MixerPanel parent, int i) {
        owner=parent;
        index=i;
    }

    final MixerPanel owner;
    final int index;

    @Override
    public void onIndexTap(View v) {
        // rowMode is read at tap time, so the action follows the current row mode.
        owner.onRowAction(index,owner.rowMode);
    }
}
