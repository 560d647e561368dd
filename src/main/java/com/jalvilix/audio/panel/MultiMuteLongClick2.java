/*
 * Long-press handler that forwards the current mode to the panel's command handler and, in modes 0
 * and 1, shows the multi-mute flag as a hint.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class MultiMuteLongClick2 implements View.OnLongClickListener
{
  final MixerPanel panel;


  MultiMuteLongClick2(MixerPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public boolean onLongClick(View view)
  {
    boolean result = panel.handleCommand(panel.currentMode);
    
    // The flag is read after handleCommand, so the hint shows the state that call left; other
    // modes show no hint.
    switch(panel.currentMode)
    {
      case 0:
      case 1:
        ((CustomButton) view).showHint("Multi-Mute: " + (panel.model.multiMute ? "ON" : "OFF"));
        break;
    }
    
    return result;
  }





  

}
