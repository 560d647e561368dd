/*
 * Click handler that calls closeXPromo on the activity and then logs an XPromo event, the same as
 * XPromoQuitClickListener.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class XPromoQuitButtonListener implements View.OnClickListener
{
	final GstomperBaseActivity activity;
	
	XPromoQuitButtonListener(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.closeXPromo();
		activity.logEvent("XPromo", "QUIT X-Promo Clicked");
	}
}
