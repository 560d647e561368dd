/*
 * On tap, reads the given seek bar's current value and shows it as a hint, leaving the bar and the
 * panel unchanged.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class ValueDisplayClick2 implements View.OnClickListener
{
  final MixerPanel panel;
  final VerticalSeekBar seekBar;


  ValueDisplayClick2(MixerPanel panel, VerticalSeekBar seekBar)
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
