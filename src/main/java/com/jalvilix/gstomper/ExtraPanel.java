package com.jalvilix.gstomper;

import com.jalvilix.gstompercommon.GlobalSettingsActivity;
import com.jalvilix.gstompercommon.GstomperBaseActivity;

/**
 * This edition's global settings on the main page.
 */
public class ExtraPanel extends GlobalSettingsActivity {

	public ExtraPanel(GstomperBaseActivity activity, int pageIndex) {
		super(activity, pageIndex);
	}
}
