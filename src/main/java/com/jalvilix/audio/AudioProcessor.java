package com.jalvilix.audio;

/**
 * A module that renders a block of the mix from the modules registered with it; its values and
 * switches are read by index.
 */
public interface AudioProcessor {
	byte getValue(int param);

	byte getSwitch(int param);
}
