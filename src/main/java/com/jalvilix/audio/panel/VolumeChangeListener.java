/*
 * Turns user moves of a vertical seek bar into a value on the current channel: parameter 2 in
 * second-parameter mode, otherwise parameter 1. It then updates the row sliders, refreshes the
 * matching slot slider when one is shown, and displays the value as a hint.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

class VolumeChangeListener extends VerticalSeekBarListener
{
    final MixerPanel owner;
    final VerticalSeekBar bar;

    VolumeChangeListener(MixerPanel panel, VerticalSeekBar bar)
    {
        owner = panel;
        this.bar = bar;
    }

    @Override
    public void onValueChanged(VerticalSeekBar seekbar, int progress, boolean fromUser)
    {
        // Changes not flagged as coming from the user are ignored, so programmatic moves of the
        // bar write nothing back.
        if (fromUser)
            if (owner.secondParamMode)
            {
                // second parameter is centred around zero
                byte value = (byte)(progress + -100);
                owner.setChannelValue(owner.currentChannel, 2, value, false, 112);
                // Slot updates are skipped entirely while bwSlots is null.
                if (owner.bwSlots != null)
                {
                    owner.updateRowSliders(owner.currentChannel);
                    // A slot slider is refreshed only in layout mode 2, only for channels 0 to 11,
                    // and only when the slots show the same parameter as the bar.
                    if (owner.slotsShowSecondParam && owner.layoutMode == 2 && owner.currentChannel < 12)
                        owner.bwSlots[owner.currentChannel].slider.refresh();
                }
                bar.showHint(ParamFormatter.format(value));
            } else
            {
                // Progress is halved with integer division, so 200 gives 100 and 57 gives 28.
                byte value = (byte)(progress / 2);
                owner.setChannelValue(owner.currentChannel, 1, value, false, 111);
                if (owner.bwSlots != null)
                {
                    owner.updateRowSliders(owner.currentChannel);
                    // Refreshed only when the slots show the first parameter, in layout mode 2,
                    // for channels below 12.
                    if (!owner.slotsShowSecondParam && owner.layoutMode == 2 && owner.currentChannel < 12)
                        owner.bwSlots[owner.currentChannel].slider.refresh();
                }
                bar.showHint(String.valueOf(value));
            }
    }
}
