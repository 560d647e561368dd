/*
 * End-marker listener for a waveform. It keeps the end at least 10 units above the bar's progress,
 * stores it in ModSettings, refreshes the mixer values, and syncs the optional visualizers, the
 * second seek bar and the marker overlay.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.audio.model.ModSettings;
import com.jalvilix.audio.view.WaveformDetailVisualizer;
import com.jalvilix.audio.view.WaveformMarkerListener;
import com.jalvilix.audio.view.WaveformMarkers;

class WaveformRightScrollListener implements WaveformMarkerListener {
	final PanelHost panel;
	final HorizontalSeekBar bar;
	final ModSettings engine;
	final WaveformDetailVisualizer visualizer;
	final WaveformDetailVisualizer visualizer1;
	final HorizontalSeekBar bar1;
	final WaveformMarkers markers;
	WaveformRightScrollListener(PanelHost panel,
		HorizontalSeekBar bar,
		ModSettings engine,
		WaveformDetailVisualizer visualizer,
		WaveformDetailVisualizer visualizer1,
		HorizontalSeekBar bar1,
		WaveformMarkers markers) {
		this.panel = panel;
		this.bar = bar;
		this.engine = engine;
		this.visualizer = visualizer;
		this.visualizer1 = visualizer1;
		this.bar1 = bar1;
		this.markers = markers;
	}
	@Override
	public void onMarkerMoved(WaveformDetailVisualizer source, float offset) {
		// Example: with bar at 200, an offset of 205 is raised to 210, and the dragged source is
		// moved forward to 210.
		int limit = bar.getProgress() + 10;
		if (offset < limit) {
			offset = limit;
			source.setPosition(offset);
		}
		engine.setEnd(offset);
		panel.mixerPanel.refreshValues();
		if (visualizer != null)
			visualizer.setEndMarker(offset);
		if (visualizer1 != null)
			visualizer1.setPosition(offset);
		// The seek bar and the marker overlay get the offset truncated to an int; the engine and
		// the visualizers keep the float.
		bar1.setProgress((int) offset);
		markers.setEnd((float) (int) offset);
	}
}
