/*
 * Click handler for the radio button that chooses specific positions. It opens the position list
 * dialog and passes the mode, title and both radio buttons so that dialog can update them.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.RadioButton;

class PositionRadioListener implements View.OnClickListener {
    final SelectionDialogs owner;
    final int mode;
    final String title;
    final RadioButton radioA;
    final RadioButton radioB;

    PositionRadioListener(SelectionDialogs owner, int mode, String title, RadioButton radioA, RadioButton radioB) {
        this.owner = owner;
        this.mode = mode;
        this.title = title;
        this.radioA = radioA;
        this.radioB = radioB;
    }

    public void onClick(View view) {
        owner.showPositionListDialog(mode,title,radioA,radioB);
    }
}
