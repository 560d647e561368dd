package com.jalvilix.gstompercommon;

import android.app.Activity;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;

/**
 * Base of the main activities.
 */
public abstract class GstomperBaseActivity extends Activity {
	/** The app's package, registered by the init at each new start. */
	static String registeredPackage;
	/** A file handed over by another app; the main activity opens it once set up. */
	static Uri pendingUri;
	static String pendingMimeType;
	static boolean pendingOnFirstStart;

	public static void registerPackage(String packageName) {
		registeredPackage = packageName;
	}

	public static void openUri(Uri uri, String mimeType, boolean firstStart) {
		pendingUri = uri;
		pendingMimeType = mimeType;
		pendingOnFirstStart = firstStart;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	/**
	 * The process was restarted without the engine: this activity goes, the init starts anew.
	 */
	protected void prepareRestart() {
		finish();
	}
}
