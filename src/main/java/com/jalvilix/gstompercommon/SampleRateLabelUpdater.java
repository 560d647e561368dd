/*
 * Runnable that, each time it runs, reads the current rate from AudioEngine.instance and shows it
 * in the text view through StringRes.sampleRateFormat.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.widget.TextView;

import com.jalvilix.audio.engine.AudioEngine;

class SampleRateLabelUpdater implements Runnable {
	
	final GlobalSettingsActivity owner;
	final TextView tv;
	final Resources res;
	
	SampleRateLabelUpdater(
			GlobalSettingsActivity owner,
			TextView tv,
			Resources res) {
		this.owner = owner;
		this.tv = tv;
		this.res = res;
	}

	@Override
	public void run() {
		tv.setText(res.getString(StringRes.sampleRateFormat, AudioEngine.instance.getSampleRate()));
	}

}
