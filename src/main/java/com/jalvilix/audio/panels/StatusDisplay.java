package com.jalvilix.audio.panels;

import android.widget.TextView;

/**
 * A one-line status text, e.g. the sample editor's "Loop: ON".
 */
public class StatusDisplay extends BasePanel {
	public TextView text;

	public StatusDisplay(TextView text) {
		this.text = text;
	}

	public void show(String status) {
		text.setText(status);
	}
}
