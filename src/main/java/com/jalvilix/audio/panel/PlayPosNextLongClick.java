package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * Long press that moves the play position forward by one.
 */
class PlayPosNextLongClick implements View.OnLongClickListener
{
  final MixerPanel panel;
  final ButtonGroupPanel group;


  PlayPosNextLongClick(MixerPanel panel, ButtonGroupPanel group)
  {
    this.panel = panel;
    this.group = group;
  }


  @Override
  public boolean onLongClick(View view)
  {
    panel.movePlayPos(panel.playPos + 1);

    // playPos is read after the move and shown one-based.
    group.container.showHint("Play-Pos: " + (panel.playPos + 1));

    return true;
  }


}
