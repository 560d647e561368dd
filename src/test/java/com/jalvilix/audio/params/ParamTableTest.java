package com.jalvilix.audio.params;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParamTableTest {
	/**
	 * The value a control shows as moved: the param's mod matrix amount scaled by the two wheels
	 * (their sum capped at 100); a param without a matrix entry stays put.
	 */
	@Test
	public void wheelsMoveParamByItsMatrixAmount() {
		ParamTable table = new ParamTable(0);
		table.modMatrix.set(28, -40);
		assertEquals(30, table.modulatedValue(28, (byte) 50, (byte) 30, (byte) 20));
		assertEquals(10, table.modulatedValue(28, (byte) 50, (byte) 90, (byte) 90));
		assertEquals(50, table.modulatedValue(27, (byte) 50, (byte) 100, (byte) 0));
	}
}
