/*
 * Click handler that calls closeXPromo on the activity and then logs an XPromo event, the same as
 * XPromoQuitButtonListener.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class XPromoQuitClickListener implements View.OnClickListener
{
	final GstomperBaseActivity activity;
	
	XPromoQuitClickListener(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.closeXPromo();
		activity.logEvent("XPromo", "QUIT X-Promo Clicked");
	}
}
