package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * A tap on the fallback banner opens the promoted app's store page.
 */
class PromoClickListener implements View.OnClickListener {
	final GstBaseApplication app;
	final PromoInfo info;

	PromoClickListener(GstBaseApplication app, PromoInfo info) {
		this.app = app;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		app.openStorePage(info.label, app.bannerPlacement);
	}
}
