/*
 * Callback that a dialog helper fires through notifyListener when a dialog action begins.
 */
package com.jalvilix.gstompercommon;

public interface DialogCallback {
	void onDone();
}
