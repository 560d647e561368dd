package com.jalvilix.audio.panel;

import android.widget.Toast;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.StringIds;

class PlaySeekListener extends VerticalSeekBarListener {
    PlaySeekListener(MixerPanel parent, VerticalSeekBar object) {
        owner=parent;
        seekBar=object;
    }

    final MixerPanel owner;
    final VerticalSeekBar seekBar;

    @Override
    public void onValueChanged(VerticalSeekBar seekbar, int progress, boolean fromUser) {
        // Only user drags change values. autoStop picks whether the stop value or the start value
        // is edited.
        if(fromUser) {
            if(owner.autoStop) {
                owner.setAutoStopValue(progress);
                seekBar.setValueText(owner.getAutoStopText());
            } else {
                owner.setAutoStartValue(progress);
                seekBar.setValueText(owner.getAutoStartText());
            }
            // The chorus controller follows only when autoStop equals autoStart, and only if a
            // chorus exists.
            if(owner.autoStop==owner.autoStart) {
                if(owner.chorus!=null) owner.chorus.seekBar.setValue(progress);
               }
        }
    }
    
    @Override
    public void onStartTrackingTouch(VerticalSeekBar seekbar) {
        // Start and stop are paired by mode. With autoStop, playback and a stop edit begin here
        // and onStopTrackingTouch ends the edit. Otherwise onStart pairs with onStop.
        if(owner.autoStop) {
            owner.onPlay();
            owner.beginStopEdit();
        	// The hint toast is skipped in quietMode.
        	if(!owner.silent) Toast.makeText(seekbar.getContext(),
        			(seekbar.getResources().getString(StringIds.autoStopHint)),
        			Toast.LENGTH_SHORT).show();
        } else {
            owner.onStart();
            if(!owner.silent) Toast.makeText(seekbar.getContext(),
            		(seekbar.getResources().getString(StringIds.autoStartHint)),
        			Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBar seekbar) {
        // This must match the branch taken in onStartTrackingTouch for the same mode.
        if(owner.autoStop) owner.endStopEdit();
        else owner.onStop();
    }
}
