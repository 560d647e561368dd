package com.jalvilix.gstompercommon;

/**
 * Codes of the actions the main activity performs and the track-pad API reports.
 */
public final class ActionCodes {
	public static final int DEFAULT = 0;
	public static final int PLAY_HELP = 1;
	public static final int PLAY_LONG = 2;
	public static final int GET = 3;
	public static final int GET_LONG = 4;
	public static final int SET = 5;
}
