package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * Steps the edit position back and shows where it now is.
 */
class GroupPrevClickListener implements View.OnClickListener
{
  final MixerPanel panel;
  final ButtonGroupPanel group;


  GroupPrevClickListener(MixerPanel panel, ButtonGroupPanel group)
  {
    this.panel = panel;
    this.group = group;
  }


  @Override
  public void onClick(View view)
  {
    panel.stepBackward();

    // editBar is read after stepping and shown one-based, so index 0 shows "1".
    group.container.showHint("Edit-Pos: " + (panel.editBar + 1));
  }


}
