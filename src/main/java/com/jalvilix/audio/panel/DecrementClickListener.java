/*
 * Lowers one value of the current channel by one. adjustTarget picks length (0), offset (1) or
 * amount (2), and nothing happens unless isPageAvailable accepts the channel.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class DecrementClickListener implements View.OnClickListener
{
    final MixerPanel owner;

    DecrementClickListener(MixerPanel panel)
    {
        owner = panel;
    }

    public void onClick(View view)
    {
        if (owner.isPageAvailable(view.getContext(), owner.currentChannel))
        {
            // Any other adjustTarget changes nothing, but the rows are still redrawn.
            switch (owner.adjustTarget)
            {
                case 0:
                    owner.model.adjustLength(owner.currentChannel, -1);
                    break;

                case 1:
                    owner.model.adjustOffset(owner.currentChannel, -1);
                    break;

                case 2:
                    owner.model.adjustAmount(owner.currentChannel, -1);
                    break;
            }
            // The view is refreshed only after the model change, so it shows the new value.
            owner.refreshRowValues();
            owner.refreshTrackNotes();
        }
    }
}
