/*
 * Reveals the GPU usage spinner after a quick double click on its button: the opening click hides
 * the label, fills the spinner from the option array, attaches a GpuUsageSelectListener holding
 * the current usage, preselects it and then removes itself from the button.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.util.time.Stopwatch;

class GpuUsageSpinnerOpener implements View.OnClickListener {
		
	final GlobalSettingsActivity owner;
	final View view;
	final String[] uiGpuUsageOptions;
	final SharedPreferences prefs;
	final View btnGpuUsageOverride;

	GpuUsageSpinnerOpener(
			GlobalSettingsActivity owner,
			View view,
			String[] uiGpuUsageOptions,
			SharedPreferences prefs,
			View btnGpuUsageOverride) {
		this.owner = owner;
		this.view = view;
		this.uiGpuUsageOptions = uiGpuUsageOptions;
		this.prefs = prefs;
		this.btnGpuUsageOverride = btnGpuUsageOverride;
	}
	
	/**
	 * Kept across clicks; a click that misses the 500 ms window restarts it, so the next click is
	 * timed from that one.
	 */
	private Stopwatch t = new Stopwatch();
	
	@Override
	public void onClick(View v) {
		// a second click within 500 ms opens the spinner, otherwise the timer restarts
		if (t.elapsed() < 500) {
			/*
			 * Open
			 */
			Spinner spGpuUsageOverride = view.findViewById(ViewIds.spGpuUsageOverride);
			spGpuUsageOverride.setVisibility(View.VISIBLE);
			View tvGpuUsageOverride = view.findViewById(ViewIds.tvGpuUsageOverride);
			tvGpuUsageOverride.setVisibility(View.GONE);
        	int value = AppInfo.getGpuUsage();
			ArrayAdapter<String> s = new ArrayAdapter<String>(
					owner.activity,
					android.R.layout.simple_spinner_item,
					uiGpuUsageOptions);
			s.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spGpuUsageOverride.setAdapter(s);
			// The select listener gets this snapshot of AppInfo.getGpuUsage() as its reference
			// value.
			spGpuUsageOverride.setOnItemSelectedListener(new GpuUsageSelectListener(this, value, spGpuUsageOverride));
			// Usage 0 to 2 selects the same position; any other usage makes no setSelection call.
			if (value == 0) {
				spGpuUsageOverride.setSelection(0);
			} else if (value == 1) {
				spGpuUsageOverride.setSelection(1);
			} else if (value == 2) {
				spGpuUsageOverride.setSelection(2);
			}
			btnGpuUsageOverride.setOnClickListener(null);
		} else {
			t.restart();
		}
	}
}
