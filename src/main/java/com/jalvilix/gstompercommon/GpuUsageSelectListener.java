/*
 * Reacts to a new GPU usage spinner choice. Choosing 0 is stored and applied at once; choosing 1
 * or 2 first opens a non-cancelable dialog whose confirm button stores and applies it and whose
 * cancel button moves the spinner back.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.AppInfo;

class GpuUsageSelectListener implements AdapterView.OnItemSelectedListener {
	
	final GpuUsageSpinnerOpener btnGpuUsageOverrideClickListener;
	/**
	 * Usage read when the spinner was opened; it is the fallback for unknown positions and the
	 * default when no override is stored.
	 */
	final int value;
	final Spinner spGpuUsageOverride;
	
	GpuUsageSelectListener(
			GpuUsageSpinnerOpener btnGpuUsageOverrideClickListener,
			int value,
			Spinner spGpuUsageOverride) {
		this.btnGpuUsageOverrideClickListener = btnGpuUsageOverrideClickListener;
		this.value = value;
		this.spGpuUsageOverride = spGpuUsageOverride;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos,
			long id) {
        int newGpuUsageOverride = value;
        // Positions 0 to 2 map to the same values; any other position keeps value.
        switch (pos) {
            case 0:
            	newGpuUsageOverride = 0;
            	break;
            case 1:
            	newGpuUsageOverride = 1;
            	break;
            case 2:
            	newGpuUsageOverride = 2;
            	break;
            default:
            	break;
        }
        // Nothing happens when the choice equals the stored override; opening with 0 stored and
        // picking position 2 compares 2 with 0 and shows the dialog.
        if (newGpuUsageOverride != btnGpuUsageOverrideClickListener.prefs.getInt("gpuUsageOverride", value)) {
        	if (newGpuUsageOverride == 0) {
                SharedPreferences.Editor ed = btnGpuUsageOverrideClickListener.prefs.edit();
                ed.putInt("gpuUsageOverride", newGpuUsageOverride);
                AppInfo.setGpuUsage(newGpuUsageOverride, Capabilities.current());
                ed.apply();
        	} else {
                Resources res = btnGpuUsageOverrideClickListener.owner.getResources();
                AlertBuilder builder = new AlertBuilder(btnGpuUsageOverrideClickListener.owner.activity);
                builder
                    .setIcon(DrawableRes.dialogIcon)
                    .setTitle(res.getString(StringRes.gpuUsageDialogTitle))
                    .setMessage(res.getString(StringRes.gpuUsageDialogMessage, AppInfo.gpuName))
                    .setCancelable(false)
                    .setPositiveButton(res.getString(StringRes.confirmLabel), new GpuUsageConfirmListener(this, newGpuUsageOverride))
                    .setNegativeButton(res.getString(StringRes.cancelLabel), new GpuUsageCancelListener(this))
                    .show();
        	}
        }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Do Nothing
	}

}
