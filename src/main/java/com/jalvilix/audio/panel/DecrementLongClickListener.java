/*
 * Long-press form of the decrement: lowers the current channel's length, offset or amount by a
 * coarse step chosen from adjustTarget. It runs only when isPageAvailable accepts the channel.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class DecrementLongClickListener implements View.OnLongClickListener
{
    final MixerPanel owner;

    DecrementLongClickListener(MixerPanel panel) {
        owner = panel;
    }

    public boolean onLongClick(View view)
    {
        if (owner.isPageAvailable(view.getContext(), owner.currentChannel))
        {
            switch (owner.adjustTarget)
            {
                case 0:
                    // step size follows the grouping of the current mode
                    int i = 0;
                    // Example: a step count of 6 or 12 gives a step of 3, and 8 or 16 gives 4. Any
                    // count not listed leaves i at 0, so the length stays as it is.
                    switch (owner.getStepCount())
                    {
                        case 3:
                        case 6:
                        case 12:
                            i = 3;
                            break;

                        case 4:
                        case 8:
                        case 16:
                            i = 4;
                            break;
                    }
                    owner.model.adjustLength(owner.currentChannel, -i);
                    break;

                case 1:
                    // A long press moves the offset by 15, against 1 for a short click.
                    owner.model.adjustOffset(owner.currentChannel, -15);
                    break;

                case 2:
                    // A long press moves the amount by 10, against 1 for a short click.
                    owner.model.adjustAmount(owner.currentChannel, -10);
                    break;
            }
            owner.refreshRowValues();
            owner.refreshTrackNotes();
        }
        // Returns true even when the page is unavailable, so the long press is consumed either
        // way.
        return true;
    }
}
