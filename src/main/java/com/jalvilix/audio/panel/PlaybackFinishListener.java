/*
 * Timer task that, when run, reinitializes the whole panel, passing false to reinitializeAll.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

class PlaybackFinishListener implements Task
{
  final MixerPanel panel;


  PlaybackFinishListener(MixerPanel panel)
  {
    this.panel = panel;
  }


  @Override
  public void execute()
  {
    panel.reinitializeAll(false);
  }  
  
  
}
