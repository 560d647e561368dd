/*
 * Keeps the skin of one labelled button with a tool tip. Callers set flags, a label or the tip
 * state; the button stores these in package fields and posts one of three reused Runnable tasks,
 * which read those fields when the view runs them. Because each task reads its owner at run time,
 * several calls before it runs all show the latest values. refreshDrawable picks one of twelve
 * drawables from the latched, dimmed, inverted and pressable flags. labelButton and tooltipView
 * must be assigned before any setter is called, because every setter posts through one of them.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;

import com.jalvilix.android.common.view.ReleaseAwarePaddingButton;
import com.jalvilix.android.common.view.VerticalDynamicSolidTwWithToolTip;
import com.jalvilix.common.text.LabelText;

public class ArrayTooltipStateButton extends BasePanel
{
	public VerticalDynamicSolidTwWithToolTip tooltipView;
	public Drawable tipOnDrawable;
	public Drawable tipOffDrawable;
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

	private boolean latched;
	private boolean dimmed;
	private boolean inverted;
	private boolean pressable;

	public ReleaseAwarePaddingButton labelButton;
	public SkinnedButtonState[] stateCells;

	/** The plain play-sound skin the step sequencer screen gives each row. */
	public Drawable playSound;
	Drawable currentDrawable;
	boolean currentInverted;
	String displayText;
	String fullText;
	private int maxWidth;

	public ArrayTooltipStateButton(int maxWidth)
	{
		this.maxWidth = maxWidth;
	}

	/**
	 * Latched wins over dimmed, and pressable selects the pressable set. For example, pressable,
	 * not latched, dimmed and inverted give pressableDimmedInvertedDrawable.
	 */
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

		// inverted is private, so ArrayDrawTask reads this copy in currentInverted to set the
		// highlight.
		currentInverted = inverted;
		labelButton.post(drawTask);
	}

	boolean tipActive;

	public void setTipActive(boolean isActive)
	{
		tipActive = isActive;
		tooltipView.post(tipDrawTask);
	}

	private boolean pressed = false;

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
		// displayText comes from LabelText.abbreviate with maxWidth and a ".." suffix argument,
		// and fullText comes from LabelText.full; updateToolTip compares the two.
		displayText = LabelText.abbreviate(text, maxWidth, "..");
		fullText = LabelText.full(text);
		labelButton.post(tipTextTask);
	}

	/**
	 * Each task is created once, during field initialization and before the constructor body runs,
	 * so every change posts the same instance again.
	 */
	private Runnable drawTask = new ArrayDrawTask(this);

	private Runnable tipDrawTask = new ArrayTooltipDrawTask(this);

	private Runnable tipTextTask = new ArrayTooltipTextTask(this);

	public void updateToolTip()
	{
		// only a shortened label needs the full text as tool tip
		if (displayText != null && !displayText.equals(fullText))
		{
			tooltipView.setToolTip(fullText);
		}
	}
}
