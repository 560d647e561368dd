/*
 * On long press, sets the bar back to its default progress by calling the bar's own seek listener
 * as if the user had moved it. It then redraws the panel and shows the value as a hint.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class VolumeLongClickListener implements View.OnLongClickListener
{
    final MixerPanel owner;
    final VerticalSeekBar bar;

    VolumeLongClickListener(MixerPanel panel, VerticalSeekBar bar)
    {
        owner = panel;
        this.bar = bar;
    }

    public boolean onLongClick(View view)
    {
        // reset the bar to its default value
        int progress = bar.getDefaultProgress();
        // Passing true lets a listener that ignores non-user changes, such as
        // VolumeChangeListener, apply the value.
        bar.getSeekListener().onValueChanged(bar, progress, true);
        owner.redraw();
        // The hint shows the raw progress, not the halved or shifted value that
        // VolumeChangeListener derives from it.
        bar.showHint(String.valueOf(progress));
        return true;
    }
}
