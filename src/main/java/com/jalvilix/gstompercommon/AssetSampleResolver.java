/*
 * Resource loader backed by the app's AssetManager, which the constructor fetches once.
 * resolvePath rewrites virtual factory URIs into asset-prefixed paths, and openStream and
 * listEntries read files and folder listings from those assets.
 */
package com.jalvilix.gstompercommon;

import android.content.res.AssetManager;

import com.jalvilix.core.io.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;

class AssetSampleResolver extends ResourceLoader {

	final BaseInitActivity activity;
	AssetManager assets;

	AssetSampleResolver (BaseInitActivity activity) {
		this.activity = activity;
		this.assets = activity.getAssets();
	}

	/**
	 * Swaps the prefix for the replacement plus a slash, so "factorysamples:a/b.wav" becomes
	 * "assets:factorysamples/a/b.wav". A bare prefix maps to the replacement alone, and a path
	 * that doesn't match comes back unchanged.
	 */
	private String replacePrefix (String path, String prefix, String replacement) {
		if (path.startsWith(prefix)) {
			String suffix = path.substring(prefix.length());
			if (suffix.length() > 0) {
				return replacement + "/" + suffix;
			} else {
				return replacement;
			}
		}
		return path;
	}

	// Maps the virtual factory prefixes onto their folders inside the assets
	@Override
	protected String resolvePath (String uri) {
		// Each rule runs on the value the rule before it returned. A rewritten value starts with
		// "assets:", so no later rule can match it again.
		uri = replacePrefix(uri, "factorysamples:", "assets:factorysamples");
		uri = replacePrefix(uri, "factorysoundsets:", "assets:factorysoundsets");
		uri = replacePrefix(uri, "factorysynthpresets:", "assets:synthpresets");
		uri = replacePrefix(uri, "initsynthpresets:", "assets:synthinitpresets");
		return uri;
	}

	@Override
	public InputStream openStream (String loadPath) throws IOException {
		return assets.open(loadPath);
	}

	@Override
	protected String[] listEntries (String loadPath) throws IOException {
		return assets.list(loadPath);
	}
}
