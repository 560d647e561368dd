/*
 * Click listener bound to one preset bank button and its mixer panel.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.TooltipStateButton;

/**
 * Only refreshes the tooltip of the preset bank button.
 */
class PagedTooltipClickListener implements View.OnClickListener
{
  final MixerPanel panel;
  /**
   * The button is fixed at construction, so each listener instance refreshes the tooltip of
   * exactly one button.
   */
  final TooltipStateButton presetBank;


  PagedTooltipClickListener(MixerPanel panel, TooltipStateButton presetBank)
  {
    this.panel = panel;
    this.presetBank = presetBank;
  }
  

  @Override
  public void onClick(View view)
  {
    presetBank.updateToolTip();
  }
  
  
}
