/*
 * Forwards a click on a note key to handleKeyPress, with the key's fixed index, the current
 * display mode and the stored handler.
 */
package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

class NoteClickListener implements View.OnClickListener
{
    final MixerPanel owner;
    /**
     * Set once per key at construction.
     */
    final int index;
    final Handler handler;

    NoteClickListener(MixerPanel panel, int index, Handler handler)
    {
        owner = panel;
        this.index = index;
        this.handler = handler;
    }

    public void onClick(View view)
    {
        owner.handleKeyPress(index, owner.displayMode2, handler);
    }
}
