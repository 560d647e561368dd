/*
 * Checks under Robolectric that a dialog built with AlertBuilder runs its show listener when it is
 * shown and its positive button's listener when that button is clicked, in that order.
 */
package com.jalvilix.android.common.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlertBuilderTest {
	/**
	 * Each listener appends one word, so the test can check the order of the calls by comparing a
	 * single string.
	 */
	final StringBuilder calls = new StringBuilder();

	@Test
	public void dialogCallsTheShowListenerAndItsButtons() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		AlertDialog dialog = new AlertBuilder(activity).setOnShowListener(new DialogInterface.OnShowListener() {
			public void onShow(DialogInterface d) {
				calls.append("show ");
			}
		}).setTitle("T").setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				calls.append("ok");
			}
		}).show();
		// Runs the messages posted to the main looper, so the show listener has already fired
		// before the click.
		ShadowLooper.idleMainLooper();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the looper again so the click handler has also run, and both words are in calls
		// when the assertion checks them.
		ShadowLooper.idleMainLooper();
		assertEquals("show ok", calls.toString());
	}
}
