/*
 * Select-all button handler for the copy dialog: one tap checks each of the six option boxes it
 * was given, whatever their current state.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CheckBox;

class SelectAllClickListener implements View.OnClickListener {

	final SampleDialogHelper dialog;
	final CheckBox boxOne, boxTwo, boxThree, boxFour, boxFive, boxSix;

	SelectAllClickListener (
			SampleDialogHelper dialog,
			CheckBox boxOne,
			CheckBox boxTwo,
			CheckBox boxThree,
			CheckBox boxFour,
			CheckBox boxFive,
			CheckBox boxSix) {
		this.dialog = dialog;
		this.boxOne = boxOne;
		this.boxTwo = boxTwo;
		this.boxThree = boxThree;
		this.boxFour = boxFour;
		this.boxFive = boxFive;
		this.boxSix = boxSix;
	}

	@Override
	public void onClick (View v) {
		boxOne.setChecked(true);
		boxTwo.setChecked(true);
		boxThree.setChecked(true);
		boxFour.setChecked(true);
		boxFive.setChecked(true);
		boxSix.setChecked(true);
	}

}
