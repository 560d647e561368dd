/*
 * Unchecked exception that carries only a message, passed to RuntimeException.
 */
package com.jalvilix.audio.playback;

public class SourceException extends RuntimeException
{
	public SourceException(String message)
	{
		super(message);
	}
}
