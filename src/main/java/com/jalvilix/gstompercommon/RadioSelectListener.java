/*
 * Click handler that opens the owner's position dialog for the stored index and passes both radio
 * buttons, so that dialog can update them.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.RadioButton;

class RadioSelectListener implements View.OnClickListener {

	final SampleDialogHelper owner;
	final int index;
	final RadioButton first, second;
	
	RadioSelectListener(SampleDialogHelper owner, int index, RadioButton first, RadioButton second) {
		this.owner = owner;
		this.index = index;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public void onClick(View v) {
		owner.showPositionDialog(index, first, second);
	}
}
