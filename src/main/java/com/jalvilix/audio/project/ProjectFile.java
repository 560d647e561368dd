package com.jalvilix.audio.project;

/**
 * The project file the panel has open: the name and the detail line the info display shows.
 */
public class ProjectFile {
	final String displayName;
	final String detail;

	public ProjectFile(String displayName, String detail) {
		this.displayName = displayName;
		this.detail = detail;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDetail() {
		return detail;
	}
}
