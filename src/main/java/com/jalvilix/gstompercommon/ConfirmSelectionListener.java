/*
 * Commits the route edited in a dialog. It turns the three spinner positions into route values
 * through the owner's decoders, stores the route, refreshes the list if one was given, and closes
 * the dialog.
 */
package com.jalvilix.gstompercommon;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalvilix.audio.midi.MidiRoute;

class ConfirmSelectionListener implements android.view.View.OnClickListener {

    final GlobalSettingsActivity owner;
    final MidiRoute route;
    final Spinner spinnerA;
    final Spinner spinnerB;
    final Spinner spinnerC;
    final int index;
    final int sub;
    final ListView list;
    final AlertDialog dialog;

    ConfirmSelectionListener(GlobalSettingsActivity globalsettingsactivity, MidiRoute midiroute, Spinner spinner, Spinner spinner1, Spinner spinner2, int i, int j, ListView listview, AlertDialog alertdialog) {
        owner = globalsettingsactivity;
        route = midiroute;
        spinnerA = spinner;
        spinnerB = spinner1;
        spinnerC = spinner2;
        index = i;
        sub = j;
        list = listview;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        // Values are read from the spinners at click time, so the stored route reflects the final
        // selections even if the spinner listeners skipped a change.
        route.valueA = owner.decodeA(spinnerA.getSelectedItemPosition());
        route.valueB = owner.decodeB(spinnerB.getSelectedItemPosition());
        route.valueC = owner.decodeC(spinnerC.getSelectedItemPosition());
        owner.storeRoute(index, sub, route);
        // list may be null; in that case the route is stored without redrawing any list.
        if (list != null) {
            owner.refreshList(list, index);
        }
        // cancel() also fires the dialog's cancel listener if one is set, unlike a bare dismiss().
        dialog.cancel();
    }
}
