/*
 * Controls a button and its tool tip view. The button's skin depends on the latched, dimmed,
 * inverted and pressable flags, on press and release, and on the enabled state. Setters write
 * package fields and post reused tasks that read those fields on the view's thread, so the values
 * current at run time are drawn. refreshDrawable computes the drawable from the flags; onPress
 * swaps it temporarily, onRelease restores it, and disabling replaces it with disabledDrawable.
 * button and tooltipView must be assigned before any setter is called.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;
import com.jalvilix.common.text.LabelText;

public class TooltipStateButton extends BasePanel
{
	public CustomButton button;
	public DynamicSolidTwWithToolTip tooltipView;
	public Drawable tipEnabledDrawable;
	public Drawable tipDisabledDrawable;
	public Drawable idleDrawable;
	public Drawable disabledDrawable;
	public Drawable plainDrawable;
	public Drawable invertedDrawable;
	public Drawable dimmedDrawable;
	public Drawable latchedDrawable;
	public Drawable dimmedInvertedDrawable;
	public Drawable latchedInvertedDrawable;
	public Drawable pressablePlainDrawable;
	public Drawable pressableInvertedDrawable;
	public Drawable pressableLatchedDrawable;
	public Drawable pressableDimmedDrawable;
	public Drawable pressableLatchedInvertedDrawable;
	public Drawable pressableDimmedInvertedDrawable;

	private boolean pressed = false;
	private boolean latched;
	private boolean dimmed;
	private boolean inverted;
	private boolean pressable;

	boolean enabled;
	Drawable currentDrawable;
	boolean currentInverted;
	boolean tipActive;
	String displayText;
	String fullText;
	private int maxWidth;

	public TooltipStateButton(int maxWidth)
	{
		this.maxWidth = maxWidth;
	}

	/**
	 * The pressed guard makes repeated calls do nothing until onRelease. While the button is
	 * pressable and reports itself pressed, it shows the plain or inverted drawable; otherwise it
	 * shows idleDrawable.
	 */
	public void onPress()
	{
		if (!pressed)
		{
			pressed = true;

			if (pressable && button.isPressed())
				currentDrawable = (inverted ? invertedDrawable : plainDrawable);
			else
				currentDrawable = idleDrawable;

			button.post(drawTask);
		}
	}

	/**
	 * Recomputes the drawable from the current flags instead of restoring the one shown before the
	 * press.
	 */
	public void onRelease()
	{
		if (pressed)
		{
			pressed = false;
			refreshDrawable();
		}
	}

	/**
	 * The tool tip skin is posted as well, because TooltipDrawTask also reads enabled.
	 */
	public void setEnabledState(boolean enableFlag)
	{
		enabled = enableFlag;

		if (enableFlag)
			refreshDrawable();
		else
		{
			currentDrawable = disabledDrawable;
			button.post(drawTask);
		}

		button.post(enableTask);
		tooltipView.post(tipDrawTask);
	}

	public void refreshDrawable()
	{
		if (pressable)
		{
			if (latched)
				currentDrawable = (inverted ? pressableLatchedInvertedDrawable : pressableLatchedDrawable);
			else if (dimmed)
				currentDrawable = (inverted ? pressableDimmedInvertedDrawable : pressableDimmedDrawable);
			else
				currentDrawable = (inverted ? pressableInvertedDrawable : pressablePlainDrawable);
		}
		else
		{
			if (latched)
				currentDrawable = (inverted ? latchedInvertedDrawable : latchedDrawable);
			else if (dimmed)
				currentDrawable = (inverted ? dimmedInvertedDrawable : dimmedDrawable);
			else
				currentDrawable = (inverted ? invertedDrawable : plainDrawable);
		}

		// onPress does not touch currentInverted, so during a press the highlight still follows
		// the inverted flag.
		currentInverted = inverted;
		button.post(drawTask);
	}

	/**
	 * a track's button at once: its name, its colour over the button, selected as the inverted
	 * look and the record/tie modes as the pressable look
	 */
	public void setContent(String text, int color, boolean selected, boolean pressState)
	{
		// latched and dimmed keep their values; only inverted and pressable change before the
		// redraw.
		inverted = selected;
		pressable = pressState;
		refreshDrawable();
		// contentColor is stored before its task is posted, so the task reads the new colour when
		// it runs.
		contentColor = color;
		button.post(colorTask);
		setLabel(text);
	}

	int contentColor;

	private Runnable colorTask = new TooltipColorTask(this);

	/**
	 * the module's state (0 silent, 1 playing, 2 soloed) as the button's skin level
	 */
	public void setActivity(int state)
	{
		activity = state;
		button.post(activityTask);
	}

	int activity;

	private Runnable activityTask = new TooltipActivityTask(this);

	public void setTipActive(boolean isActive)
	{
		tipActive = isActive;
		tooltipView.post(tipDrawTask);
	}

	public void setFlags(boolean latchState, boolean dimState, boolean invertState, boolean pressState)
	{
		latched = latchState;
		dimmed = dimState;
		inverted = invertState;
		pressable = pressState;

		refreshDrawable();
	}

	public void setLabel(String text)
	{
		// Abbreviated through LabelText with maxWidth and a ".." suffix; the tool tip view shows
		// displayText, and updateToolTip compares it with fullText.
		displayText = LabelText.abbreviate(text, maxWidth, "..");
		fullText = LabelText.full(text);
		tooltipView.post(tipTextTask);
	}

	private Runnable enableTask = new ButtonEnableTask(this);

	private Runnable drawTask = new ButtonDrawTask(this);

	private Runnable tipDrawTask = new TooltipDrawTask(this);

	private Runnable tipTextTask = new TooltipTextTask(this);

	public void updateToolTip()
	{
		// only a shortened label needs the full text as tool tip
		if (displayText != null && !displayText.equals(fullText))
		{
			tooltipView.setToolTip(fullText);
		}
	}
}
