/*
 * Click handler bound to one fixed index; each tap passes it to the owner's selectIndex.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SelectIndexClickListener implements View.OnClickListener {
	final SampleEditor owner;
	final int index;

	SelectIndexClickListener(SampleEditor owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.selectIndex(index);
	}
}
