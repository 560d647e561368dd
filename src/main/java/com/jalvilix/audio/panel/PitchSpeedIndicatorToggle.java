/*
 * Handles a click on a per-track toggle. Unchecking, or checking with the prompt disabled, calls
 * setFlagForTrack on the selected track at once. Checking while showPitchSpeedIndConfirm is true
 * opens a confirm dialog instead and hands the outcome to the confirm or cancel callback.
 */
package com.jalvilix.audio.panel;

import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.StringIds;
import com.jalvilix.audio.panels.ChannelPanel;
import com.jalvilix.audio.util.NameFormatter;

   class PitchSpeedIndicatorToggle implements View.OnClickListener {
      final MixerPanel screen;
      final ChannelPanel settings;

      PitchSpeedIndicatorToggle(MixerPanel mixer, ChannelPanel panel) {
         screen = mixer;
         settings = panel;
      }

      public void onClick(View view) {
         boolean isChecked = ((CompoundButton)view).isChecked();
         Resources resources = view.getResources();
         // ask for confirmation before enabling, unless the user turned the prompt off
         if (PreferenceManager.getDefaultSharedPreferences(view.getContext()).getBoolean("showPitchSpeedIndConfirm", true) && isChecked) {
            // The formatted track name fills both the title and the message strings.
            String trackNameFor = NameFormatter.format(screen.selectedTrack);
            // The preference key goes to the dialog helper. The return leaves the track flag
            // untouched until one of the callbacks runs.
            DialogUtils.showConfirm(view.getContext(), resources.getString(StringIds.pitchSpeedTitle, trackNameFor), resources.getString(StringIds.pitchSpeedMessage, trackNameFor), "showPitchSpeedIndConfirm", new PitchSpeedConfirmCallback(this, isChecked), new PitchSpeedCancelCallback(this));
            return;
         }

         screen.setFlagForTrack(isChecked, screen.selectedTrack);
      }
   }
