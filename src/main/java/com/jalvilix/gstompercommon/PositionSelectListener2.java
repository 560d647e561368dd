/*
 * Opens the position picker when the selected-positions radio button is clicked. It passes both
 * radio buttons so the picker's listeners can update them.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.RadioButton;

class PositionSelectListener2 implements View.OnClickListener {
    private final TrackCopyDialogs owner;
    private final int sourceIdx;
    private final RadioButton rbCurrent;
    private final RadioButton rbOther;

    PositionSelectListener2(TrackCopyDialogs owner, int sourceIdx, RadioButton rbCurrent, RadioButton rbOther) {
        this.owner = owner;
        this.sourceIdx = sourceIdx;
        this.rbCurrent = rbCurrent;
        this.rbOther = rbOther;
    }

    @Override
    public void onClick(View view) {
        // Each click opens a new picker, pre-checked from the owner's current selectedIndices.
        owner.showPositionPickerDialog(sourceIdx, rbCurrent, rbOther);
    }

}
