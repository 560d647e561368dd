/*
 * Handles a choice in a spinner by mapping its position to an int and comparing that with the
 * "graphicsCacheMode" preference. Choosing -1 is written straight away; choosing 1 or 2 opens a
 * confirmation whose buttons hand off to GraphicsCacheModeConfirmListener and
 * GraphicsCacheModeCancelListener, which reach back through this object for owner, selectorSpinner
 * and revertSpinner.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.dialog.AlertBuilder;

class GraphicsCacheModeListener implements AdapterView.OnItemSelectedListener {

  final CoreSettingsSpinnerOpener owner;
  /**
   * Fallback when the preference is missing, and the value kept for any position outside 0..2.
   */
  final int defaultValue;
  final Spinner selectorSpinner;
  final Spinner revertSpinner;

  GraphicsCacheModeListener(
      CoreSettingsSpinnerOpener CoreSettingsSpinnerOpener,
      int defaultValue,
      Spinner selectorSpinner,
      Spinner revertSpinner) {
    this.owner = CoreSettingsSpinnerOpener;
    this.defaultValue = defaultValue;
    this.selectorSpinner = selectorSpinner;
    this.revertSpinner = revertSpinner;
  }

  /** {@inheritDoc} */
  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id) {

    // Spinner position 0 stands for -1, the others for the cache modes 1 and 2.
    int newValue = defaultValue;
    switch (position) {
      case 0:
        newValue = -1;
        break;
      case 1:
        newValue = 1;
        break;
      case 2:
        newValue = 2;
        break;
    }

    // A selection equal to the stored value does nothing, so selecting the current entry again
    // never writes or opens the dialog; for example, stored 2 and position 2 stop here.
    if (newValue != owner.prefs.getInt("graphicsCacheMode", defaultValue)) {
      if (newValue == -1) {

        SharedPreferences.Editor editor = owner.prefs.edit();
        editor.putInt("graphicsCacheMode", newValue);
        editor.apply();

      } else {
        Resources res = owner.owner.activity.getResources();
        // The dialog is not cancellable, so back presses and outside touches cannot close it, and
        // it ends through one of the two buttons.
        new AlertBuilder(owner.owner.activity)
        .setIcon(DrawableRes.alertIcon)
        .setTitle(res.getString(StringRes.confirmTitle))
        .setMessage(res.getString(StringRes.graphicsCacheModeMessage, AppInfo.appName))
        .setCancelable(false)
        .setPositiveButton(res.getString(StringRes.positiveLabel), new GraphicsCacheModeConfirmListener(this, newValue))
        .setNegativeButton(res.getString(StringRes.negativeLabel), new GraphicsCacheModeCancelListener(this))
        .show();
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public void onNothingSelected(AdapterView parent) {
  }
}
