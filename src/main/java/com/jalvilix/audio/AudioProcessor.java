package com.jalvilix.audio;

/**
 * A module that renders a block of the mix from the modules registered with it.
 */
public interface AudioProcessor {
}
