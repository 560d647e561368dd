package com.jalvilix.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Row of controls that can show a short-lived note, e.g. the play or edit position.
 */
public class CustomLinearLayout extends LinearLayout {

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The host sees the layout's touches first (for the page's touch feedback); style 0: no feedback. */
	public void setSelectionHost(OnTouchListener host, int style) {
		setOnTouchListener(host);
		setHapticFeedbackEnabled(style != 0);
	}

	/** The step sequencer screen's name for setSelectionHost. */
	public void setPressStyle(OnTouchListener host, int style) {
		setSelectionHost(host, style);
	}

	/** The note grid screen's name for setSelectionHost. */
	public void attachHandlers(OnTouchListener host, int style) {
		setSelectionHost(host, style);
	}

	/** As setSelectionHost, for the child at the index. */
	public void setSelectionHostAt(OnTouchListener host, int style, int index) {
		View child = getChildAt(index);
		child.setOnTouchListener(host);
		child.setHapticFeedbackEnabled(style != 0);
	}

	public void showHint(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}
}
