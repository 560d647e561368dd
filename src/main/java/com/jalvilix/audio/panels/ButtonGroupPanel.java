package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomLinearLayout;
import com.jalvilix.android.common.view.CustomToggleButton;

public class ButtonGroupPanel extends BasePanel {
    public CustomLinearLayout container;
    public CustomButton prevButton;
    public CustomButton nextButton;
    public CustomToggleButton toggleButton;
    public View[] primaryViews;
    public View[] secondaryViews;
    public Drawable iconNormal;
    public Drawable iconHighlight;
    public Drawable iconDim;
    public Drawable iconOn;
    public Drawable iconOff;
    public Drawable iconSelected;
    public Drawable iconAlt;
    public boolean enabled, checked;
    public Drawable iconActive;
    public Drawable iconMuted;
    int selectedIndex, highlightIndex;
    boolean[] flags;
    boolean exclusive;

    private Runnable indexTask = new ButtonGroupSelectTask(this);
    private Runnable highlightTask = new ButtonGroupHighlightTask(this);
    private Runnable toggleTask = new ButtonGroupToggleTask(this);
    private Runnable checkTask = new ButtonGroupCheckTask(this);

    /**
     * Posts through secondaryViews[0], so the array must be non-empty.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        secondaryViews[0].post(indexTask);
    }

    /**
     * primaryViews must be non-empty. When flat is false, state needs an entry for every primary
     * view. The array is kept by reference and read only when the task runs.
     */
    public void setHighlight(int index, boolean flat, boolean[] state) {
        highlightIndex = index;
        exclusive = flat;
        flags = state;
        primaryViews[0].post(highlightTask);
    }

    /**
     * Sets enabled, not checked; enabled picks the toggle's icon.
     */
    public void setToggled(boolean on) {
        enabled = on;
        toggleButton.post(toggleTask);
    }

    /**
     * Posts only when checked changes; checked starts false.
     */
    public void setEnabledState(boolean on) {
        if (on != checked) {
            checked = on;
            toggleButton.post(checkTask);
        }
    }
}
