package com.jalvilix.audio.naming;

import java.util.Random;

/**
 * Names for new samples: random names and suffixes, and folder plus name joined into a path.
 */
public class NameUtils {
	/** The cause sent with a value a pad press sets. */
	public static final int DEFAULT_VALUE = 0;
	static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	static final Random random = new Random();

	/** length random letters and digits, e.g. "K3Z9A" for 5. */
	public static String randomName(int length) {
		StringBuilder name = new StringBuilder(length);
		for (int i = 0; i < length; i++)
			name.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
		return name.toString();
	}

	/** A suffix of "_" and length random letters and digits. */
	public static String randomSuffix(int length) {
		return "_" + randomName(length);
	}

	/** "rec" and "a.wav" give "rec/a.wav"; a folder ending in "/" is not given a second one. */
	public static String join(String folder, String name) {
		return folder.endsWith("/") ? folder + name : folder + "/" + name;
	}
}
