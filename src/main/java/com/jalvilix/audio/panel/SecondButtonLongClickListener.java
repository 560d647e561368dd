package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

/**
 * Long press on a channel's second sound button; it pairs with SecondButtonClickListener.
 */
class SecondButtonLongClickListener implements View.OnLongClickListener
{
  final MixerPanel panel;
  final ButtonParams channel;


  SecondButtonLongClickListener(MixerPanel panel, ButtonParams channel)
  {
    this.panel = panel;
    this.channel = channel;
  }

  @Override
  public boolean onLongClick(View view)
  {
    panel.handleSwitchD(panel.currentMode,panel.editMode, channel, view.getContext());

    // Consumes the long press so the click listener does not also run.
    return true;
  }



}
