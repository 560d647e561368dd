package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.panels.EditListener;

/**
 * Switches the panel to the unipolar scale and redraws the bars.
 */
class RangeDownClickListener implements View.OnClickListener
{
  final MixerPanel panel;
  final VerticalSeekBar seekBar;
  final EditListener channel;


  RangeDownClickListener(MixerPanel panel, EditListener channel, VerticalSeekBar seekBar)
  {
    this.panel = panel;
    this.channel = channel;
    this.seekBar = seekBar;
  }


  @Override
  public void onClick(View view)
  {
    // The panel flag is set first so that the channel and the bar refresh both read the new mode.
    panel.bipolarMode = false;
    channel.setBipolarMode(panel.bipolarMode);
    panel.refreshSeekBars();

    seekBar.refresh();
  }
}
