package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

/**
 * Tap on a channel's second sound button; the panel state is read at tap time.
 */
class SecondButtonClickListener implements View.OnClickListener
{
  final MixerPanel panel;
  final ButtonParams channel;


  SecondButtonClickListener(MixerPanel panel, ButtonParams channel)
  {
    this.panel = panel;
    this.channel = channel;
  }


  @Override
  public void onClick(View view)
  {
    // The mode and edit flags are passed as they stand at tap time.
    panel.handleSwitchC(panel.currentMode,panel.editMode, channel, view.getContext());
  }



}
