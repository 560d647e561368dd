/*
 * Receives the MIDI event caught during learn mode. It copies the event into the route, picks the
 * third value from the MidiRoute.ANY and WILDCARD constants, moves the spinners to match, and then
 * re-enables the controls that MidiLearnClickListener locked. The confirm button is enabled only
 * when the new route does not conflict with the other route.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvilix.audio.midi.MidiRoute;

class MidiLearnHandler extends Handler {

    final GlobalSettingsActivity owner;
    final MidiRoute route;
    final Spinner spinnerA;
    final Spinner spinnerB;
    final Spinner spinnerC;
    final TextView shownText;
    final TextView hiddenText;
    final View viewA;
    final View viewB;
    final Button button;
    final MidiRoute other;

    MidiLearnHandler(GlobalSettingsActivity globalsettingsactivity, MidiRoute midiroute, Spinner spinner, Spinner spinner1, Spinner spinner2, TextView textview, TextView textview1, View view, View view1, Button button1, MidiRoute midiroute1) {
        owner = globalsettingsactivity;
        route = midiroute;
        spinnerA = spinner;
        spinnerB = spinner1;
        spinnerC = spinner2;
        shownText = textview;
        hiddenText = textview1;
        viewA = view;
        viewB = view1;
        button = button1;
        other = midiroute1;
    }

    @Override
    public void handleMessage(Message message) {
        // arg2 goes to valueA and arg1 to valueB, in that crosswise order.
        route.valueA = message.arg2;
        route.valueB = message.arg1;
        // The first two tests compare constants only, so if ANY is -2, or ANY equals WILDCARD, the
        // same branch is taken for every message. Only when neither holds does the result depend
        // on the message: valueC becomes ANY when valueB equals WILDCARD, and -2 otherwise.
        if (MidiRoute.ANY == -2) {
            route.valueC = -2;
        } else
        if (MidiRoute.ANY == MidiRoute.WILDCARD) {
            route.valueC = route.valueB;
        } else
        if (route.valueB == MidiRoute.WILDCARD && MidiRoute.ANY != MidiRoute.WILDCARD) {
            route.valueC = MidiRoute.ANY;
        } else {
            route.valueC = -2;
        }
        // Each value goes through the owner's encoder to get the spinner position that shows it.
        spinnerA.setSelection(owner.encodeA(route.valueA));
        spinnerB.setSelection(owner.encodeB(route.valueB));
        spinnerC.setSelection(owner.encodeC(route.valueC));
        shownText.setVisibility(View.VISIBLE);
        hiddenText.setVisibility(View.GONE);
        spinnerA.setEnabled(true);
        spinnerB.setEnabled(true);
        spinnerC.setEnabled(true);
        viewA.setEnabled(true);
        viewB.setEnabled(true);
        // Checked after all three values are set, so the conflict test sees the complete learned
        // route.
        button.setEnabled(!route.conflicts(other));
    }
}
