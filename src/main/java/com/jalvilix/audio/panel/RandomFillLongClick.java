/*
 * Long-press handler that randomizes the selected track from the panel's octave base, selection
 * flags, edit bar and selected positions, then redraws and shows a hint.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class RandomFillLongClick implements View.OnLongClickListener
{
  final MixerPanel panel;


  RandomFillLongClick(MixerPanel panel)
  {
    this.panel = panel;
  }


  @Override
  public boolean onLongClick(View view)
  {
    // In edit mode the latch is reset before the model changes.
    if(panel.editMode)
      panel.resetLatch();
    
    panel.mixerModel().randomize(panel.selectedTrack,panel.octaveBase,panel.defaultSelect,
                           panel.applyToSelected,panel.editBar,panel.selectedPositions);
    panel.refreshValues();

    // With defaultSelect set, rows, all steps and the track's keyboard row are redrawn; otherwise
    // only step states.
    if(panel.defaultSelect)
    {
      panel.refreshAllRows();
      panel.refreshAllSteps();
      panel.refreshKeyboardRowSteps(panel.selectedTrack);
    }
    else
      panel.refreshStepStates();
    
    ((CustomButton) view).showHint("Random");

    return true;
  }    
  
    
}
