/*
 * Shows one set's name, track position, range and mode buttons, and its enable, mute, solo and
 * lock states. Each public setter stores its value in a field and, unless a change check stops it,
 * posts a reused task to one of the views; the task applies the fields on the UI thread when it
 * runs. The enable and lock tasks both enable the previous and next buttons only when the set is
 * available and not active, so they agree whichever runs last. The solo task can itself call
 * setMuted and setActive, which posts further tasks.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomPaddingToggleButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.core.text.TimeFormatter;

public class SetInfoPanel extends BasePanel {
    public View panelView;
    public View lockedView;
    public DynamicTextView titleText;
    public DynamicTextView indexText;
    public DynamicTextView rangeText;
    public CustomToggleButton mainToggle;
    public CustomPaddingToggleButton muteButton;
    public CustomPaddingToggleButton soloButton;
    public CustomPaddingButton actionButton;
    public CustomButton prevButton;
    public CustomButton nextButton;
    public CustomButton upButton;
    public CustomButton downButton;
    public CustomPaddingButton modeButtonFirst;
    public CustomPaddingButton modeButtonSecond;
    public CustomPaddingButton modeButtonThird;
    public CustomPaddingButton modeButtonFourth;
    public Drawable iconOn;
    public Drawable iconOff;
    public Drawable iconEnabled;
    public Drawable iconDisabled;
    public Drawable iconLocked;
    public Drawable iconUnlocked;
    public Drawable iconFirst;
    public Drawable iconSecond;
    public Drawable iconThird;
    public Drawable iconFourth;
    public Drawable iconFirstAlt;
    public Drawable iconSecondAlt;
    public Drawable iconThirdAlt;
    public Drawable iconFourthAlt;

    /**
     * available and active both start true, so the tasks keep the previous and next buttons
     * disabled until setActive(false) is called.
     */
    public boolean available = true;
    public boolean active = true;
    public boolean highlighted;
    public boolean playing, recording, muted;
    String displayName;
    int trackIndex, trackCount, rangeStart, rangeEnd, position;
    private Runnable iconTask = new SetInfoPanelIconTask(this);
    private Runnable titleTask = new SetInfoPanelNameTask(this);
    private Runnable indexTask = new SetInfoPanelPositionTask(this);
    private Runnable muteTask = new SetInfoPanelMuteTask(this);
    private Runnable soloTask = new SetInfoPanelSoloTask(this);
    private Runnable enableTask = new SetInfoPanelEnableTask(this);
    private Runnable soloCheckTask = new SetInfoPanelSoloCheckTask(this);
    private Runnable lockTask = new SetInfoPanelLockTask(this);
    private Runnable rangeTask = new SetInfoPanelRangeTask(this);
    private Runnable positionTask = new SetInfoPanelSelectTask(this);

		public void setHighlighted(boolean isHighlighted) {
			highlighted = isHighlighted;
			mainToggle.post(iconTask);
		}
	
		// Shortens the name so that it fits together with the duration suffix
		public void setName(String name, long duration) {
			String titleName;
			String durationName = null;
			int maxLength = 25;
			// A negative duration means no suffix, and the name keeps the full 25 characters.
			if (duration >= 0L) {
				durationName = " (" + TimeFormatter.formatDuration(duration) + ")";
				// The suffix counts as two characters fewer than its length. For example, a
				// seven-character suffix leaves at most 20 characters for the name, and the whole
				// title can reach 27.
				maxLength = 25 - (durationName.length() - 2);
			}
			// A null or empty name becomes a placeholder, which is still followed by the duration
			// when there is one.
			if (name == null || name.length() == 0) {
				titleName = "<unnamed set>";
			} else {
				if (name.length() > maxLength) {
					// Three characters are kept for the ellipsis. With no duration, a 30-character
					// name is cut to 22 characters plus "...", 25 in all.
					maxLength -= 3;
					titleName = name.substring(0, maxLength) + "...";
				} else {
					titleName = name;
				}
			}
			if (durationName != null) {
				titleName += durationName;
			}
			displayName = titleName;
			titleText.post(titleTask);
		}

	/**
	 * Shows a zero-based index as one-based and pads both numbers to three digits: (4, 12) gives
	 * "005/012". Numbers with three or more digits are left unpadded.
	 */
	final String formatPosition(int index, int total) {
		String out = String.valueOf(index + 1);
		if (out.length() < 2) out = "00" + out;
		else if (out.length() < 3) out = "0" + out;
		String tmp = String.valueOf(total);
		if (tmp.length() < 2) tmp = "00" + tmp;
		else if (tmp.length() < 3) tmp = "0" + tmp;
		return out + "/" + tmp;
	}
	
	public void setTrack(int trackNumber, int trackTotal) {
		// Posts only when either number changes. Both fields start at 0, so a first setTrack(0, 0)
		// queues nothing.
		if (trackNumber != trackIndex || trackTotal != trackCount) {
			trackIndex = trackNumber;
			trackCount = trackTotal;
			indexText.post(indexTask);
		}
	}
	
	public void setPlaying(boolean on) {
		// playing sets the mute button's checked state, and the task is posted only on a change.
		if (on != playing) {
			playing = on;
			muteButton.post(muteTask);
		}
	}
	
	/**
	 * When recording changes to false, the solo task also clears muted and active once it runs.
	 */
	public void setRecording(boolean on) {
		if(on != recording) {
			recording = on;
			soloButton.post(soloTask);
		}
	}
		
	public void setAvailable(boolean isAvailable) {
		available = isAvailable;
		mainToggle.post(enableTask);
	}

	/**
	 * The task is posted only on a change; it then sets the main toggle's checked state to muted.
	 */
	public void setMuted(boolean isMuted) {
		if(isMuted != muted) {
			muted = isMuted;
			mainToggle.post(soloCheckTask);
		}
	}

	public void setActive(boolean isActive) {
		active = isActive;
		prevButton.post(lockTask);
	}

	public void setRange(int start, int end) {
		rangeStart = start;
		rangeEnd = end;
		rangeText.post(rangeTask);
	}
	
	/**
	 * This method writes widgets directly and is reached through the task setPosition posts. Modes
	 * 0 to 3 give the matching button its alt icon and highlight and give the other three their
	 * plain icons. Any other mode changes nothing.
	 */
	void setMode(int mode) {
		switch(mode) {
		case 0:
			BasePanel.setButtonDrawable(modeButtonFirst, iconFirstAlt);
			BasePanel.setButtonDrawable(modeButtonSecond, iconSecond);
			BasePanel.setButtonDrawable(modeButtonThird, iconThird);
			BasePanel.setButtonDrawable(modeButtonFourth, iconFourth);
			modeButtonFirst.setHighlighted(true);
			modeButtonSecond.setHighlighted(false);
			modeButtonThird.setHighlighted(false);
			modeButtonFourth.setHighlighted(false);
			break;
		case 1:
			BasePanel.setButtonDrawable(modeButtonFirst, iconFirst);
			BasePanel.setButtonDrawable(modeButtonSecond, iconSecondAlt);
			BasePanel.setButtonDrawable(modeButtonThird, iconThird);
			BasePanel.setButtonDrawable(modeButtonFourth, iconFourth);
			modeButtonFirst.setHighlighted(false);
			modeButtonSecond.setHighlighted(true);
			modeButtonThird.setHighlighted(false);
			modeButtonFourth.setHighlighted(false);
			break;
		case 2:
			BasePanel.setButtonDrawable(modeButtonFirst, iconFirst);
			BasePanel.setButtonDrawable(modeButtonSecond, iconSecond);
			BasePanel.setButtonDrawable(modeButtonThird, iconThirdAlt);
			BasePanel.setButtonDrawable(modeButtonFourth, iconFourth);
			modeButtonFirst.setHighlighted(false);
			modeButtonSecond.setHighlighted(false);
			modeButtonThird.setHighlighted(true);
			modeButtonFourth.setHighlighted(false);
			break;
		case 3:
			BasePanel.setButtonDrawable(modeButtonFirst, iconFirst);
			BasePanel.setButtonDrawable(modeButtonSecond, iconSecond);
			BasePanel.setButtonDrawable(modeButtonThird, iconThird);
			BasePanel.setButtonDrawable(modeButtonFourth, iconFourthAlt);
			modeButtonFirst.setHighlighted(false);
			modeButtonSecond.setHighlighted(false);
			modeButtonThird.setHighlighted(false);
			modeButtonFourth.setHighlighted(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The stored mode number is applied only when the select task runs and calls setMode.
	 */
	public void setPosition(int modeNumber) {
		position = modeNumber;
		modeButtonFirst.post(positionTask);
	}

    boolean playPosLinked;
    private Runnable linkTask = new SetInfoPanelLinkTask(this);

    /**
     * While linked, the position follows the song as it plays; the index text shows it.
     */
    public void setPlayPosLinked(boolean linked) {
        // Unlike the setters with a change check, this one posts even when the value is unchanged.
        playPosLinked = linked;
        indexText.post(linkTask);
    }
}
