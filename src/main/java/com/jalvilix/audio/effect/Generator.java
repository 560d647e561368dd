package com.jalvilix.audio.effect;

/**
 * The modulation source an effect channel is driven by.
 */
public class Generator {
}
