package com.jalvilix.audio.storage;

/**
 * Thrown when the app's data folder cannot be created.
 */
public class DataPathException extends RuntimeException {
	public DataPathException(String message) {
		super(message);
	}
}
