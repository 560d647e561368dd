package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

class PagedButtonHoldListener implements OnReleaseListener {
    PagedButtonHoldListener(MixerPanel parent, int i) {
        owner=parent;
        index=i;
    }

    final MixerPanel owner;
    final int index;

    @Override
    public void onRelease(View v) {
        // This uses displayMode3, read at release time, instead of rowMode.
        owner.onRowAction(index,owner.displayMode3);
    }
}
