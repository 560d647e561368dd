package com.jalvilix.core.util;

import java.util.Locale;

/**
 * Locale for case changes that must not depend on the user's language.
 */
public class LocaleUtils {
	public static final Locale DEFAULT_LOCALE = Locale.US;
}
