/*
 * Turns user drags on a vertical seek bar into writes of parameter 4 on the selected track,
 * showing the written value as a hint.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class PitchSeekListener extends VerticalSeekBarListener
{
  final MixerPanel panel;
  final VerticalSeekBar seekBar;


  PitchSeekListener(MixerPanel panel, VerticalSeekBar seekBar)
  {
    this.panel = panel;
    this.seekBar = seekBar;
  }

  @Override
  public void onValueChanged(VerticalSeekBar verticalSeekBar, int progress, boolean fromUser)
  {
    // Changes not made by the user are ignored, so only drags reach the track.
    if (fromUser)
    {
      // The byte cast keeps the low 8 bits, so progress above 127 wraps negative; 200 becomes -56.
      final byte val;

      val = (byte) progress;
      panel.setTrackParam(panel.selectedTrack, 4, val, false, 6);

      seekBar.showHint(String.valueOf(val));
    }
  }

}
