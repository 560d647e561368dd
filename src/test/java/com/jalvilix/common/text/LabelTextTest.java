/*
 * abbreviate cuts longer text so the result, ellipsis included, fits the limit: "Kick Drum 808"
 * keeps 7 characters plus ".." for 9, while shorter text is returned as is.
 */
package com.jalvilix.common.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LabelTextTest {
	@Test
	public void longTextIsCutToMaxWithEllipsis() {
		assertEquals("Kick Dr..", LabelText.abbreviate("Kick Drum 808", 9, ".."));
		assertEquals("Kick", LabelText.abbreviate("Kick", 9, ".."));
	}
}
