/*
 * User moves of a vertical seek bar set parameter 11 of the selected track and relabel the bar
 * with the value formatted by the current part's host.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.effect.StepSequencerPart;

class ValueSeekListener2 extends VerticalSeekBarListener {
    ValueSeekListener2(MixerPanel parent, VerticalSeekBar object) {
        owner=parent;
        seekBar=object;
    }

    final MixerPanel owner;
    final VerticalSeekBar seekBar;

    @Override
    public void onValueChanged(VerticalSeekBar seekbar, int progress, boolean fromTouch) {
    	if(fromTouch) {
	    	// Progress is narrowed to byte, so 100 stays 100, while 200 would become -56.
	    	final byte pp=(byte)progress;
	    	
	    	final StepSequencerPart ix = owner.getCurrentPart();
	        owner.setTrackParam(owner.selectedTrack,11, pp,false,1);
	        seekBar.setValueText(((ModeSelector)ix.host).formatPrimaryValue(pp));
    	}
    }

}
