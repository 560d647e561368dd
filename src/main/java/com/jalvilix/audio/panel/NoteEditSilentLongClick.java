/*
 * A long press flips the mixer's controlsBound flag, saves it under the noteEditSilent preference,
 * mirrors it onto the edit panel's pressed state and shows an ON/OFF hint. An event is logged only
 * when the flag turns on and a logger was supplied.
 */
package com.jalvilix.audio.panel;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.jalvilix.android.common.log.EventLogger;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.audio.panels.TogglePanel;

   class NoteEditSilentLongClick implements View.OnLongClickListener {
      final MixerPanel screen;
      final TogglePanel editPanel;
      final EventLogger logger;

      NoteEditSilentLongClick(MixerPanel mixer, TogglePanel panel, EventLogger log) {
         screen = mixer;
         editPanel = panel;
         logger = log;
      }

      public boolean onLongClick(View view) {
         screen.controlsBound = !screen.controlsBound;
         SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit();
         editor.putBoolean("noteEditSilent", screen.controlsBound);
         // apply() updates the in-memory preferences at once and writes them to disk in the
         // background, so the UI thread does not wait.
         editor.apply();
         editPanel.setPressed(screen.controlsBound);
         ((CustomToggleButton)view).showHint(
              "Note Edit Silent: " + (screen.controlsBound ? "ON" : "OFF"));
         if (screen.controlsBound && logger != null) {
            logger.logEvent("STEPMODE", "NOTEEDIT silent");
         }

         // The press is always consumed, so no normal click follows it.
         return true;
      }
   }
