package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * Long press that moves the play position forward by one.
 */
class GroupNextLongClickListener implements View.OnLongClickListener
{
  final MixerPanel panel;
  final ButtonGroupPanel group;


  GroupNextLongClickListener(MixerPanel panel, ButtonGroupPanel group)
  {
    this.panel = panel;
    this.group = group;
  }


  @Override
  public boolean onLongClick(View view)
  {
    panel.setPlayPosition(panel.playBar + 1);

    // playPos is read after the move and shown one-based.
    group.container.showHint("Play-Pos: " + (panel.playBar + 1));

    return true;
  }


}
