/*
 * Forwards a long press on a paged row button to the owner's handleRowTouch with this row's index,
 * the mode read at press time and both handlers, returning the owner's answer to Android.
 */
package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

class PagedButtonLongClickListener implements View.OnLongClickListener {
    PagedButtonLongClickListener(MixerPanel parent, int i, Handler h1, Handler h2) {
        owner=parent;
        index=i;
        primaryHandler=h1;
        secondaryHandler=h2;
    }

    final MixerPanel owner;
    final int index;
    final Handler primaryHandler, secondaryHandler;

    @Override
    public boolean onLongClick(View v) {
        // This uses displayMode3. Returning false lets a click follow the long press.
        return owner.handleRowTouch(index,owner.displayMode3,primaryHandler,false,secondaryHandler);
    }
}
