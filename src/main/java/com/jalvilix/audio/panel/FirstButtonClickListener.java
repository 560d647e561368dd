package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

/**
 * Tap on a channel's first sound button; the mode and edit flags are read from the panel at tap
 * time, not when the listener is built.
 */
class FirstButtonClickListener implements View.OnClickListener
{
  final MixerPanel panel;
  final ButtonParams channel;


  FirstButtonClickListener(MixerPanel panel, ButtonParams channel)
  {
    this.panel = panel;
    this.channel = channel;
  }


  @Override
  public void onClick(View view)
  {
    // Passes the panel's current state so the handler sees any mode change made after
    // construction.
    panel.handleSwitchA(panel.currentMode,panel.editMode, channel, view.getContext());
  }



}
