/*
 * Turns user drags of the second aux slider into a channel write whose ids depend on the owner's
 * bankIndex. The slider is then labelled with the written value, and the owner updates the slider
 * view. Banks 0, 1 and 2 map to channel parameters 5, 7 and 9 and to ids 49, 56 and 63, so each
 * bank step adds 2 and 7.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class AuxSliderBListener extends VerticalSeekBarListener {
    final MixerPanel screen;
    final VerticalSeekBar slider;

    AuxSliderBListener(MixerPanel mixer, VerticalSeekBar bar) {
        super();
        screen = mixer;
        slider = bar;
    }

    @Override
    public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
        // Progress set by code skips the write, the label and the view update.
        if (fromUser) {
            // the byte cast wraps progress above 127, e.g. 130 becomes -126, and the label shows
            // that signed value
            byte byteValue = (byte) value;
            int channelParam = -1;
            int paramId = -1;
            // no default case, so banks outside 0 to 2 send -1 for both ids
            switch (screen.bankIndex) {
                case 0:
                    channelParam = 5;
                    paramId = 49;
                    break;
                case 1:
                    channelParam = 7;
                    paramId = 56;
                    break;
                case 2:
                    channelParam = 9;
                    paramId = 63;
                    break;
            }
            screen.setChannelValue(screen.currentChannel, channelParam, byteValue, false, paramId);
            slider.setValueText(String.valueOf(byteValue));
            // Gets the same channel parameter and byte that were just written, so for a bank
            // outside 0 to 2 it also receives -1.
            screen.updateSliderView(screen.currentPatch(), channelParam, byteValue, bar);
        }
    }
}
