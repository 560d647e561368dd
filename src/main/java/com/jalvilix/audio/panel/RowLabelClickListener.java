package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

import com.jalvilix.util.time.Stopwatch;

class RowLabelClickListener implements View.OnClickListener {
    RowLabelClickListener(MixerPanel parent, int i, Handler h) {
        owner=parent;
        index=i;
        handler=h;
        // Each listener owns its own Stopwatch, so taps are tracked separately per row index.
        tracker=new Stopwatch();
    }

    final MixerPanel owner;
    final int index;
    final Handler handler;
    final Stopwatch tracker;

    @Override
    public void onClick(View v) {
        // rowMode is read at click time.
        owner.onRowPressed(index,owner.rowMode,handler,tracker,v);
    }
}
