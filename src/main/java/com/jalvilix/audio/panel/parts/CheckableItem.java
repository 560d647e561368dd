package com.jalvilix.audio.panel.parts;

/**
 * An entry of a check list: its check box writes the flag here.
 */
public class CheckableItem {
	public boolean checked;
}
