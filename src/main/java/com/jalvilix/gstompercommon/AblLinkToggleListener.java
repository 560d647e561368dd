/*
 * Handles clicks on the link check box: it asks LinkBridge to match the new checked state, logs
 * the resulting transition, and when turning on fails it shows a toast, unchecks the box and logs
 * an error.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.jalvilix.abllink.LinkBridge;

class AblLinkToggleListener implements View.OnClickListener {
	
	final GlobalSettingsActivity owner;
	final CheckBox cb;
	final Resources res;
	
	AblLinkToggleListener(GlobalSettingsActivity owner,
			CheckBox cb, Resources res) {
		this.owner = owner;
		this.cb = cb;
		this.res = res;
	}

	@Override
	public void onClick(View v) {
		boolean turnOn = ((CompoundButton) v).isChecked();
		// Read before setLinkEnabled so the branch below knows whether a link was running;
		// switching off an active link, for example, gives linkActive true and linkAvailable
		// false, so the label is reset and "DISABLED (STG)" is logged.
		boolean linkActive = LinkBridge.isLinkActive();
		boolean linkAvailable = LinkBridge.setLinkEnabled(turnOn);
		if (!linkAvailable) {
			cb.setText(res.getString(StringRes.ablLinkOffLabel));
		}
		if (linkActive || linkAvailable) {
			String eventDetail = linkAvailable? "ENABLED" : "DISABLED";
			owner.activity.logEvent("AblLink", eventDetail + " (STG)");
		} else {
			Toast.makeText(owner.activity, res.getString(StringRes.ablLinkEnableFailed), Toast.LENGTH_SHORT).show();
			((CompoundButton) v).setChecked(false);
			owner.activity.logError("Enable AblLink failed", false);
		}
	}

}
