package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * Runs when the override dialog is declined. It moves revertSpinner back to the entry for
 * the stored value without touching the preferences.
 */
class GraphicsClassOverrideCancelListener implements DialogInterface.OnClickListener {

  final GraphicsClassOverrideListener parent;

  GraphicsClassOverrideCancelListener(
      GraphicsClassOverrideListener GraphicsClassOverrideListener) {
    this.parent = GraphicsClassOverrideListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // -1 maps to position 0 and 0..3 to positions 1..4. Any other stored value leaves the
    // selection as it is.
    int stored = parent.owner.prefs.getInt("graphicsClassOverride", parent.defaultValue);
    if (stored == -1) {
      parent.revertSpinner.setSelection(0);

    } else if (stored == 0) {
      parent.revertSpinner.setSelection(1);

    } else if (stored == 1) {
      parent.revertSpinner.setSelection(2);

    } else if (stored == 2) {
      parent.revertSpinner.setSelection(3);

    } else if (stored == 3) {
      parent.revertSpinner.setSelection(4);
    }
  }
}
