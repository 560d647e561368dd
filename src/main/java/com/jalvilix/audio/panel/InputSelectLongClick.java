/*
 * Long-press handler that toggles the selected track's input and shows which input is now active.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class InputSelectLongClick implements View.OnLongClickListener
{
  final MixerPanel panel;


  InputSelectLongClick(MixerPanel panel)
  {
    this.panel = panel;
  }

  
  @Override
  public boolean onLongClick(View view)
  {
  
    // toggleInput returns the new state, shown as input 2 when true and input 1 when false.
    boolean state = panel.toggleInput(panel.selectedTrack);
    
    ((CustomButton) view).showHint("Input: " + (state ? "2" : "1"));

    return true;
  }
  

}
