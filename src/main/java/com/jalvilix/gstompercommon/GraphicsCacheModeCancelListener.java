package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class GraphicsCacheModeCancelListener implements DialogInterface.OnClickListener {

  final GraphicsCacheModeListener parent;

  GraphicsCacheModeCancelListener(
      GraphicsCacheModeListener GraphicsCacheModeListener) {
    this.parent = GraphicsCacheModeListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Maps the stored value back to its position: -1 to 0, 1 to 1, 2 to 2. Other values leave
    // the selection unchanged.
    int stored = parent.owner.prefs.getInt("graphicsCacheMode", parent.defaultValue);
    if (stored == -1) {
      parent.revertSpinner.setSelection(0);

    } else if (stored == 1) {
      parent.revertSpinner.setSelection(1);

    } else if (stored == 2) {
      parent.revertSpinner.setSelection(2);
    }
  }
}
