package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * Long press that flips the link between edit and play positions.
 */
class GroupOptionLongClickListener implements View.OnLongClickListener
{
  final MixerPanel panel;
  final ButtonGroupPanel group;


  GroupOptionLongClickListener(MixerPanel panel, ButtonGroupPanel group)
  {
    this.panel = panel;
    this.group = group;
  }


  @Override
  public boolean onLongClick(View view)
  {
    panel.setEditPlayPosLinked(!panel.active2,view.getContext());

    // The flag is read after the call, so the hint shows the resulting state.
    group.container.showHint("Link Edit/Play-Pos: " + (panel.active2 ? "ON" : "OFF"));

    return true;
  }


}
