/*
 * Maps user drags on an XY pad to two parameters of the selected track and writes formatted labels
 * back to the pad.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.XyPadChangeListener;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.panels.ChannelPanel;

class PadPositionListener extends XyPadChangeListener {
    PadPositionListener(MixerPanel parent, XyPad p, ChannelPanel pp) {
        owner=parent;
        pad=p;
        params=pp;
    }

    final MixerPanel owner;
    final XyPad pad;
    final ChannelPanel params;

    @Override
    public void onPositionChanged(XyPad object, int x, int y, boolean fromUser) {
        // Only user drags write parameters, so programmatic moves are ignored.
        if(fromUser) {
            ModeSelector ch3 = (ModeSelector)owner.getCurrentPart().host;
            // Y goes to parameter 11 and X to parameter 12, each cast to byte.
            owner.setTrackParam(owner.selectedTrack, 11,(byte)y,false,1);
            owner.setTrackParam(owner.selectedTrack,12, (byte)x,false,2);
            pad.setValueText(params.normalValue + ch3.formatSecondaryValue((byte)x),params.alternateValue + ch3.formatPrimaryValue((byte)y));
        }
    }
}
