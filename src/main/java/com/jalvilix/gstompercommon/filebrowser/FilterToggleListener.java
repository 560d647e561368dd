package com.jalvilix.gstompercommon.filebrowser;

/**
 * Told when the file browser's filter switch changes. The browser calls onToggled; a listener
 * overrides either name.
 */
public interface FilterToggleListener
{
	default void onToggled(boolean checked)
	{
		onToggle(checked);
	}

	default void onToggle(boolean on)
	{
	}
}
