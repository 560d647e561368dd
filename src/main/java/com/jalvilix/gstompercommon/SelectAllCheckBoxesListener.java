/*
 * Checks all six checkboxes of the copy options dialog, meaning the four copy options and both
 * outputs. That matches the defaults set in TrackCopyDialogs.select, and with both outputs checked
 * CopyOkListener sends destination 0. The owner reference is stored but not read.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CheckBox;

class SelectAllCheckBoxesListener implements View.OnClickListener {
    private final TrackCopyDialogs owner;
    private final CheckBox checkBox1;
    private final CheckBox checkBox2;
    private final CheckBox checkBox3;
    private final CheckBox checkBox4;
    private final CheckBox checkBox5;
    private final CheckBox checkBox6;

    SelectAllCheckBoxesListener(TrackCopyDialogs owner, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6) {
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
        // States change here only; CopyOkListener reads them when OK is pressed.
        this.checkBox1.setChecked(true);
        this.checkBox2.setChecked(true);
        this.checkBox3.setChecked(true);
        this.checkBox4.setChecked(true);
        this.checkBox5.setChecked(true);
        this.checkBox6.setChecked(true);
    }
}
