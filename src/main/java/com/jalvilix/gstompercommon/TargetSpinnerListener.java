/*
 * Handles a change to the third route spinner. It decodes the position into route.valueC and
 * re-tests the conflict with the other route to enable or disable the confirm button.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.jalvilix.audio.midi.MidiRoute;

class TargetSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

    final GlobalSettingsActivity owner;
    final MidiRoute route;
    final Spinner spinnerC;
    final Button button;
    final MidiRoute other;

    TargetSpinnerListener(GlobalSettingsActivity globalsettingsactivity, MidiRoute midiroute, Spinner spinner, Button button1, MidiRoute midiroute1) {
        owner = globalsettingsactivity;
        route = midiroute;
        spinnerC = spinner;
        button = button1;
        other = midiroute1;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        route.valueC = owner.decodeC(spinnerC.getSelectedItemPosition());
        // Re-tested after every change, so a conflicting target disables confirmation at once.
        button.setEnabled(!route.conflicts(other));
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
