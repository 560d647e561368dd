/*
 * Toggles the selected track's steps in the model, resetting the latch first in edit mode, then
 * redraws either rows, all steps and the keyboard row or only step states, depending on
 * defaultSelect.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class StepToggleClick implements View.OnClickListener
{
  final MixerPanel panel;


  StepToggleClick(MixerPanel panel)
  {
    this.panel = panel;
  }


  @Override
  public void onClick(View view)
  { 
    if(panel.editMode)
      panel.resetLatch();
    
    panel.mixerModel().toggleSteps(panel.selectedTrack,panel.defaultSelect);
    panel.refreshValues();
    
    if(panel.defaultSelect)
    {
      panel.refreshAllRows();
      panel.refreshAllSteps();
      panel.refreshKeyboardRowSteps(panel.selectedTrack);
    }
    else
      panel.refreshStepStates();
  }
  
  
}
