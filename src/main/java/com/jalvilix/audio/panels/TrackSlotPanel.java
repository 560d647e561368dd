/*
 * Shows one track slot's name, counts, track position, value and action icon. Setters build
 * display strings, or pick the icon, into fields and post a reused task to a view, which copies
 * them into the widgets on the UI thread. setInfo builds the count text and then calls setValue,
 * whose one post shows counts, track and value together. setFlags and setSelected choose the icon
 * through updateIcon, and setFlags always leaves the slot selected.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.DynamicSolidTextView;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;
import com.jalvilix.audio.util.ParamFormatter;
import com.jalvilix.common.text.LabelText;

public class TrackSlotPanel extends BasePanel {
    public DynamicSolidTwWithToolTip nameView;
    public DynamicSolidTextView infoTextView;
    public DynamicSolidTextView trackView;
    public DynamicSolidTextView valueView;
    public CustomPaddingButton actionButton;
    public ProgressBar progressBar;
    public Drawable iconPrimary;
    public Drawable iconSecondary;
    public Drawable iconTertiary;
    public Drawable iconQuaternary;
    public Drawable iconIdle;
    public Drawable iconFirst;
    public Drawable iconSecond;
    public Drawable iconHidden;
    String shortName;
    String fullName;
    String trackInfo;
    String valueInfo;
    /**
     * Starts empty, so the text task shows no counts until setInfo runs. Calling setValue alone
     * keeps whatever setInfo last built.
     */
    String countText = "";
    public String countUnit;
    public String secondaryUnit;
    public String valueUnit;
    public String unitLabel;
    public int minValue, maxValue, stepValue;
    public boolean selected;

    boolean active, playable, recordable, loopable, hasTooltip;
    boolean iconActive;
    Drawable currentIcon;

    private int maxLength;
    private Runnable nameTask = new TrackSlotNameTask(this);
	private Runnable infoTask = new TrackSlotTextTask(this);
	private Runnable iconTask = new TrackSlotIconTask(this);
	private Runnable valueTask = new TrackSlotSelectionTask(this);
	
	/**
	 * maxNameLength is passed to LabelText.abbreviate for the shown name.
	 */
	public TrackSlotPanel(int maxNameLength) {
		maxLength = maxNameLength;
	}
	
	public void setName(String name) {
		if (name == null || name.length() == 0) name = "-";
		shortName = LabelText.abbreviate(name, maxLength, "..");
		fullName = LabelText.full(name);
		nameView.post(nameTask);
	}

    public void refreshName() {
		// Sets the tooltip only when the shown name differs from the full one. Before the first
		// setName, shortName is null and nothing happens.
		if (shortName != null && !shortName.equals(fullName)) {
			nameView.setToolTip(fullName);
		}
	}

    public void setInfo(int trackNumber, int trackCount, float value, int count, int secondaryCount) {
    	String newText = null;
		String secondaryText = null;
		
		if (count < 1) newText = null;
		else newText = String.valueOf(count) + "\u200A" + countUnit;
		
		if (secondaryCount < 1) secondaryText = null;
		else secondaryText = String.valueOf(secondaryCount) + "\u200A"+ secondaryUnit;
		
		// Counts below 1 are left out. Count 3 with secondaryCount 2 gives "3", a hair space,
		// countUnit, ", ", "2", a hair space and secondaryUnit. One count alone gives just its own
		// part, and neither gives an empty string.
		if (newText != null && secondaryText != null) {
			newText += ", " + secondaryText;
		} else if(newText != null) {
		} else if (secondaryText != null) {
			newText = secondaryText;
		} else {
			newText = "";
		}
		countText = newText;
        // countText is only stored here; it reaches the screen through the post that setValue
        // makes.
        setValue(trackNumber, trackCount, value);
	}
	
	// -1 marks a missing track number, track count or value
	public void setValue(int trackNumber, int trackCount, float value) {
		String tmpText;
		// trackNumber -1 shows "-"; otherwise the text is the number, a thin space and unitLabel.
		// trackCount is shown plus one and appended under its own check, so (2, 3) gives "2
		// unitLabel : 4" and (-1, 3) gives "- : 4".
		tmpText = (trackNumber == -1) ? "-" : String.valueOf(trackNumber) + "\u2009" + unitLabel;
		if (trackCount != -1) tmpText += " : " + String.valueOf(trackCount + 1);
		trackInfo = tmpText;

		// Only a value of exactly -1.0F shows "-". Any other value is formatted and followed by a
		// thin space and valueUnit.
		tmpText = (value == -1.0F) ? "-" : ParamFormatter.format(value, false) + "\u2009" + valueUnit;
		valueInfo = tmpText;
		valueView.post(infoTask);
	}
	
	void updateIcon() {
		// active comes before playable. A playable slot gets iconQuaternary when recordable and
		// loopable, iconTertiary when only recordable, and iconSecondary otherwise. A slot that is
		// neither active nor playable gets iconIdle.
		if (active) {
			currentIcon = iconPrimary;
			iconActive = true;
		} else if (playable) {
			currentIcon = recordable ? (loopable ? iconQuaternary : iconTertiary) : iconSecondary;
			iconActive = false;
		} else {
			currentIcon = iconIdle;
			iconActive = false;
		}
		actionButton.post(iconTask);
	}
	
	public void setFlags(boolean isActive, boolean isPlayable, boolean isRecordable, boolean isLoopable, boolean isTooltipVisible) {
		playable = isPlayable;
		recordable = isRecordable;
		loopable = isLoopable;
		active = isActive;
		hasTooltip = isTooltipVisible;
		
		// An unselected slot is selected first, which runs updateIcon and also posts the selection
		// task. An already selected slot only refreshes its icon.
		if(!selected) setSelected(true);
		else updateIcon();
	}
	
	public void setSelected(boolean isSelected) {
		selected = isSelected;
		if(selected) {
			updateIcon();
		} else {
			iconActive = false;
			currentIcon = iconHidden;
			actionButton.post(iconTask);
		}
		// Posted on every call, selected or not, and queued after the icon task in both branches.
		actionButton.post(valueTask);
	}
}
