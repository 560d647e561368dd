/*
 * Long-press handler that resets the given seek bar to zero through its own listener with fromUser
 * true, so it is applied like a drag, then redraws the panel and shows 0.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class ResetValueLongClick implements View.OnLongClickListener
{
  final MixerPanel panel;
  final VerticalSeekBar seekBar;


  ResetValueLongClick(MixerPanel panel, VerticalSeekBar seekBar)
  {
    this.panel = panel;
    this.seekBar = seekBar;
  }


  @Override
  public boolean onLongClick(View view)
  {
    // reset value
    seekBar.getSeekListener().onValueChanged(seekBar,0,true);

    panel.redraw();
    
    seekBar.showHint(String.valueOf(0));

    return true;
  }

  
}
