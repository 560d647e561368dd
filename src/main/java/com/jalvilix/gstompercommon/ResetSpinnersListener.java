/*
 * Sets the route dialog's three spinners back to the positions the owner's encoders give for -2,
 * -3 and -3.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.Spinner;

class ResetSpinnersListener implements android.view.View.OnClickListener {

    final GlobalSettingsActivity owner;
    final Spinner spinnerA;
    final Spinner spinnerB;
    final Spinner spinnerC;

    ResetSpinnersListener(GlobalSettingsActivity globalsettingsactivity, Spinner spinner, Spinner spinner1, Spinner spinner2) {
        owner = globalsettingsactivity;
        spinnerA = spinner;
        spinnerB = spinner1;
        spinnerC = spinner2;
    }

    @Override
    public void onClick(View view) {
        // Only the spinner selections change here; the route fields follow only through whatever
        // selection listeners the spinners carry.
        spinnerA.setSelection(owner.encodeA(-2));
        spinnerB.setSelection(owner.encodeB(-3));
        spinnerC.setSelection(owner.encodeC(-3));
    }
}
