/*
 * Holds a button group's widgets and icons and updates them through reused Runnables. Each setter
 * writes panel fields and then posts a task to one of the group's views, so the widgets change on
 * the UI thread. A task reads the fields when it runs, not when it is posted, so several calls
 * made before it runs show only the last values. The secondary selection, the primary highlight,
 * the toggle's icon and its checked state each have their own task. The edit, bank, position, link
 * and running setters all share stateTask.
 */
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
    public CustomButton optionButton, positionButton, positionAltButton;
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

    /**
     * Each task is built once and keeps a reference to this panel. Posting the same task again
     * queues another run, which repaints from the fields as they stand at that moment.
     */
    private Runnable indexTask = new ButtonGroupSelectTask(this);
    private Runnable highlightTask = new ButtonGroupHighlightTask(this);
    private Runnable toggleTask = new ButtonGroupToggleTask(this);
    private Runnable checkTask = new ButtonGroupCheckTask(this);

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // secondaryViews needs at least one view. Its first view is only the one the task is
        // posted through; the task repaints all of them.
        secondaryViews[0].post(indexTask);
    }

    public void setHighlight(int index, boolean flat, boolean[] state) {
        highlightIndex = index;
        exclusive = flat;
        flags = state;
        // All three fields are stored before the single post, so the task reads the index, the
        // mode and the flags together.
        primaryViews[0].post(highlightTask);
    }

    public void setToggled(boolean on) {
        enabled = on;
        toggleButton.post(toggleTask);
    }

    public void setEnabledState(boolean on) {
        // The task is posted only when the value changes. checked starts false, so a first call
        // with false queues nothing.
        if (on != checked) {
            checked = on;
            toggleButton.post(checkTask);
        }
    }

    boolean editMode, editState, flatBank, running, playPosLinked;
    int stateLevel, bankOption, linkMode, playPosition;
    private Runnable stateTask = new ButtonGroupStateTask(this);

    /**
     * The detail and loop shapes of the group: edit button (mode checked, state lit, state level),
     * the bank picked among the secondary views with its option, the play position and its link.
     */
    public void setMode(boolean on) {
        editMode = on;
        toggleButton.post(stateTask);
    }

    public void setState(boolean on) {
        editState = on;
        toggleButton.post(stateTask);
    }

    public void setState(int level) {
        stateLevel = level;
        toggleButton.post(stateTask);
    }

    public void setBank(int bank, boolean flat, int option) {
        flatBank = flat;
        bankOption = option;
        // setSelectedIndex posts the selection task before stateTask, both on the first secondary
        // view, so the bank buttons are repainted first.
        setSelectedIndex(bank);
        secondaryViews[0].post(stateTask);
    }

    public void setPlayPosition(int position) {
        playPosition = position;
        positionButton.post(stateTask);
    }

    public void setLinkMode(int mode) {
        linkMode = mode;
        positionButton.post(stateTask);
    }

    public void setPlayPosLinked(boolean linked) {
        playPosLinked = linked;
        primaryViews[0].post(stateTask);
    }

    public void setRunning(boolean isRunning) {
        running = isRunning;
        primaryViews[0].post(stateTask);
    }
}
