/*
 * Runs when a cache mode change is confirmed: stores newValue as "graphicsCacheMode", resets
 * "graphicsClassOverride" to -1 and moves selectorSpinner to position 0.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class GraphicsCacheModeConfirmListener implements DialogInterface.OnClickListener {

  final GraphicsCacheModeListener parent;
  final int newValue;

  GraphicsCacheModeConfirmListener(
      GraphicsCacheModeListener GraphicsCacheModeListener, int newValue) {
    this.parent = GraphicsCacheModeListener;
    this.newValue = newValue;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    SharedPreferences.Editor editor = parent.owner.prefs.edit();
    editor.putInt("graphicsCacheMode", newValue);
    editor.apply();
    // Confirming a cache mode therefore clears the class override, just as confirming an override
    // in GraphicsClassOverrideConfirmListener clears the cache mode.
    editor.putInt("graphicsClassOverride", -1);
    editor.apply();
    parent.selectorSpinner.setSelection(0);
  }
}
