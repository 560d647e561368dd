/*
 * Click handler that opens the add-on packs screen through the owner, then records an analytics
 * event for the button.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class GetMoreSamplesClickListener implements View.OnClickListener {
	final SampleEditor owner;

	GetMoreSamplesClickListener(SampleEditor owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openAddOnPacks();
		owner.activity.trackEvent("Add-On Packs", "GET MORE SAMPLES");
	}
}
