package com.jalvilix.gstomper;

import android.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalvilix.gstompercommon.GstomperBaseActivity;

/**
 * This edition's own controls on each page: the banner, shown in the activity's title bar beside
 * the title. The bar lies outside every page, so the banner covers no control of any page.
 */
public class ControlsFactory {
	final GstomperBaseActivity activity;
	final int pageIndex;
	/** The banner this page put in the title bar, if any. */
	View banner;

	ControlsFactory(GstomperBaseActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	public static ControlsFactory create(GstomperBaseActivity activity, int pageIndex) {
		return new ControlsFactory(activity, pageIndex);
	}

	/**
	 * Puts the banner, if the app has one free to show, in the title bar. It leaves the container
	 * the app hands it in, the one hideBanner empties when a dialog closes, so it stays until the
	 * page is released.
	 */
	public void attach(RelativeLayout parentLayout) {
		ActionBar bar = activity.getActionBar();
		RelativeLayout container = bar == null ? null
				: activity.getGstApplication().getBannerLayout(RelativeLayout.CENTER_HORIZONTAL, "Page" + pageIndex);
		if (container != null) {
			banner = container.getChildAt(0);
			container.removeView(banner);
			ViewGroup.LayoutParams size = banner.getLayoutParams();
			bar.setCustomView(banner, new ActionBar.LayoutParams(size.width, size.height, Gravity.CENTER));
			bar.setDisplayShowCustomEnabled(true);
		}
	}

	/** The page is released: the banner leaves the title bar, free to be shown again. */
	public void detach() {
		if (banner != null && banner.getParent() != null)
			((ViewGroup) banner.getParent()).removeView(banner);
		banner = null;
	}
}
