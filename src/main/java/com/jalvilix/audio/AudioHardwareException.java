package com.jalvilix.audio;

/**
 * Thrown when the audio output device cannot be opened.
 */
public class AudioHardwareException extends RuntimeException {
	public AudioHardwareException(String message) {
		super(message);
	}
}
