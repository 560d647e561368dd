package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.TapListener;

class AltIndexTapListener implements TapListener {
    AltIndexTapListener(MixerPanel parent, int i) {
        owner=parent;
        index=i;
    }

    final MixerPanel owner;
    final int index;

    @Override
    public void onIndexTap(View v) {
        // This uses displayMode3, read at tap time, instead of rowMode.
        owner.onRowAction(index,owner.displayMode3);
    }
}
