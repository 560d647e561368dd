/*
 * First stage of deleting parameters. It takes the checked positions that the list listeners
 * collected in the owner's itemList, turns them into label lines, and asks for confirmation. It
 * hands the positions to DeleteParamsConfirmListener. The adapter supplies labels in strings and
 * parameter numbers in ints at the same positions.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;

import java.util.ArrayList;

class DeleteParamsClickListener implements DialogInterface.OnClickListener
{
	final SynthDialogBase owner;
	final StringIntBuffer adapter;
	final Resources resources;
	final int index;
	
	DeleteParamsClickListener(SynthDialogBase owner, StringIntBuffer adapter, Resources resources, int index)
	{
		this.owner = owner;
		this.adapter = adapter;
		this.resources = resources;
		this.index = index;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{
		ArrayList list = owner.itemList;
		// The list is taken and the field cleared before use, so one selection is consumed once;
		// if itemList was already null, the click does nothing.
		owner.itemList = null;
		if (list != null)
		{
			if (list.isEmpty())
			{
				owner.dismissDialog();
				Toast.makeText(owner.context, "No Parameter selected", Toast.LENGTH_LONG).show();
			}
			else
			{
				// Positions are unboxed into a fixed int array that the confirm listener keeps.
				int[] items = new int[list.size()];
				for (int i = 0; i < list.size(); i++)
				{
					items[i] = ((Integer)list.get(i)).intValue();
				}
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < items.length; i++)
				{
					// Each label is preceded by a newline, so positions {0, 3} give a message body
					// of newline, label 0, newline, label 3.
					buffer.append('\n');
					buffer.append(adapter.strings[items[i]]);
				}
				new AlertBuilder(owner.context)
					.setTitle(resources.getString(StringRes.deleteParamsTitle) + "?")
					.setMessage(resources.getString(StringRes.deleteParamsText, buffer.toString()))
					.setPositiveButton(resources.getString(StringRes.confirmLabel),
										new DeleteParamsConfirmListener(this, items))
					.setNegativeButton(resources.getString(StringRes.cancelLabel), DialogUtils.dismissListener)
					.show();
			}
		}
	}
}
