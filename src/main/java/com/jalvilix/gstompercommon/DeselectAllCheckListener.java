/*
 * Click handler that unchecks all four option boxes of the framework copy dialog;
 * SelectAllCheckListener does the reverse on the same boxes.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CheckBox;

class DeselectAllCheckListener implements View.OnClickListener {

	final PatternCopyDialogs owner;
	final CheckBox boxOne, boxTwo, boxThree, boxFour;
	
	DeselectAllCheckListener(PatternCopyDialogs owner, CheckBox boxOne, CheckBox boxTwo,
			CheckBox boxThree, CheckBox boxFour) {
		this.owner = owner;
		this.boxOne = boxOne;
		this.boxTwo = boxTwo;
		this.boxThree = boxThree;
		this.boxFour = boxFour;
	}

	@Override
	public void onClick(final View view) {
		// With all three content boxes unchecked, CopyTargetListener builds an empty selection
		// array.
		boxOne.setChecked(false);
		boxTwo.setChecked(false);
		boxThree.setChecked(false);
		boxFour.setChecked(false);
	}
}
