package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Moves the octave base down by one.
 */
class PreviousClickListener implements View.OnClickListener
{
  final MixerPanel panel;


  PreviousClickListener(MixerPanel panel)
  {
    this.panel = panel;
  }


  @Override
  public void onClick(View view)
  {
    panel.setOctaveBase(panel.octaveBase-1,true);
  }
}
