package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.ViewActionListener;

class GridReleaseClick implements ViewActionListener
{

  final MixerPanel panel;


  GridReleaseClick(MixerPanel panel)
  {
    this.panel = panel;
  }
  
  
  @Override
  public void onAction(View view)
  {    
    view.postDelayed(panel.releaseRunnable, 20);
  }  
  
  
}
