/*
 * Click listener that empties the bound EditText by setting its text to null, which leaves the
 * field blank.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.EditText;

class ClearTextClick implements View.OnClickListener
{
    final BaseDialogController owner;
    final EditText editText;

    ClearTextClick(BaseDialogController owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        editText.setText(null);
    }
}
