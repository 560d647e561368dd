package com.jalvilix.audio.playback;

/**
 * Thrown when too little memory is free to load a sample.
 */
public class MemoryException extends RuntimeException {
	public MemoryException(String message) {
		super(message);
	}
}
