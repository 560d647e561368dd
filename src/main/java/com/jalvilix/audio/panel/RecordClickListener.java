/*
 * Each tap reads the toggle's checked state, which the button has already flipped before onClick.
 * It passes that state, with the view's context, to setEditMode.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Edit mode follows the toggle's new checked state.
 */
class RecordClickListener implements View.OnClickListener
{
  final MixerPanel panel;


  RecordClickListener(MixerPanel panel)
  {
    this.panel = panel;
  }


  @Override
  public void onClick(View view)
  {
    boolean state = ((CompoundButton) view).isChecked();

    panel.setEditMode(state,view.getContext());
  }


}
