/*
 * Handles a change to the second route spinner. It decodes the position into route.valueB and
 * re-tests the conflict with the other route to enable or disable the confirm button.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.jalvilix.audio.midi.MidiRoute;

class SourceSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

    final GlobalSettingsActivity owner;
    final MidiRoute route;
    final Spinner spinnerB;
    final Button button;
    final MidiRoute other;

    SourceSpinnerListener(GlobalSettingsActivity globalsettingsactivity, MidiRoute midiroute, Spinner spinner, Button button1, MidiRoute midiroute1) {
        owner = globalsettingsactivity;
        route = midiroute;
        spinnerB = spinner;
        button = button1;
        other = midiroute1;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        route.valueB = owner.decodeB(spinnerB.getSelectedItemPosition());
        // Runs after every selection, so the button always matches the current combination of
        // values.
        button.setEnabled(!route.conflicts(other));
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
