/*
 * Click handler that closes any open panel, opens the sample editor with 2, this index and no
 * source sample, closes the sample menu, and logs an analytics event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.sample.SampleInfo;

class OpenSampleRecordClickListener implements View.OnClickListener {
	final SampleEditor owner;
	final int index;

	OpenSampleRecordClickListener(SampleEditor owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (owner.hasOpenPanel()) {
			owner.closePanel();
		}

		SampleInfo localSourceInfo = null;
		owner.openSampleEditor(2, index, localSourceInfo);
		owner.closeSampleMenu();

		owner.activity.trackEvent("Sample Editor", "OPEN (VTXX PCM Sample Menu / Record)");
	}
}
