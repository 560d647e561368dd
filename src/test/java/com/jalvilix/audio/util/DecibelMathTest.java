/*
 * Checks the decibel helpers against exact maths: the gain table round-trips through gainFromDb,
 * and the table-based log and exp agree with Math across their whole range.
 */
package com.jalvilix.audio.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecibelMathTest
{
	@Test
	public void gainAndDecibelsRoundTrip() {
		for (int i=1; i<1000; i++)
			assertEquals(i/10f, DecibelMath.gainFromDb(DecibelMath.fastGainTable[i]), 1e-3f);
		assertEquals(0.1f, DecibelMath.dbToAmplitude(-20f), 1e-7f);
	}

	@Test
	public void tableLogAndExpMatchMath() {
		// The values run from subnormals up to 1e300, and the exp arguments sit near the double
		// underflow and overflow limits; exp is compared by ratio because absolute error means
		// nothing across such magnitudes.
		double[] values={Double.MIN_VALUE, 1e-310, 1e-200, 0.3, 0.99, 1.5, 7.25, 1e300};
		for (double v : values) assertEquals(Math.log(v), DecibelMath.naturalLog(v), 1e-12);
		double[] args={-708.5, -707.5, -20.3, -0.001, 0.6, 33.7, 709.7};
		for (double a : args) assertEquals(1.0, DecibelMath.exp(a)/Math.exp(a), 1e-12);
	}
}
