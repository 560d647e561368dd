/*
 * Positive button of the GPU usage dialog: stores the chosen override under "gpuUsageOverride" and
 * passes it with Capabilities.current() to AppInfo.setGpuUsage.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.jalvilix.android.common.util.AppInfo;

class GpuUsageConfirmListener implements DialogInterface.OnClickListener  {
	
	final GpuUsageSelectListener selectListener;
	final int newGpuUsageOverride;
	
	GpuUsageConfirmListener(
			GpuUsageSelectListener selectListener,
			int newGpuUsageOverride) {
		this.selectListener = selectListener;
		this.newGpuUsageOverride = newGpuUsageOverride;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor ed = selectListener.btnGpuUsageOverrideClickListener.prefs.edit();
		ed.putInt("gpuUsageOverride", newGpuUsageOverride);
        // The usage is applied before the preference write is queued with apply().
        AppInfo.setGpuUsage(newGpuUsageOverride, Capabilities.current());
		ed.apply();
	}
}
