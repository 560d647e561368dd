package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.ViewActionListener;

/**
 * Release action that schedules the shared release task.
 */
class KeyReleaseClick implements ViewActionListener
{

  final MixerPanel panel;


  KeyReleaseClick(MixerPanel panel)
  {    
    this.panel = panel;
  }
  
  
  @Override
  public void onAction(View view)
  {    
    view.postDelayed(panel.releaseRunnable, 20);
  } 

  
}
