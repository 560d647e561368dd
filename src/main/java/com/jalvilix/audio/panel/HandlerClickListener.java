package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

import com.jalvilix.base.util.TapTracker;

class HandlerClickListener implements View.OnClickListener {
    HandlerClickListener(MixerPanel parent, int i, Handler h) {
        owner=parent;
        index=i;
        handler=h;
        // Each listener owns its own TapTracker, so taps are tracked separately per row index.
        tracker=new TapTracker();
    }

    final MixerPanel owner;
    final int index;
    final Handler handler;
    final TapTracker tracker;

    @Override
    public void onClick(View v) {
        // rowMode is read at click time.
        owner.onRowPressed(index,owner.rowMode,handler,tracker,v);
    }
}
