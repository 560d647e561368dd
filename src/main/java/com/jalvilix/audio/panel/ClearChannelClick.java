/*
 * Clears the selected track on tap, extending to its group in edit mode, then redraws values and
 * step states so the view matches the model.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class ClearChannelClick implements View.OnClickListener
{
  final MixerPanel panel;


  ClearChannelClick(MixerPanel panel)
  {
    this.panel = panel;
  }


  @Override
  public void onClick(View view)
  { 
    panel.mixerModel().clearTrack(panel.selectedTrack,panel.editMode && panel.mixerModel().isGrouped(panel.selectedTrack));
    panel.refreshValues();
    panel.refreshStepStates();
  }

  

}
