/*
 * On release of a held row key, posts the owner's refreshTask to run 20 ms later.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

class RowKeyHoldListener implements OnReleaseListener
{

  final MixerPanel panel;


  RowKeyHoldListener(MixerPanel panel)
  {
    this.panel = panel;
  }
  
  
  @Override
  public void onRelease(View view)
  {    
    view.postDelayed(panel.refreshTask, 20);
  }  
  
  
}
