package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * Keeps the group's checked flag and the panel locks in step with the toggle.
 */
class GroupOptionClickListener implements View.OnClickListener
{
  final MixerPanel panel;
  final ButtonGroupPanel group;


  GroupOptionClickListener(MixerPanel panel, ButtonGroupPanel group)
  {
    this.panel = panel;
    this.group = group;
  }


  @Override
  public void onClick(View view)
  {
    boolean state = ((CompoundButton) view).isChecked();

    // The group flag is updated before the locks are set.
    group.checked = state;
    panel.setAccentChained(state);
  }


}
