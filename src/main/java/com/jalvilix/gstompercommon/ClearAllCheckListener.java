/*
 * Click handler that unchecks the six check boxes handed to its constructor, so a click always
 * leaves every one of them unchecked, whatever their state was before.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CheckBox;

class ClearAllCheckListener implements View.OnClickListener {

	final SampleDialogHelper owner;
	final CheckBox boxOne, boxTwo, boxThree, boxFour, boxFive, boxSix;
	
	ClearAllCheckListener(SampleDialogHelper owner, CheckBox boxOne, CheckBox boxTwo,
			CheckBox boxThree, CheckBox boxFour, CheckBox boxFive, CheckBox boxSix) {
		this.owner = owner;
		this.boxOne = boxOne;
		this.boxTwo = boxTwo;
		this.boxThree = boxThree;
		this.boxFour = boxFour;
		this.boxFive = boxFive;
		this.boxSix = boxSix;
	}

	@Override
	public void onClick(final View view) {
		// Calling setChecked(false) on a box that is already unchecked changes nothing, so
		// repeated clicks do no harm.
		boxOne.setChecked(false);
		boxTwo.setChecked(false);
		boxThree.setChecked(false);
		boxFour.setChecked(false);
		boxFive.setChecked(false);
		boxSix.setChecked(false);
	}
}
