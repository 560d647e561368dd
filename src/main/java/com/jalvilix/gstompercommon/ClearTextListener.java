/*
 * Empties the bound EditText when the attached view is clicked. TextView treats the null text as
 * an empty string.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.EditText;

class ClearTextListener implements View.OnClickListener
    {
    final SynthDialogBase owner;
    final EditText input;

    ClearTextListener(SynthDialogBase owner,
                      EditText input)
        {
        this.owner = owner;
        this.input = input;
        }

    @Override
    public void onClick(View v)
        {
        input.setText(null);
        }
    }
