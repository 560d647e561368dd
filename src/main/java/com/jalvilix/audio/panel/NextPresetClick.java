/*
 * Raises the panel's octave base by one per tap, passing true as setOctaveBase's second argument.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class NextPresetClick implements View.OnClickListener
{
  final MixerPanel panel;


  NextPresetClick(MixerPanel panel)
  {
    this.panel = panel;
  }


  @Override
  public void onClick(View view)
  {
    panel.setOctaveBase(panel.octaveBase+1,true);
  }
}
