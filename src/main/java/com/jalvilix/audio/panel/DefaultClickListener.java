package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * Toggle that links note and trigger editing through panel.defaultSelect.
 */
class DefaultClickListener implements View.OnClickListener
{
  final MixerPanel panel;


  DefaultClickListener(MixerPanel panel)
  {
    this.panel = panel;
  }


  @Override
  public void onClick(View view)
  {
    // A CompoundButton has already flipped its checked state before onClick runs, so this is the
    // new state.
    boolean state = ((CompoundButton) view).isChecked();

    if(state!=panel.defaultSelect)
      panel.defaultSelect = state;
    
    ((CustomToggleButton) view).showHint("Link Note~Trig: " + (state ? "ON" : "OFF"));
  }


}
