package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.ViewActionListener;

/**
 * Row action that resolves the row index the same way NoteRepeatClick does.
 */
class NoteStepClick implements ViewActionListener
{
  
  final MixerPanel panel;
  final int baseStep;
  final int stepOffset;
  
  
  NoteStepClick(MixerPanel panel, int baseStep, int stepOffset)
  {  
    this.panel = panel;
    this.baseStep = baseStep;
    this.stepOffset = stepOffset;
  }
  
  
  @Override
  public void onAction(View view)
  {
    final int value;    
    
    // Only transpose mode 1 adds stepOffset.
    if(panel.transposeMode==1)
      value = baseStep+stepOffset;
    else  
      value = baseStep;
    
    panel.onRowAction(value,panel.currentMode);    
  } 
  
  
}
