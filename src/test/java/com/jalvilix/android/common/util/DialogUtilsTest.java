/*
 * Checks DialogUtils.showConfirm under Robolectric. Pressing OK on a notice stores false under its
 * preference key, so the same key shows no dialog the next time. In the form that takes a
 * callback, OK runs that callback once.
 */
package com.jalvilix.android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.jalvilix.util.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogUtilsTest {
	/**
	 * JUnit creates a new instance for each test, so every test gets its own activity and starts
	 * with confirmed at zero.
	 */
	final Activity activity = Robolectric.setupActivity(Activity.class);
	int confirmed;

	@Test
	public void noticeIsShownUntilAccepted() {
		DialogUtils.showConfirm(activity, "T", "M", "showX");
		clickOk();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("showX", true));
		// Clears the shadow's record of the latest dialog, so a null result afterwards shows that
		// the second call opened none.
		ShadowAlertDialog.reset();
		DialogUtils.showConfirm(activity, "T", "M", "showX");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void confirmRunsTheCallbackOnOk() {
		DialogUtils.showConfirm(activity, "T", "M", "showY", new Callback() {
			public void invoke() {
				confirmed++;
			}
		}, true);
		clickOk();
		assertEquals(1, confirmed);
	}

	/**
	 * Presses OK on the most recent dialog, then runs the main looper so the click handler's work
	 * is finished before the caller asserts.
	 */
	static void clickOk() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}
}
