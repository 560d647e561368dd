/*
 * On long press, hands the key index, the current display mode and both handlers to
 * handleKeyEvent, with false as the fourth argument. Its result is returned, so the press is
 * consumed only when it is true.
 */
package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

class NoteLongClickListener implements View.OnLongClickListener
{
    final MixerPanel owner;
    final int index;
    final Handler handler;
    final Handler handler2;

    NoteLongClickListener(MixerPanel panel, int index, Handler handler, Handler handler2)
    {
        owner = panel;
        this.index = index;
        this.handler = handler;
        this.handler2 = handler2;
    }

    public boolean onLongClick(View view)
    {
        return owner.handleKeyEvent(index, owner.displayMode2, handler, false, handler2);
    }
}
