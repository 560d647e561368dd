/*
 * Starts MIDI learn for a route dialog. It registers one Handler as both the MIDI and the UI
 * handler of the mixer panel, swaps two texts and locks the editing controls until that handler's
 * message arrives. MidiLearnHandler.handleMessage fills the route and unlocks the controls again.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

class MidiLearnClickListener implements android.view.View.OnClickListener {

    final GlobalSettingsActivity owner;
    final Handler handler;
    final TextView hiddenText;
    final TextView shownText;
    final Spinner spinnerA;
    final Spinner spinnerB;
    final Spinner spinnerC;
    final View viewA;
    final View viewB;
    final Button button;

    MidiLearnClickListener(GlobalSettingsActivity globalsettingsactivity, Handler handler1, TextView textview, TextView textview1, Spinner spinner, Spinner spinner1, Spinner spinner2, View view, View view1, Button button1) {
        owner = globalsettingsactivity;
        handler = handler1;
        hiddenText = textview;
        shownText = textview1;
        spinnerA = spinner;
        spinnerB = spinner1;
        spinnerC = spinner2;
        viewA = view;
        viewB = view1;
        button = button1;
    }

    @Override
    public void onClick(View view) {
        // The same handler object is given to both hooks, so whichever path delivers the learned
        // event reaches the same handleMessage.
        owner.mixerPanel.setMidiHandler(handler);
        owner.mixerPanel.setUiHandler(handler);
        // Swaps which of the two texts is visible while waiting for input.
        hiddenText.setVisibility(View.GONE);
        shownText.setVisibility(View.VISIBLE);
        // The spinners, both views and the button stay disabled until MidiLearnHandler re-enables
        // them.
        spinnerA.setEnabled(false);
        spinnerB.setEnabled(false);
        spinnerC.setEnabled(false);
        viewA.setEnabled(false);
        viewB.setEnabled(false);
        button.setEnabled(false);
        // Records a MIDI / LEARN event through the owner's context.
        owner.context.trackEvent("MIDI", "LEARN");
    }
}
