package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

import com.jalvilix.util.time.Stopwatch;

/**
 * Row tap that starts a repeat. Each listener owns its own Stopwatch, so repeat state is not shared
 * between rows.
 */
class KeyClickListener implements View.OnClickListener
{
  final MixerPanel panel;
  final int minValue;
  final int stepOffset;
  final Stopwatch repeater;
  final Handler handler;


  KeyClickListener(MixerPanel panel, int minValue, int stepOffset, Handler handler)
  {
    this.panel = panel;
    this.minValue = minValue;
    this.stepOffset = stepOffset;
    this.handler = handler;

    repeater = new Stopwatch();
  }


  @Override
  public void onClick(View view)
  {
    final int value;

    // Transpose mode 1 shifts the row by stepOffset; for example minValue 3 with offset 12 gives
    // 15.
    if (panel.transposeMode == 1)
      value = minValue+stepOffset;
    else
      value = minValue;

    panel.onRowPressed(value,panel.currentMode,handler,repeater,view);
  }
}
