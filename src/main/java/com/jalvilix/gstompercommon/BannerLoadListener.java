package com.jalvilix.gstompercommon;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the banner once loaded: its later refreshes need nothing more.
 */
class BannerLoadListener extends AdListener {
	final GstBaseApplication app;

	BannerLoadListener(GstBaseApplication app) {
		this.app = app;
	}
}
