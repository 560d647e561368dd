/*
 * Negative button of the GPU usage dialog: moves the spinner back to the usage that was current
 * when it opened, so a declined choice is not left showing; values outside 0 to 2 leave it
 * unchanged.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class GpuUsageCancelListener implements DialogInterface.OnClickListener  {
	
	final GpuUsageSelectListener selectListener;
	
	GpuUsageCancelListener(GpuUsageSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
    	if (selectListener.value == 0) {
    		selectListener.spGpuUsageOverride.setSelection(0);
    	} else if (selectListener.value == 1) {
    		selectListener.spGpuUsageOverride.setSelection(1);
    	} else if (selectListener.value == 2) {
    		selectListener.spGpuUsageOverride.setSelection(2);
    	}
	}
}
