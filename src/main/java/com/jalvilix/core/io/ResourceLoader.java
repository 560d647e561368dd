package com.jalvilix.core.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Source of sample and preset files: maps virtual paths, opens and lists entries.
 */
public abstract class ResourceLoader {
	protected abstract String resolvePath(String uri);

	public abstract InputStream openStream(String path) throws IOException;

	protected abstract String[] listEntries(String path) throws IOException;
}
