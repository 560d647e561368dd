/*
 * Dialog button listener that opens the controller's selection dialog for the value at index,
 * passing ErrorReporter.defaultSelection() as the selection argument.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ValueSetClick implements DialogInterface.OnClickListener
{
    final BaseDialogController owner;
    final int index;

    ValueSetClick(BaseDialogController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showSelectDialog(index, ErrorReporter.defaultSelection());
    }
}
