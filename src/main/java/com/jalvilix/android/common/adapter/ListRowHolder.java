package com.jalvilix.android.common.adapter;

import android.widget.TextView;

/** View holder of a two-column list row, kept as the row's tag. */
public class ListRowHolder {
	public TextView label;
	public TextView value;
}
