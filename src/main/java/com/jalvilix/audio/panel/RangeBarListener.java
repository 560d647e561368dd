package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the volume bar to the selected track in one of two scales, chosen by bipolarMode.
 */
class RangeBarListener extends VerticalSeekBarListener
{
  final MixerPanel panel;
  final VerticalSeekBar seekBar;


  RangeBarListener(MixerPanel panel, VerticalSeekBar seekBar)
  {
    this.panel = panel;
    this.seekBar = seekBar;
  }

  @Override
  public void onValueChanged(VerticalSeekBar verticalSeekBar, int progress, boolean fromUser)
  {
    // Changes not made by the user are ignored, so programmatic bar updates do not write back to
    // the track.
    if (fromUser)
    {
      final byte val;

      if (panel.bipolarMode)
      {
        // Bipolar scale centred on progress 100: progress 0 gives -100 and 150 gives 50.
        val = (byte) (progress - 100);
        panel.setTrackParam(panel.selectedTrack, 2, val, false, 112);

        // A null bwSlots means there are no slot views to update.
        if (panel.bwSlots != null)
        {
          panel.updateRowSliders(panel.selectedTrack);

          // A slot slider is redrawn only when it shows the same scale that was just written.
          if (panel.slotsShowBipolar)
          {
            // Layout 0 shows tracks below 12; layout 1 shows tracks from 12 up, shifted down by
            // the slot array length.
            if (panel.layoutMode == 0 && panel.selectedTrack<12)
              panel.bwSlots[panel.selectedTrack].slider.refresh();
            else
            if (panel.layoutMode == 1 && panel.selectedTrack>=12)
              panel.bwSlots[panel.selectedTrack - panel.bwSlots.length].slider.refresh();
          }
        }

        seekBar.showHint(ParamFormatter.format(val));

      } else {
        // Unipolar scale at half resolution: progress 200 gives 100 and 255 gives 127.
        val = (byte) (progress / 2);
        panel.setTrackParam(panel.selectedTrack, 27, val, false, 111);

        if (panel.bwSlots != null)
        {
          panel.updateRowSliders(panel.selectedTrack);

          // A slot slider is redrawn only when it shows the unipolar scale.
          if (!panel.slotsShowBipolar)
          {
            if (panel.layoutMode == 0 && panel.selectedTrack<12)
              panel.bwSlots[panel.selectedTrack].slider.refresh();
            else
            if (panel.layoutMode == 1 && panel.selectedTrack>=12)
              panel.bwSlots[panel.selectedTrack - panel.bwSlots.length].slider.refresh();
          }
        }

        // The hint shows the stored value, not the raw bar progress.
        seekBar.showHint(String.valueOf(val));

      }

    }
  }

}
