/*
 * Layout resource ids gathered as public int constants, each equal to the R.layout entry of the
 * same name, so callers can inflate a layout by one of these names.
 */
package com.jalvilix.gstompercommon;

/**
 * Layouts of the screens, dialogs and list rows (R.layout).
 */
public final class LayoutRes
{
	/**
	 * Each value is the same int as its R.layout entry, so removing or renaming a layout resource
	 * makes this declaration fail to compile.
	 */
	public static final int
		aI = R.layout.aI,
		automationMenu = R.layout.automationMenu,
		C = R.layout.C,
		checkedListItem = R.layout.checkedListItem,
		copyOptionsDialog = R.layout.copyOptionsDialog,
		exportDialog = R.layout.exportDialog,
		grid12 = R.layout.grid12,
		grid24 = R.layout.grid24,
		grid6 = R.layout.grid6,
		listItem = R.layout.listItem,
		listItemLayout = R.layout.listItemLayout,
		masterPanel = R.layout.masterPanel,
		menuLayout = R.layout.menuLayout,
		modeSelectDialog = R.layout.modeSelectDialog,
		modWheelSetup = R.layout.modWheelSetup,
		multiChoiceListItem = R.layout.multiChoiceListItem,
		multipleChoiceItem = R.layout.multipleChoiceItem,
		nameDialog = R.layout.nameDialog,
		pitchBendSetup = R.layout.pitchBendSetup,
		renameDialog = R.layout.renameDialog,
		selectViewDialog = R.layout.selectViewDialog,
		setupTabs = R.layout.setupTabs,
		songEditMenu = R.layout.songEditMenu,
		tabDialog = R.layout.tabDialog,
		trackCopyDialog = R.layout.trackCopyDialog;
}
