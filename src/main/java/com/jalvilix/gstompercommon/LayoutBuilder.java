package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Makes the main activity's pages for one screen orientation.
 */
public abstract class LayoutBuilder {
	protected final GstomperBaseActivity activity;

	protected LayoutBuilder(GstomperBaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sets the orientation, creates the pages and builds each into its container of the main
	 * layout; returns them by page number.
	 */
	public abstract ErrorReporter[] build(View mainLayout);
}
