/*
 * Receives peer-count changes from LinkBridge and, only while LinkBridge.isLinkReady() is true,
 * posts an AblLinkStateUpdater through the check box so the label shows the count on the UI
 * thread.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.widget.CheckBox;

import com.jalvilix.abllink.LinkBridge;
import com.jalvilix.abllink.LinkPeerListener;

class AblLinkStateListener implements LinkPeerListener {
	
	final GlobalSettingsActivity owner;
	final CheckBox cb;
	final Resources res;
	
	AblLinkStateListener(
			GlobalSettingsActivity owner,
			CheckBox cb,
			Resources res) {
		this.owner = owner;
		this.cb = cb;
		this.res = res;
	}

	@Override
	public void onPeersChanged(int peers) {
        if (LinkBridge.isLinkReady()) {
	        cb.post(new AblLinkStateUpdater(this, peers));
        }
	}

}
