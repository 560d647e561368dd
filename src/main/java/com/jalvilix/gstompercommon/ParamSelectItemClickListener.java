/*
 * Keeps the owner's itemList in step with the checked rows of a multi-choice parameter list. The
 * list is cleared and refilled with every checked position, lowest first, on each tap.
 */
package com.jalvilix.gstompercommon;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ParamSelectItemClickListener implements AdapterView.OnItemClickListener
{
	final SynthDialogBase owner;
	final ListView listView;
	final StringIntBuffer adapter;
	
	ParamSelectItemClickListener(SynthDialogBase owner, ListView listView, StringIntBuffer adapter)
	{
		this.owner = owner;
		this.listView = listView;
		this.adapter = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id)
	{
		try
		{
			// A null itemList makes this line throw, and the exception is swallowed below, so
			// nothing is recorded for that tap.
			owner.itemList.clear();
			SparseBooleanArray checked = listView.getCheckedItemPositions();
			// Only positions below adapter.size are read, so checked states past the adapter's
			// size are ignored; checks at 0 and 2 give [0, 2].
			int count = adapter.size;
			for (int i = 0; i < count; i++)
			{
				if (checked.get(i))
				{
					owner.itemList.add(Integer.valueOf(i));
				}
			}
		}
		catch (NullPointerException npe)
		{
			// throw away silently
		}
	}
}
