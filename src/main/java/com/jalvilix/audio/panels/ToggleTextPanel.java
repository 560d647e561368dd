/*
 * Holds a button, a label and two vertical seek bars. setStates stores both flags and posts one
 * task, so the button's text and look change together on the UI thread, with the latest flags,
 * when the task runs.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicTextView;

public class ToggleTextPanel extends BasePanel {
    public DynamicTextView label;
    public CustomButton toggleButton;
    public VerticalSeekBar seekBar;
    public VerticalSeekBar secondarySeekBar;
    public Drawable iconOn;
    public Drawable iconOff;
    public CharSequence textOn;
    public CharSequence textOff;
    boolean on, highlighted;

    private Runnable updateTask = new ToggleTextPanelTask(this);

    public void setStates(boolean isOn, boolean isHighlighted) {
        on = isOn;
        highlighted = isHighlighted;
        toggleButton.post(updateTask);
    }
}
