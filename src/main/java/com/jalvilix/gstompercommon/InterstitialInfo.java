package com.jalvilix.gstompercommon;

import android.graphics.drawable.Drawable;

/**
 * Icon and texts of the fallback interstitial dialog, and the package it promotes.
 */
class InterstitialInfo {
	Drawable icon;
	String title;
	String keyTitle;
	String subtitle;
	String buttonText;
	String targetPackage;
	String closeText;
	String storeText;
}
