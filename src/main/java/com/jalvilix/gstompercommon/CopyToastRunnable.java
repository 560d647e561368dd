/*
 * Delayed report for a framework copy, posted by CopyTargetListener. It notifies the callback and
 * then shows either a message dialog or a toast, chosen by the showDestDlgOnPtrnRelatCopy
 * preference, which defaults to true.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

class CopyToastRunnable implements Runnable {

	final CopyTargetListener owner;
	
	CopyToastRunnable(CopyTargetListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// The callback fires only if the synth is not busy when this runs and a callback was
		// supplied; the report below is shown in either case.
		if (!owner.owner.synth.busy && owner.callback != null)
			owner.callback.onDone();
		SharedPreferences preferences =
				PreferenceManager.getDefaultSharedPreferences(owner.owner.activity);
		if (preferences.getBoolean("showDestDlgOnPtrnRelatCopy", true)) {
			BaseDialogHelper.showMessageDialog(owner.owner.activity, owner.label,
					  owner.resources.getString(R.string.frameworkCopiedMessage, owner.subtitle),
						"showDestDlgOnPtrnRelatCopy");
		} else {
			Toast.makeText(owner.owner.activity, owner.resources
					.getString(R.string.frameworkCopiedToast, owner.subtitle),
					Toast.LENGTH_LONG).show();
		}
	}
}
