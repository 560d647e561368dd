/*
 * Click handler bound to one fixed position; each tap reports that index to the owner's
 * onItemSelected.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final SampleEditor owner;
	final int index;

	ItemClickListener(SampleEditor owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.onItemSelected(index);
	}
}
