package com.jalvilix.gstompercommon;

/**
 * Layouts of the copy dialog, step sequencer rows and track pad options (R.layout).
 */
public final class LayoutIds
{
	public static final int
		checkedListItem = R.layout.frameworkListItem,
		copyDialog = R.layout.frameworkCopyDialog,
		outputrow = R.layout.outputrow,
		trackpadoptionsdialog = R.layout.trackpadoptionsdialog;
}
