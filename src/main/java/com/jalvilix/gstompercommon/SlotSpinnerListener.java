/*
 * Handles a change to the first route spinner. It decodes the position into route.valueA and
 * re-tests the conflict with the other route to enable or disable the confirm button. It also sets
 * whether the third spinner can be used.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.jalvilix.audio.midi.MidiRoute;

class SlotSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

    final GlobalSettingsActivity owner;
    final MidiRoute route;
    final Spinner spinnerA;
    final Button button;
    final MidiRoute other;
    final Spinner spinnerC;

    SlotSpinnerListener(GlobalSettingsActivity globalsettingsactivity, MidiRoute midiroute, Spinner spinner, Button button1, MidiRoute midiroute1, Spinner spinner1) {
        owner = globalsettingsactivity;
        route = midiroute;
        spinnerA = spinner;
        button = button1;
        other = midiroute1;
        spinnerC = spinner1;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        route.valueA = owner.decodeA(spinnerA.getSelectedItemPosition());
        // The conflict test runs before the third spinner is adjusted, so it uses the valueC the
        // route already has.
        button.setEnabled(!route.conflicts(other));
        // A first value of -1 forces the third spinner to the position for -2 and locks it. Any
        // other value unlocks it without changing its selection.
        if (route.valueA == -1) {
            spinnerC.setSelection(owner.encodeC(-2));
            spinnerC.setEnabled(false);
            return;
        } else {
            spinnerC.setEnabled(true);
            return;
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
