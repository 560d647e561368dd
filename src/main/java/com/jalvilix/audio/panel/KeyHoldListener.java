package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

/**
 * Row action that resolves the row index the same way KeyClickListener does.
 */
class KeyHoldListener implements OnReleaseListener
{
  
  final MixerPanel panel;
  final int baseStep;
  final int stepOffset;
  
  
  KeyHoldListener(MixerPanel panel, int baseStep, int stepOffset)
  {  
    this.panel = panel;
    this.baseStep = baseStep;
    this.stepOffset = stepOffset;
  }
  
  
  @Override
  public void onRelease(View view)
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
