/*
 * On tap, reads the given seek bar's current value and shows it as a hint; neither the bar nor the
 * panel is written.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class ValueResetClick implements View.OnClickListener
{
  final MixerPanel panel;
  final VerticalSeekBar seekBar;


  ValueResetClick(MixerPanel panel, VerticalSeekBar seekBar)
  {
    this.panel = panel;
    this.seekBar = seekBar;
  }


  @Override
  public void onClick(View view)
  {
    int level = seekBar.getValue();

    seekBar.showHint(String.valueOf(level));
  }

}
