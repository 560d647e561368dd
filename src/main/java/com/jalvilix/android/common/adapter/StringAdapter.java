package com.jalvilix.android.common.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * List adapter for dialog lists: one row per string, inflated from the given row layout with the
 * text put in the given text view.
 */
public class StringAdapter extends ArrayAdapter<String> {
	public StringAdapter(Context context, int rowLayout, int textViewId, String[] items) {
		super(context, rowLayout, textViewId, items);
	}
}
