package com.jalvilix.audio.framework;

/**
 * What a pattern framework copy takes: the chosen parts (selection) and whether the loop
 * parameters go with them.
 */
public class FrameworkCopyOptions {
	public final int[] selection;
	public final boolean includeLoopParams;

	public FrameworkCopyOptions(int[] selection, boolean includeLoopParams) {
		this.selection = selection;
		this.includeLoopParams = includeLoopParams;
	}
}
