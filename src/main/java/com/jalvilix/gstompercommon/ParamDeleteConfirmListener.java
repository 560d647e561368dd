/*
 * First step of deleting automation parameters. It takes the positions recorded by the list's
 * item-click listener, copies them into an int array and shows a confirm dialog listing their
 * labels. Confirming passes the array to ParamDeleteActionListener, which reads host and resources
 * back through this object.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;

import java.util.ArrayList;

class ParamDeleteConfirmListener implements DialogInterface.OnClickListener {
	final AutomationScreen host;
	final String[] labels;
	final Resources resources;

	ParamDeleteConfirmListener(AutomationScreen host, String[] labels, Resources resources) {
		this.host = host;
		this.labels = labels;
		this.resources = resources;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Read and nulled together, so a second press finds null and returns without effect until
		// the host sets a new list.
		ArrayList<Integer> sel = host.selectedPositions;
		host.selectedPositions = null;

		if (sel==null)
			return;

		// Nothing checked: close the dialog and show a toast rather than an empty prompt.
		if (sel.isEmpty()) {
			host.dismissDialog();
			Toast.makeText(host.activity, "No Parameter selected", Toast.LENGTH_LONG).show();
			return;
		}

		// The action listener receives this snapshot, not the host's live list.
		final int[] indices = new int[sel.size()];
		for (int i=0; i<sel.size(); i++) {
			indices[i] = sel.get(i);
		}

		// A newline goes before each label, so positions 1 and 2 of labels A, B, C give a newline,
		// B, a newline, C; positions must index into labels.
		StringBuffer s = new StringBuffer();
		for (int i=0; i<indices.length; i++) {
			s.append('\n');
			s.append(labels[indices[i]]);
		}

		AlertBuilder builder = new AlertBuilder(host.activity)
			.setTitle(resources.getString(StringRes.deleteParamsTitle)+"?")
			.setMessage(resources.getString(StringRes.deleteParamsMessage, s.toString()))
			.setPositiveButton(resources.getString(StringRes.confirm), new ParamDeleteActionListener(this, indices))
			.setNegativeButton(resources.getString(StringRes.cancel), DialogUtils.dismissListener);

		builder.show();
	}
}
