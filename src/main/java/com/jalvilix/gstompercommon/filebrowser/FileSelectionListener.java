package com.jalvilix.gstompercommon.filebrowser;

/**
 * Told the path the user picked in the sample file browser (null when nothing was picked).
 */
public interface FileSelectionListener
{
	void onFileSelected(String path);
}
