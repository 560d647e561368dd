/*
 * Spinner listener that applies a whole design preset. Each setting is pushed into static drawing
 * state in DrawableSource, DeviceInfo, AppInfo or AbsVerticalSeekBar and is also written through
 * one preferences editor. A host flag can make one selection be ignored. All writes are committed
 * together by a single apply() at the end.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.jalvilix.android.common.seekbar.AbsVerticalSeekBar;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.design.preset.DesignPreset;

class PresetSelectListener
		implements AdapterView.OnItemSelectedListener {
	final GlobalSettingsActivity host;
	final DesignPreset[] presets;
	final SharedPreferences prefs;
	PresetSelectListener(GlobalSettingsActivity host, DesignPreset[] presets, SharedPreferences prefs) {
		this.host = host;
		this.presets = presets;
		this.prefs = prefs;
	}
	@Override
	public void onItemSelected(AdapterView parent, View v, int pos, long id)
	{
		// When the host has set skipNextSelection, this callback only clears the flag and returns,
		// so that selection changes nothing and writes nothing.
		if (host.skipNextSelection) {
			host.skipNextSelection = false;
			return;
		}
		
		// pos indexes presets directly, so the spinner items must match the array in order and
		// count.
		DesignPreset preset = presets[pos];
		SharedPreferences.Editor editor = prefs.edit();
		
		DrawableSource.designId = preset.designId;
		editor.putInt("designId:5", preset.designId);

		DrawableSource.invertedScheme = preset.invertedScheme;
		editor.putBoolean("invertedScheme:5", preset.invertedScheme);

		// A null image path clears the background and is saved as the literal string NULL instead
		// of removing the key.
		if (preset.bgImagePath != null) {
			DeviceInfo.setBackgroundImage(preset.bgImagePath);
			editor.putString("bgImagePath:5", preset.bgImagePath);
		}
		else {
			DeviceInfo.clearBackgroundImage();
			editor.putString("bgImagePath:5", "NULL");
		}
		DeviceInfo.setBackgroundFilterColorAdd(preset.bgFilterColorAdd);
		editor.putInt("bgFilterColorAdd:5", preset.bgFilterColorAdd);

		// The preset's color arrays and the matching GlobalSettingsActivity key arrays need at
		// least three entries here, and at least six accent entries further down.
		for (int k = 0; k < 3; k++) {
			AppInfo.setMainColor(k, preset.mainColors[k]);
			editor.putInt(GlobalSettingsActivity.mainColorKeys[k], preset.mainColors[k]);
		}

		for (int k = 0; k < 3; k++) {
			AppInfo.setSchemeColors(k, preset.baseColors[k], preset.lightColors[k], preset.darkColors[k],
				preset.highlightColors[k], preset.shadeColors[k]);
			editor.putInt(GlobalSettingsActivity.baseColorKeys[k], preset.baseColors[k]);
			editor.putInt(GlobalSettingsActivity.lightColorKeys[k], preset.lightColors[k]);
			editor.putInt(GlobalSettingsActivity.darkColorKeys[k], preset.darkColors[k]);
			editor.putInt(GlobalSettingsActivity.highlightColorKeys[k], preset.highlightColors[k]);
			editor.putInt(GlobalSettingsActivity.shadeColorKeys[k], preset.shadeColors[k]);
		}
		
		for (int i = 0; i < 6; i++) {
			AppInfo.setAccentColor(i, preset.accentColors[i]);
			editor.putInt(GlobalSettingsActivity.accentColorKeys[i], preset.accentColors[i]);
		}

		DrawableSource.fgAlpha = preset.fgAlpha;
		AbsVerticalSeekBar.foregroundAlpha = preset.fgAlpha;
		editor.putInt("fgAlpha:5", preset.fgAlpha);

		DrawableSource.setFilterColorAdd(preset.filterColorAdd);
		editor.putInt("filterColorAdd:5", preset.filterColorAdd);

		editor.apply();
	}
	@Override
	public void onNothingSelected(AdapterView parent)
	{}
}
