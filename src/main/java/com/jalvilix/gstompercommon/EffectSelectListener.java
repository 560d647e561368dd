package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * An effect button of the picker: closes the picker and hands the effect's index to the handler.
 */
class EffectSelectListener implements View.OnClickListener {
	final BasePanel owner;
	final AbstractIndexHandler handler;
	final int index;

	EffectSelectListener(BasePanel owner, AbstractIndexHandler handler, int index) {
		this.owner = owner;
		this.handler = handler;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.effectDialog.dismiss();
		handler.applyIndex(index);
	}
}
