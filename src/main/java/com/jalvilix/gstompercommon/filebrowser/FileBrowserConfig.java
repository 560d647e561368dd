package com.jalvilix.gstompercommon.filebrowser;

/**
 * Settings of the sample browser that outlive it: the folder that stays shown when patterns load.
 */
public class FileBrowserConfig
{
	/** The settings in force. */
	public static final FileBrowserConfig current = new FileBrowserConfig();

	/** The folder kept when a pattern loads, or -1 when the browser follows the pattern. */
	public int lockedFolder = -1;

	/** The browser lists only the sample formats the engine plays, and shows every folder. */
	public boolean filterEnabled, showAll;

	/** A sample loaded from the browser is played once (playOnLoad); a chosen file is played as a preview (autoPreview). */
	public static boolean playOnLoad, autoPreview;
}
