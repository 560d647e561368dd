package com.jalvilix.gstomper;

import android.app.Dialog;
import android.content.res.Resources;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.ActivityConfig;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.gstompercommon.ExportDialogHost;
import com.jalvilix.gstompercommon.GstomperBaseActivity;
import com.sdappstudio.kontakt5.R;

/**
 * This edition's sample editor, which the main activity makes for its pages: the options the
 * export host keeps to the full version answer with a notice that they need it.
 */
public class SampleEditPanel extends ExportDialogHost {
	final GstomperBaseActivity activity;

	public SampleEditPanel(GstomperBaseActivity activity, ActivityConfig config) {
		super(activity, config);
		this.activity = activity;
	}

	@Override
	protected Dialog createDialog(boolean dismissed) {
		Resources res = getResources();
		return new AlertBuilder(activity)
				.setTitle(res.getString(R.string.requirementTitle, res.getString(R.string.fullVersion)))
				.setMessage(res.getString(R.string.fullVersionMessage))
				.setPositiveButton(res.getString(R.string.ok), DialogUtils.dismissListener).create();
	}
}
