/*
 * Reveals hidden option rows in a dialog view and then hides the button that was pressed to reveal
 * them.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.Button;

class VisibilityToggleListener implements View.OnClickListener {

	final SampleDialogHelper owner;
	final int mode;
	final View view;
	final Button button;
	
	VisibilityToggleListener(SampleDialogHelper owner, int mode, View view,
			Button button) {
		this.owner = owner;
		this.mode = mode;
		this.view = view;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// The heavy row is shown only when mode is 0, while the routing row is shown for any mode.
		if (mode == 0) view.findViewById(R.id.heavy).setVisibility(View.VISIBLE);
		view.findViewById(R.id.routingPar).setVisibility(View.VISIBLE);
		// GONE also removes the button from the layout, so it cannot be pressed a second time.
		button.setVisibility(View.GONE);
	}
	
}
