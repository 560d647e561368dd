package com.jalvilix.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Row of controls that can show a short-lived note, e.g. the play or edit position.
 */
public class CustomLinearLayout extends LinearLayout {

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showHint(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}
}
