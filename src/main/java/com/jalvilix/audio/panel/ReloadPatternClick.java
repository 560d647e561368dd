/*
 * Reloads the currently selected track on each tap by handing its index to the panel.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ReloadPatternClick implements View.OnClickListener
{
  final MixerPanel panel;


  ReloadPatternClick(MixerPanel panel)
  {
    this.panel = panel;
  }

  
  @Override
  public void onClick(View view)
  {
    panel.reloadTrack(panel.selectedTrack);
  }      
  
  
}
