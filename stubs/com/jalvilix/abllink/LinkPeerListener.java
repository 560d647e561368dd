// Stand-in for the Link tempo-sync library's peer count listener (com.jalvilix.abllink, a native library not on Maven Central).
package com.jalvilix.abllink;

/**
 * Told how many other apps share the tempo session.
 */
public interface LinkPeerListener
{
	void onPeersChanged(int peers);
}
