package com.jalvilix.gstompercommon;

/**
 * OK of the view dialog (the effects the three strips hold): closes it and the menu, as the
 * secondary view dialog's does.
 */
class ShowViewDialogClickListener extends SecondaryCloseListener {
	ShowViewDialogClickListener(AutomationPanel owner) {
		super(owner);
	}
}
