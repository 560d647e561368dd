/*
 * On tap, resets the panel's state, then shows a warning through the view's context when
 * transposeMode is 1.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class RandomizeClick implements View.OnClickListener
{
  final MixerPanel panel;


  RandomizeClick(MixerPanel panel)
  {
    this.panel = panel;
  }


  @Override
  public void onClick(View view)
  { 
    panel.resetState();
    
    if(panel.transposeMode==1)
      panel.showMissingSequencerWarning(view.getContext());
  }
  

}
