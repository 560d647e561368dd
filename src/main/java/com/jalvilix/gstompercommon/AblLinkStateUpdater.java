/*
 * Runnable posted by AblLinkStateListener that rewrites that listener's check box label from
 * StringRes.ablLinkPeersFormat and the peer count captured when it was posted.
 */
package com.jalvilix.gstompercommon;

class AblLinkStateUpdater implements Runnable {
	
	final AblLinkStateListener listener;
	final int peers;
	
	AblLinkStateUpdater(
			AblLinkStateListener listener,
			int peers) {
		this.listener = listener;
		this.peers = peers;
	}

	@Override
	public void run() {
		listener.cb.setText(listener.res.getString(StringRes.ablLinkPeersFormat, peers));
	}

}
