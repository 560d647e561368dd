/*
 * Runs when a class override is confirmed: stores newValue as "graphicsClassOverride", resets
 * "graphicsCacheMode" to -1 and moves selectorSpinner to position 0.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class GraphicsClassOverrideConfirmListener implements DialogInterface.OnClickListener {

  final GraphicsClassOverrideListener parent;
  final int newValue;

  GraphicsClassOverrideConfirmListener(
      GraphicsClassOverrideListener GraphicsClassOverrideListener, int newValue) {
    this.parent = GraphicsClassOverrideListener;
    this.newValue = newValue;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    SharedPreferences.Editor editor = parent.owner.prefs.edit();
    editor.putInt("graphicsClassOverride", newValue);
    editor.apply();
    // An active cache mode and an active override are not left in place together after a confirm;
    // GraphicsCacheModeConfirmListener does the reverse reset.
    editor.putInt("graphicsCacheMode", -1);
    editor.apply();
    parent.selectorSpinner.setSelection(0);
  }
}
