/*
 * Long-press handler for one button's ButtonParams that passes mode, edit flag, channel and
 * context to handleSwitchF, returning true so the press is consumed.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

class SoundLongClickC implements View.OnLongClickListener
{
  final MixerPanel panel;
  final ButtonParams channel;


  SoundLongClickC(MixerPanel panel, ButtonParams channel)
  {
    this.panel = panel;
    this.channel = channel;
  }

  @Override
  public boolean onLongClick(View view)
  {
    panel.handleSwitchF(panel.currentMode,panel.editMode, channel, view.getContext());

    return true;
  }



}
