package com.jalvilix.gstomper;

import android.widget.RelativeLayout;

import com.jalvilix.gstompercommon.GstomperBaseActivity;

/**
 * This edition's own controls on each page: the banner strip, placed at the page's top centre.
 */
public class ControlsFactory {
	final GstomperBaseActivity activity;
	final int pageIndex;

	ControlsFactory(GstomperBaseActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	public static ControlsFactory create(GstomperBaseActivity activity, int pageIndex) {
		return new ControlsFactory(activity, pageIndex);
	}

	/** Adds the banner, if the app has one free to show, to the page's layout. */
	public void attach(RelativeLayout parentLayout) {
		RelativeLayout banner = activity.getGstApplication().getBannerLayout(RelativeLayout.CENTER_HORIZONTAL, "Page" + pageIndex);
		if (banner != null) {
			parentLayout.addView(banner);
		}
	}
}
