package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.DynamicTextView;

public class NumberLabel extends BasePanel {
    public DynamicTextView numberText;
    /** The text as the step sequencer screen fills it; the binders take it as numberText. */
    public DynamicTextView label;
    String numberValue;

    private Runnable updateTask = new NumberLabelTask(this);

    /**
     * Shown one-based, so number 0 displays "1". The text is built before posting.
     */
    public void setNumber(int number) {
        numberValue = String.valueOf(number + 1);
        numberText.post(updateTask);
    }
}
