/*
 * Checks slot editing in Chain: insertSlot and removeSlot keep the entries packed, removing past
 * the end fails, and any edit marks the chain dirty.
 */
package com.jalvilix.audio.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChainTest {
	/** A new entry goes after the selected one with its pattern; removing closes the gap. */
	@Test
	public void insertCopiesThePatternAfterIndexAndRemoveClosesTheGap() {
		Chain chain = new Chain();
		ChainEntry first = new ChainEntry();
		first.patternIndex = 3;
		ChainEntry last = new ChainEntry();
		last.patternIndex = 7;
		chain.addSlot(first);
		chain.addSlot(last);
		// The slot is inserted after index 0, so the new entry at 1 takes pattern 3 and the last
		// entry moves to 2.
		assertTrue(chain.insertSlot(0));
		assertEquals(3, chain.size);
		assertEquals(3, chain.entries[1].patternIndex);
		assertEquals(last, chain.entries[2]);
		assertTrue(chain.removeSlot(0));
		assertEquals(3, chain.entries[0].patternIndex);
		assertEquals(last, chain.entries[1]);
		// Only two slots remain, so index 2 is past the end and the call removes nothing.
		assertFalse(chain.removeSlot(2));
		assertTrue(chain.dirty);
	}
}
