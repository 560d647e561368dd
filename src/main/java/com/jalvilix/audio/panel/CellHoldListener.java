/*
 * When the view is released, the panel's refreshTask is posted on that view's queue to run after a
 * 20 millisecond delay.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

/**
 * Release action that schedules the shared release task.
 */
class CellHoldListener implements OnReleaseListener
{

  final MixerPanel panel;


  CellHoldListener(MixerPanel panel)
  {    
    this.panel = panel;
  }
  
  
  @Override
  public void onRelease(View view)
  {    
    view.postDelayed(panel.refreshTask, 20);
  } 

  
}
