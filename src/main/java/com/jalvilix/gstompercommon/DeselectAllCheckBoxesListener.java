/*
 * Clears all six checkboxes of the copy options dialog, meaning the four copy options and both
 * outputs. With both outputs cleared, CopyOkListener sends destination -1. The owner reference is
 * stored but not read.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CheckBox;

class DeselectAllCheckBoxesListener implements View.OnClickListener {
    private final TrackCopyDialogs owner;
    private final CheckBox checkBox1;
    private final CheckBox checkBox2;
    private final CheckBox checkBox3;
    private final CheckBox checkBox4;
    private final CheckBox checkBox5;
    private final CheckBox checkBox6;

    DeselectAllCheckBoxesListener(TrackCopyDialogs owner, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6) {
        this.owner = owner;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
    }

    @Override
    public void onClick(View view) {
        // setChecked updates each box directly, and CopyOkListener reads these states only when OK
        // is pressed.
        this.checkBox1.setChecked(false);
        this.checkBox2.setChecked(false);
        this.checkBox3.setChecked(false);
        this.checkBox4.setChecked(false);
        this.checkBox5.setChecked(false);
        this.checkBox6.setChecked(false);
    }
}
