package com.jalvilix.audio.panel.widgets;

/**
 * Shows the state last stored by the SceneSelector setters.
 */
class SceneSelectorTask implements Runnable {
	final SceneSelector panel;

	SceneSelectorTask(SceneSelector owner) {
		panel = owner;
	}

	public void run() {
		for (int i = 0; i < panel.sceneButtons.length; i++) panel.sceneButtons[i].setSelected(i == panel.scene);
		for (int i = 0; i < panel.patternButtons.length; i++) panel.patternButtons[i].setSelected(i == panel.pattern);
	}
}
