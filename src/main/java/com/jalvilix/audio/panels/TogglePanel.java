/*
 * Holds seven toggles, three rows and four pairs of on and off icons, and updates them through
 * reused tasks posted to its views. Each setter stores its field first and then posts, so the task
 * reads the latest value when it runs on the UI thread. setActive, setIndex and setSelected post
 * only when the value changes; the other setters post on every call. All six edit-flag setters
 * share one flags task, so changing several of them queues one run per call, each reading all the
 * flags as they stand then.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.jalvilix.android.common.view.CustomLinearLayout;
import com.jalvilix.android.common.view.CustomToggleButton;

public class TogglePanel extends BasePanel {
    public CustomLinearLayout container;
    public CustomToggleButton firstToggle;
    public CustomToggleButton secondToggle;
    public CustomToggleButton thirdToggle;
    public CustomToggleButton fourthToggle;
    public CustomToggleButton fifthToggle;
    public CustomToggleButton sixthToggle;
    public CustomToggleButton seventhToggle;
    public LinearLayout firstRow;
    public LinearLayout secondRow;
    public LinearLayout thirdRow;
    public Drawable iconOn;
    public Drawable iconOff;
    public Drawable iconOnD;
    public Drawable iconOffD;
    public Drawable iconOnAlt;
    public Drawable iconOffAlt;
    public Drawable iconOnB;
    public Drawable iconOffB;
    public float positionX;
    public float positionY;
    public boolean selected;
    public boolean active;
    boolean highlighted;
    boolean pressed;
    boolean visible;
    boolean locked;
    /**
     * index starts at 0, so setIndex(0) before any other index queues nothing.
     */
    int index = 0;

    private Runnable indexTask = new TogglePanelIndexTask(this);
    private Runnable visibleTask = new TogglePanelVisibleTask(this);
    private Runnable activeTask = new TogglePanelActiveTask(this);
    private Runnable highlightTask = new TogglePanelHighlightTask(this);
    private Runnable pressTask = new TogglePanelPressTask(this);
    private Runnable selectTask = new DeviceCheckTask(this);
    private Runnable resetTask = new ButtonDrawableTask(this);

    public void setActive(boolean isActive) {
        // active and selected start false, so a first call with false to setActive or setSelected
        // queues no task.
        if(isActive != active) {
            active = isActive;
            seventhToggle.post(activeTask);
        }
    }

    public void setVisible(boolean isVisible) {
        visible = isVisible;
        seventhToggle.post(visibleTask);
    }

    public void setHighlighted(boolean isHighlighted) {
        highlighted = isHighlighted;
        firstToggle.post(highlightTask);
    }

    public void setPressed(boolean isPressed) {
        pressed = isPressed;
        fifthToggle.post(pressTask);
    }

    public void setIndex(int switchedIndex) {
        if(switchedIndex != index) {
            index = switchedIndex;
            secondRow.post(indexTask);
        }
    }

    public void setSelected(boolean isSelected) {
        if(isSelected != selected) {
            selected = isSelected;
            sixthToggle.post(selectTask);
        }
    }

    public void setLocked(boolean isLocked) {
        locked = isLocked;
        sixthToggle.post(resetTask);
    }

    boolean accentFlag, trigAccentChained, extendedMode, slideFlag, stepEditAutoInit;
    int viewMode;
    private Runnable flagsTask = new TogglePanelFlagsTask(this);

    /**
     * The edit flags, shown on the toggles that switch them: accent (checked) and its chaining
     * (highlight) on the first, the step view mode as the fourth's level, extended edit on the
     * fifth, step-edit auto-init on the sixth, slide on the seventh.
     */
    public void setAccentFlag(boolean on) {
        accentFlag = on;
        firstToggle.post(flagsTask);
    }

    public void setTrigAccentChained(boolean on) {
        trigAccentChained = on;
        firstToggle.post(flagsTask);
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        firstToggle.post(flagsTask);
    }

    public void setExtendedMode(boolean on) {
        extendedMode = on;
        firstToggle.post(flagsTask);
    }

    public void setSlideFlag(boolean on) {
        slideFlag = on;
        firstToggle.post(flagsTask);
    }

    public void setStepEditAutoInit(boolean on) {
        stepEditAutoInit = on;
        firstToggle.post(flagsTask);
    }

    /** Trigger and accent chained: the mixer panel's other name for it (layoutReady). */
    public void setLayoutReady(boolean chained) {
        // Delegates to setTrigAccentChained, so it stores the same field and posts the same flags
        // task.
        setTrigAccentChained(chained);
    }
}
