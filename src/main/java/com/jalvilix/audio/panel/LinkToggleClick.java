/*
 * Passes a checkable button's new checked state to the panel, which applies it and refreshes.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

class LinkToggleClick implements View.OnClickListener
{
  final MixerPanel panel;


  LinkToggleClick(MixerPanel panel)
  {
    this.panel = panel;
  }


  @Override
  public void onClick(View view)
  {
    // The view must be a CompoundButton, or the cast throws ClassCastException.
    boolean state = ((CompoundButton) view).isChecked();

    panel.setActiveAndRefresh(state);
  }


}
