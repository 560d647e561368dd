/*
 * On click, reads the stored "nrOfSynthVoices", falling back to ParamSender.nrOfSynthVoices. At 8
 * it may first show a confirmation through DialogUtils.showConfirm with a
 * SynthVoicesConfirmCallback; in every other case it calls
 * GlobalSettingsActivity.getSynthVoicesCount() at once and shows the returned count in
 * synthVoicesCountTitle.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.effect.ParamSender;

class SynthVoicesCountListener implements View.OnClickListener {

  final GlobalSettingsActivity parent;
  final TextView synthVoicesCountTitle;
  final SharedPreferences prefs;

  SynthVoicesCountListener(GlobalSettingsActivity GlobalSettingsActivity,
      SharedPreferences prefs, TextView synthVoicesCountTitle) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
    this.synthVoicesCountTitle = synthVoicesCountTitle;
  }

  @Override
  public void onClick(View v) {

    int voices = prefs.getInt("nrOfSynthVoices", ParamSender.nrOfSynthVoices);

    // The count steps 4, 8, 12, 16: the step from 8 up to 12, the count the dialog names, is asked.
    if (voices == 8) {

      Resources res = parent.getResources();

        // Defaults to true, so the confirmation shows until false is stored under
        // "synVoicesAboveSeqConfirm"; the same key is handed to showConfirm.
        boolean displayDialog = prefs.getBoolean("synVoicesAboveSeqConfirm", true);

        if (displayDialog) {
          DialogUtils.showConfirm(parent.activity,
                  res.getString(StringRes.synthVoicesConfirmTitle),
                  res.getString(StringRes.synthVoicesConfirmMessage, 12),
                  "synVoicesAboveSeqConfirm",
                  new SynthVoicesConfirmCallback(this));

        } else {

          // With the flag false, the call happens straight away, just as it does for any count
          // other than 8.
          voices = parent.getSynthVoicesCount();
          synthVoicesCountTitle.setText(String.valueOf(voices));
        }

    } else {

      voices = parent.getSynthVoicesCount();
      synthVoicesCountTitle.setText(String.valueOf(voices));
    }
  }
}
