/*
 * Seek-bar listener for the start position. User moves are kept at least 10 below the reference
 * bar's progress. Each accepted value is then written to ModSettings, the marker overlay and up to
 * three visualizers, of which visualizer must be non-null.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.audio.model.ModSettings;
import com.jalvilix.audio.view.WaveformDetailVisualizer;
import com.jalvilix.audio.view.WaveformMarkers;

class WaveformSeekBarListener extends SeekBarChangeAdapter {
	final PanelHost panel;
	final HorizontalSeekBar bar;
	final ModSettings engine;
	final WaveformMarkers markers;
	final WaveformDetailVisualizer visualizer;
	final WaveformDetailVisualizer visualizer1;
	final WaveformDetailVisualizer visualizer2;
	WaveformSeekBarListener(
		PanelHost panel,
		HorizontalSeekBar bar,
		ModSettings engine,
		WaveformMarkers markers,
		WaveformDetailVisualizer visualizer,
		WaveformDetailVisualizer visualizer1,
		WaveformDetailVisualizer visualizer2) {
		this.panel = panel;
		this.bar = bar;
		this.engine = engine;
		this.markers = markers;
		this.visualizer = visualizer;
		this.visualizer1 = visualizer1;
		this.visualizer2 = visualizer2;
	}
	@Override
	public void onProgressChanged(HorizontalSeekBar bar, int progress, boolean fromUser) {
		// Only user-driven changes are handled; calls with fromUser false do nothing here.
		if (fromUser) {
			// The bar parameter shadows the field; this.bar is the reference bar that sets the
			// limit.
			int limit = this.bar.getProgress() - 10;
			// Example: with the reference bar at 300, dragging to 295 re-invokes the moved bar's
			// change listener with 290, then sets that bar's progress to 290.
			if (progress > limit) {
				bar.getChangeListener().onProgressChanged(bar, limit, fromUser);
				bar.setProgress(limit);
				return;
			}
			engine.setStart(progress);
			panel.mixerPanel.refreshValues();
			markers.setStart((float) progress);
			visualizer.setPosition((float) progress);
			if (visualizer1 != null)
				visualizer1.setStartMarker((float) progress);
			if (visualizer2 != null)
				visualizer2.setPosition((float) progress);
		}
	}
}
