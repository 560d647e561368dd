/*
 * Seek bar listener that writes progress to the engine level and mirrors the engine's resulting
 * level to the channel.
 */
package com.jalvilix.gstompercommon;

import android.widget.SeekBar;

import com.jalvilix.android.common.widget.SeekBarListenerBase;
import com.jalvilix.audio.panels.Channel;

class SeekBarProgressListener extends SeekBarListenerBase
{
    final BaseDialogFragment owner;
    final Channel listener;
    
    SeekBarProgressListener(BaseDialogFragment owner, Channel listener) {
        this.owner = owner;
        this.listener = listener;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)  {
        // Changes made from code skip the engine write, so only user drags change the level; the
        // channel is updated in both cases.
        if (fromUser) owner.engine.setLevel(progress, true, false);
        listener.setLevel(owner.engine.getLevel());
    }
}
