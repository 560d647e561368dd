/*
 * Contrasts CustomToggleButton, which becomes checked on a click and keeps its label, with
 * CustomButton, which stays unchecked after a click even though both are CompoundButtons.
 */
package com.jalvilix.android.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomToggleButtonTest {

	@Test
	public void clickTogglesAndKeepsTheLabel() {
		CompoundButton toggle = new CustomToggleButton(RuntimeEnvironment.getApplication(), null);
		toggle.setText("Sticky");
		toggle.performClick();
		assertTrue(toggle.isChecked());
		// Checking the toggle does not replace the label with an on or off text.
		assertEquals("Sticky", toggle.getText().toString());
		CompoundButton button = new CustomButton(RuntimeEnvironment.getApplication(), null);
		button.performClick();
		assertFalse(button.isChecked());
	}
}
