package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

/**
 * Long press on a row; the row is chosen the same way as on tap.
 */
class KeyLongClickListener implements View.OnLongClickListener
{
  final MixerPanel panel;
  final int baseStep;
  final int stepOffset;
  final Handler handler;
  final Handler handler1;


  KeyLongClickListener(MixerPanel panel, int baseStep, int stepOffset, Handler handler, Handler handler1)
  {
    this.panel = panel;
    this.baseStep = baseStep;
    this.stepOffset = stepOffset;
    this.handler = handler;
    this.handler1 = handler1;
  }


  @Override
  public boolean onLongClick(View view)
  {
    final int value;
    
    if (panel.transposeMode == 1)
      value = baseStep + stepOffset;
    else
      value = baseStep;

    // The handler's result decides whether the long press is consumed.
    return panel.handleRowTouch(value,panel.currentMode,handler,false,handler1);
  }


}
