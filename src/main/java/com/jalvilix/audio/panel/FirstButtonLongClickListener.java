package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

/**
 * Long press on a channel's first sound button; it pairs with FirstButtonClickListener on the same channel.
 */
class FirstButtonLongClickListener implements View.OnLongClickListener
{
  final MixerPanel panel;
  final ButtonParams channel;


  FirstButtonLongClickListener(MixerPanel panel, ButtonParams channel)
  {
    this.panel = panel;
    this.channel = channel;
  }

  @Override
  public boolean onLongClick(View view)
  {
    panel.handleSwitchB(panel.currentMode,panel.editMode, channel, view.getContext());

    // Returning true consumes the long press, so Android does not also fire the button's click
    // listener.
    return true;
  }



}
