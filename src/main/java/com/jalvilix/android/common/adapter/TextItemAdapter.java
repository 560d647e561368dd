package com.jalvilix.android.common.adapter;

import android.content.Context;

/**
 * The dialog list adapter under the name the synth dialogs use (see StringAdapter).
 */
public class TextItemAdapter extends StringAdapter {
	public TextItemAdapter(Context context, int rowLayout, int textViewId, String[] items) {
		super(context, rowLayout, textViewId, items);
	}
}
