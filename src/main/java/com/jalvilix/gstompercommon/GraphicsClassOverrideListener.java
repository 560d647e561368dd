/*
 * Handles a choice in a spinner by mapping positions 0..4 to -1..3 and comparing the result with
 * the "graphicsClassOverride" preference. Choosing -1 is saved at once and leaves
 * "graphicsCacheMode" untouched; any other value opens a non-cancellable confirmation whose
 * buttons pass control to GraphicsClassOverrideConfirmListener or
 * GraphicsClassOverrideCancelListener, which read owner, selectorSpinner and revertSpinner from
 * this object.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.dialog.AlertBuilder;

class GraphicsClassOverrideListener implements AdapterView.OnItemSelectedListener {

  final CoreSettingsSpinnerOpener owner;
  /**
   * Fallback when the preference is absent, and the value kept for any position outside 0..4.
   */
  final int  defaultValue;
  final Spinner selectorSpinner;
  final Spinner revertSpinner;

  GraphicsClassOverrideListener(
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

    // Spinner position 0 stands for -1, the others for the override classes 0..3.
    int  newValue = defaultValue;
    switch (position) {
      case 0:
        newValue = -1;
        break;
      case 1:
        newValue = 0;
        break;
      case 2:
        newValue = 1;
        break;
      case 3:
        newValue = 2;
        break;
      case 4:
        newValue = 3;
        break;
    }

    // Worked through: position 3 gives 2; if 2 is already stored nothing happens, otherwise the
    // dialog asks first, because only -1 skips confirmation.
    if (newValue != owner.prefs.getInt("graphicsClassOverride", defaultValue)) {
      if (newValue == -1) {

        SharedPreferences.Editor editor = owner.prefs.edit();
        editor.putInt("graphicsClassOverride", newValue);
        editor.apply();

      } else {
        Resources res = owner.owner.activity.getResources();
        new AlertBuilder(owner.owner.activity)
        .setIcon(DrawableRes.alertIcon)
        .setTitle(res.getString(StringRes.confirmTitle))
        .setMessage(res.getString(StringRes.graphicsClassOverrideMessage, AppInfo.appName))
        .setCancelable(false)
        .setPositiveButton(res.getString(StringRes.positiveLabel), new GraphicsClassOverrideConfirmListener(this, newValue))
        .setNegativeButton(res.getString(StringRes.negativeLabel), new GraphicsClassOverrideCancelListener(this))
        .show();
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public void onNothingSelected(AdapterView parent) {
  }
}
