/*
 * Stores the chosen scene and pattern indices and posts a task that selects only the matching
 * button in each array.
 */
package com.jalvilix.audio.panel.widgets;

import android.view.View;

import com.jalvilix.audio.panels.BasePanel;

/**
 * Scene selector: lights the selected scene and pattern buttons.
 */
public class SceneSelector extends BasePanel {
	public View[] sceneButtons, patternButtons;
	public int scene, pattern;

	private final Runnable refreshTask = new SceneSelectorTask(this);

	public void select(int scene, int pattern) {
		this.scene = scene; this.pattern = pattern;
		// Posting needs at least one scene button; an index outside an array's range leaves none
		// selected.
		sceneButtons[0].post(refreshTask);
	}
}
