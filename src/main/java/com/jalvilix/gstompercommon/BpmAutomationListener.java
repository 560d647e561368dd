/*
 * Turns BPM automation on or off when its switch flips. It sets the flag that ParamSender reads
 * and saves it under "allwBpmAutomation".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.ParamSender;

class BpmAutomationListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final GlobalSettingsActivity owner;
    final SharedPreferences prefs;

    BpmAutomationListener(GlobalSettingsActivity globalsettingsactivity, SharedPreferences sharedpreferences) {
        owner = globalsettingsactivity;
        prefs = sharedpreferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // The static flag changes first, so the new setting takes effect before the preference is
        // saved.
        ParamSender.allowBpmAutomation = flag;
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("allwBpmAutomation", flag);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
