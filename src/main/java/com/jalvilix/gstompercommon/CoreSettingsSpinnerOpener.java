/*
 * Reveals two hidden graphics settings spinners after a quick double click on the settings button.
 * The opening click swaps each label for its spinner, fills both from the option arrays, attaches
 * listeners that get the current DrawableSource value and both spinners, preselects the current
 * values, and then removes itself from the button so this happens only once.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.util.time.Stopwatch;

class CoreSettingsSpinnerOpener implements View.OnClickListener {
		
	final GlobalSettingsActivity owner;
	final View view;
	final String[] uiGraphicsClassOverrideOptions;
	final SharedPreferences prefs;
	final String[] uiGraphicsCacheModeOptions;
	final View btnGraphicsCoreSettings;

	CoreSettingsSpinnerOpener(
			GlobalSettingsActivity owner,
			View view,
			String[] uiGraphicsClassOverrideOptions,
			SharedPreferences prefs,
			String[] uiGraphicsCacheModeOptions,
			View btnGraphicsCoreSettings) {
		this.owner = owner;
		this.view = view;
		this.uiGraphicsClassOverrideOptions = uiGraphicsClassOverrideOptions;
		this.prefs = prefs;
		this.uiGraphicsCacheModeOptions = uiGraphicsCacheModeOptions;
		this.btnGraphicsCoreSettings = btnGraphicsCoreSettings;
	}
	
	/**
	 * Kept across clicks; each click that misses the 500 ms window restarts it, so the next click
	 * is timed from that one.
	 */
	private Stopwatch t = new Stopwatch();
	
	@Override
	public void onClick(View v) {
		// a second click within 500 ms opens the spinners, otherwise the timer restarts
		if (t.elapsed() < 500) {
			/*
			 * Open
			 */
			Spinner spGraphicsClassOverride = view.findViewById(ViewIds.spGraphicsClassOverride);
			spGraphicsClassOverride.setVisibility(View.VISIBLE);
			View tvGraphicsClassOverride = view.findViewById(ViewIds.tvGraphicsClassOverride);
			tvGraphicsClassOverride.setVisibility(View.GONE);
			Spinner spGraphicsCacheMode = view.findViewById(ViewIds.spGraphicsCacheMode);
			spGraphicsCacheMode.setVisibility(View.VISIBLE);
			View tvGraphicsCacheMode = view.findViewById(ViewIds.tvGraphicsCacheMode);
			tvGraphicsCacheMode.setVisibility(View.GONE);
			// A primitive snapshot, so the listener below keeps the value as it was when the
			// spinners opened.
			int value = DrawableSource.classOverride;
			ArrayAdapter<String> s = new ArrayAdapter<String>(
					owner.activity,
					android.R.layout.simple_spinner_item,
					uiGraphicsClassOverrideOptions);
			s.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spGraphicsClassOverride.setAdapter(s);
			spGraphicsClassOverride.setOnItemSelectedListener(new GraphicsClassOverrideListener(this, value, spGraphicsCacheMode, spGraphicsClassOverride));
			// Positions are the value plus one, from -1 at position 0 to 3 at position 4; a value
			// of 2 selects position 3. Any other value makes no setSelection call.
			if (value == -1) {
				spGraphicsClassOverride.setSelection(0);
			} else if (value == 0) {
				spGraphicsClassOverride.setSelection(1);
			} else if (value == 1) {
				spGraphicsClassOverride.setSelection(2);
			} else if (value == 2) {
				spGraphicsClassOverride.setSelection(3);
			} else if (value == 3) {
				spGraphicsClassOverride.setSelection(4);
			}
			// The cache mode list has no entry for 0: -1, 1 and 2 map to positions 0, 1 and 2, and
			// any other value makes no setSelection call.
			int value1 = DrawableSource.cacheMode;
			ArrayAdapter<String> s1 = new ArrayAdapter<String>(
					owner.activity,
					android.R.layout.simple_spinner_item,
					uiGraphicsCacheModeOptions);
			s1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spGraphicsCacheMode.setAdapter(s1);
			spGraphicsCacheMode.setOnItemSelectedListener(new GraphicsCacheModeListener(this, value1, spGraphicsClassOverride, spGraphicsCacheMode));
			if (value1 == -1) {
				spGraphicsCacheMode.setSelection(0);
			} else if (value1 == 1) {
				spGraphicsCacheMode.setSelection(1);
			} else if (value1 == 2) {
				spGraphicsCacheMode.setSelection(2);
			}
			// Clearing the listener keeps later clicks from rebuilding the adapters and replacing
			// the spinner listeners.
			btnGraphicsCoreSettings.setOnClickListener(null);
		} else {
			t.restart();
		}
	}
}
