package com.jalvilix.gstompercommon;

/**
 * The sample editor; so far only the state its sample-folder lock starts in.
 */
public class SampleEditor
{
	/** Whether the sample-folder lock starts on. */
	public static boolean toggleDefault;
}
