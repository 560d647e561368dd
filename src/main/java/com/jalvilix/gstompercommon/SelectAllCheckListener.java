/*
 * Checks all four option boxes of the framework copy dialog, which is the state showCopyDialog
 * starts in.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CheckBox;

class SelectAllCheckListener implements View.OnClickListener {

	final PatternCopyDialogs owner;
	final CheckBox boxOne, boxTwo, boxThree, boxFour;
	
	SelectAllCheckListener(PatternCopyDialogs owner, CheckBox boxOne, CheckBox boxTwo,
			CheckBox boxThree, CheckBox boxFour) {
		this.owner = owner;
		this.boxOne = boxOne;
		this.boxTwo = boxTwo;
		this.boxThree = boxThree;
		this.boxFour = boxFour;
	}

	@Override
	public void onClick(final View view) {
		// With the first three boxes checked, CopyTargetListener builds the selection {0, 1, 2}.
		boxOne.setChecked(true);
		boxTwo.setChecked(true);
		boxThree.setChecked(true);
		boxFour.setChecked(true);
	}
}
