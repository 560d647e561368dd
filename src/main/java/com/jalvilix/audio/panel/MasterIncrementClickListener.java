package com.jalvilix.audio.panel;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.jalvilix.audio.panels.VerticalSeekLabelState;

class MasterIncrementClickListener implements View.OnClickListener {
    MasterIncrementClickListener(MixerPanel parent, VerticalSeekLabelState h) {
        owner=parent;
        holder=h;
    }

    final MixerPanel owner;
    final VerticalSeekLabelState holder;

	@Override
	public void onClick(View arg0) {
    	owner.releasePagedStrips();

        // zoom mode: set and rescale the offset when necessary
        final int oldBankSize=owner.bankSize;
        // bankSize is updated before rescaling, so the new and old sizes are both known below.
        final int newBankSize=owner.bankSize=owner.getBankSize();
        // barOffset is rescaled by the size ratio. Going from 8 to 16 turns offset 6 into 3, and
        // offset 5 truncates to 2. Going from 16 to 8 turns 3 into 6. Equal sizes leave it
        // unchanged.
        if(newBankSize>oldBankSize) {
            final float ratio=(float)owner.bankSize/oldBankSize;
            owner.barOffset=(int)((float)owner.barOffset/ratio);
        } else if(newBankSize<oldBankSize) {
            owner.barOffset=(int)((float)oldBankSize/newBankSize*owner.barOffset);
           }
        // The state code and message 1 are sent after the offset is final.
        holder.setStateCode(newBankSize);
        holder.handler.sendEmptyMessage(1);
        
        // save the current state
        final SharedPreferences prefs
           =PreferenceManager.getDefaultSharedPreferences(arg0.getContext());
        SharedPreferences.Editor editor=prefs.edit();
        // Stores the new bank size. apply() writes asynchronously and reports no failure.
        editor.putInt("dpadTrackPadZoom",owner.bankSize);
         // Commit the edits
         editor.apply();
	}
}
