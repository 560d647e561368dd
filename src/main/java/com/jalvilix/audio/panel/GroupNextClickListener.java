package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * Steps the edit position forward and shows where it now is.
 */
class GroupNextClickListener implements View.OnClickListener
{
  final MixerPanel panel;
  final ButtonGroupPanel group;


  GroupNextClickListener(MixerPanel panel, ButtonGroupPanel group)
  {
    this.panel = panel;
    this.group = group;
  }


  @Override
  public void onClick(View view)
  {
    panel.stepForward();

    // editBar is read after stepping and shown one-based.
    group.container.showHint("Edit-Pos: " + (panel.editBar + 1));
  }


}
