/*
 * Sets BasePanel.effectDialog to null whenever the dialog is dismissed, however that happens, so
 * the panel keeps no reference to a closed dialog.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnDismissListener {

  final BasePanel parent;

  DialogDismissListener2(BasePanel BasePanel) {
    this.parent = BasePanel;
  }

  /** {@inheritDoc} */
  @Override
  public void onDismiss(DialogInterface dialog) {
    parent.effectDialog = null;
  }
}
