package com.jalvilix.gstompercommon;

/**
 * Layouts of the sample dialogs, option rows and effect picker (R.layout).
 */
public final class Layouts
{
	public static final int
		checkListItem = R.layout.checkListItem,
		copyDialog = R.layout.copyDialog,
		effectSelectDialog = R.layout.effectSelectDialog,
		listRowTwoLine = R.layout.listRowTwoLine;
}
