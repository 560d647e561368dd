package com.jalvilix.android.common.adapter;

import android.content.Context;

/**
 * The dialog list adapter under the name the tempo screen uses (see StringAdapter).
 */
public class ListItemAdapter extends StringAdapter {
	public ListItemAdapter(Context context, int rowLayout, int textViewId, String[] items) {
		super(context, rowLayout, textViewId, items);
	}
}
