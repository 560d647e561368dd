package com.jalvilix.android.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Button of the app's screens: draws a highlight frame on request, sizes its text relative to
 * its height, shows short hints and tells a listener when a press ends (told to, such a button clicks
 * as the press begins). It is a CompoundButton that only toggles when checkable.
 */
public class CustomButton extends CompoundButton {
	boolean checkable;
	/** The click comes as the press begins and the lift only ends the press (a button with a release listener). */
	public boolean clickOnPress;
	private final Paint paint = new Paint();
	private boolean highlighted, highlightEnabled = true, autoTextSize = true, stateless, lineRatio;
	private float textSizeRatio, maxTextSizeRatio = 1, layoutTextSize;
	private OnReleaseListener releaseListener;
	private boolean held, fixedGravity;

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.buttonStyle);
		layoutTextSize = getTextSize();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffffd040);
	}

	@Override
	public void toggle() {
		if (checkable) {
			super.toggle();
		}
	}

	/** Draws or removes the highlight frame, unless highlighting is turned off. */
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		invalidate();
	}

	/** The text in the given face, stretched horizontally by the factor. */
	public void applyTextStyle(Typeface face, float scaleX) {
		setTypeface(face);
		setTextScaleX(scaleX);
	}

	/** Labels: the given face at a fixed size in pixels. */
	public void setLabelFont(Typeface face, float size) {
		setTypeface(face);
		autoTextSize = false;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	/** On: the text keeps an inset of half its size from the left and right edges. */
	public void setSelectableLook(boolean inset) {
		int pad = inset ? Math.round(getTextSize() / 2) : 0;
		setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
	}

	/** The host sees the button's touches first (for the page's touch feedback); style 0: no feedback. */
	public void setSelectionHost(OnTouchListener host, int style) {
		setOnTouchListener(host);
		setHapticFeedbackEnabled(style != 0);
	}

	/** The master mixer page's name for setSelectionHost. */
	public void setTouchHandler(OnTouchListener host, int style) {
		setSelectionHost(host, style);
	}

	/** The step sequencer screen's name for setSelectionHost. */
	public void setPressStyle(OnTouchListener host, int style) {
		setSelectionHost(host, style);
	}

	/** The note grid screen's name for setSelectionHost. */
	public void attachHandlers(OnTouchListener host, int style) {
		setSelectionHost(host, style);
	}

	/** The song editor screen's name for setSelectionHost. */
	public void setPressListener(OnTouchListener host, int style) {
		setSelectionHost(host, style);
	}

	/** The note grid screen's name for setStateful. */
	public void setAutoStyle(boolean stateful) {
		setStateful(stateful);
	}

	/** The range a value button steps through: its minimum, maximum and step. */
	public int minValue, maxValue, stepValue;

	public void setStateValues(int min, int max, int step) {
		minValue = min;
		maxValue = max;
		stepValue = step;
	}

	/** On: later setGravity calls leave the text where it is. */
	public void setFixedGravity(boolean fixed) {
		fixedGravity = fixed;
	}

	@Override
	public void setGravity(int gravity) {
		if (!fixedGravity) {
			super.setGravity(gravity);
		}
	}

	/** Off: the button's state images alone show its state. */
	public void setHighlightEnabled(boolean enabled) {
		highlightEnabled = enabled;
		invalidate();
	}

	/** Shows a short-lived note, e.g. the setting a long press has changed. */
	public void showHint(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}

	public void setTextColors(int normal, int pressed, int disabled) {
		setTextColor(new ColorStateList(new int[][] { { -android.R.attr.state_enabled },
				{ android.R.attr.state_pressed }, {} }, new int[] { disabled, pressed, normal }));
	}

	/** Text size as a fraction of the button's height; 0 keeps the layout's size. */
	public void setTextSizeRatio(float ratio) {
		textSizeRatio = ratio;
		fitText();
	}

	/** The text's line, not its size, as a fraction of the button's height. */
	public void setRelativeTextHeight(float ratio) {
		lineRatio = true;
		setTextSizeRatio(ratio);
	}

	/** Upper bound of the text size, as a fraction of the button's height. */
	public void setMaxTextSizeRatio(float ratio) {
		maxTextSizeRatio = ratio;
		fitText();
	}

	/** On: the text shrinks further until it fits the width. */
	public void setAutoTextSize(boolean auto) {
		autoTextSize = auto;
		fitText();
	}

	/** Off: background and text do not show the pressed state; the caller swaps skins itself. */
	public void setStateful(boolean stateful) {
		stateless = !stateful;
		refreshDrawableState();
	}

	/** On: the button also reacts to long presses. */
	public void setHoldEnabled(boolean enabled) {
		setLongClickable(enabled);
	}

	/** The listener is told whenever a press on the button ends. */
	public void setPressListener(OnReleaseListener listener) {
		releaseListener = listener;
	}

	/** Ends the current press from code, as if the finger had been lifted. */
	public void releasePress() {
		held = false;
		setPressed(false);
		if (releaseListener != null) {
			releaseListener.onRelease(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		MotionEvent seen = event;
		if (action == MotionEvent.ACTION_DOWN) {
			held = true;
			// a button told of its press's end acts on the press: its click comes with the touch
			if (clickOnPress && releaseListener != null && isEnabled()) {
				performClick();
			}
		} else if (action == MotionEvent.ACTION_UP && clickOnPress && releaseListener != null) {
			// and the lift only ends the press, with no second click
			seen = MotionEvent.obtain(event);
			seen.setAction(MotionEvent.ACTION_CANCEL);
		}
		boolean handled = super.onTouchEvent(seen);
		if (held && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			releasePress();
		}
		return handled;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		int[] state = super.onCreateDrawableState(extraSpace);
		if (stateless) {
			int n = 0;
			for (int s : state) {
				if (s != android.R.attr.state_pressed) {
					state[n++] = s;
				}
			}
			while (n < state.length) {
				state[n++] = 0;
			}
		}
		return state;
	}

	void fitText() {
		int h = getHeight();
		if (h == 0 || (textSizeRatio <= 0 && !autoTextSize)) {
			return;
		}
		float size = textSizeRatio > 0 ? h * Math.min(textSizeRatio, maxTextSizeRatio) : layoutTextSize;
		if (lineRatio) {
			Paint.FontMetricsInt line = getPaint().getFontMetricsInt();
			size = size * getTextSize() / (line.bottom - line.top);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		// the text as shown (the theme's buttons show it in capitals), shrunk until it fits the width
		CharSequence shown = getTransformationMethod() != null ? getTransformationMethod().getTransformation(getText(), this) : getText();
		int room = getWidth() - getPaddingLeft() - getPaddingRight();
		float width = widestLine(shown);
		while (autoTextSize && width > room && room > 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * Math.min(room / width, 0.98f));
			width = widestLine(shown);
		}
	}

	private float widestLine(CharSequence text) {
		float widest = 0;
		for (String line : text.toString().split("\n")) {
			widest = Math.max(widest, getPaint().measureText(line));
		}
		return widest;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		fitText();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitText();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (highlighted && highlightEnabled) {
			paint.setStrokeWidth(Math.max(2, getHeight() / 16f));
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		}
	}
}
