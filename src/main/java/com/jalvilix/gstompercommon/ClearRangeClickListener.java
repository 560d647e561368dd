/*
 * Click handler that passes the from and to bounds fixed at construction to the owner's
 * clearRange; no check of the bounds happens here.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ClearRangeClickListener implements View.OnClickListener {
	final SampleEditor owner;
	final int from;
	final int to;

	ClearRangeClickListener(SampleEditor owner, int from, int to) {
		this.owner = owner;
		this.from = from;
		this.to = to;
	}

	@Override
	public void onClick(View v) {
		owner.clearRange(from, to);
	}
}
