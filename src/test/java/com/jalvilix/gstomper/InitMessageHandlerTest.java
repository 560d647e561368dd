/*
 * Drives InitMessageHandler with hand-built Messages whose what code selects an error dialog, then
 * checks the dialog's title and that pressing its button makes the activity finish. Each check
 * reuses one GstomperInit started with the engine statics cleared, and clears Robolectric's record
 * of dialogs first so the dialog it reads is the one just shown.
 */
package com.jalvilix.gstomper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;

import com.jalvilix.audio.AudioHardwareException;
import com.jalvilix.audio.engine.AudioEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InitMessageHandlerTest {
	// Without the microphone permission the init waits for the answer, so no init thread runs.
	final GstomperInit init = coldStart();

	/** A new process: no engine left by an earlier test. */
	static GstomperInit coldStart() {
		AudioEngine.instance = null;
		AudioEngine.paramSender = null;
		return Robolectric.setupActivity(GstomperInit.class);
	}

	@Test
	public void eachErrorShowsItsDialogWhoseButtonLeaves() {
		// Each row gives the what code, the object put in obj, the title expected and the button
		// to press: code 0 with a null obj uses the negative button, codes 3 and 4 with an
		// exception use the positive one.
		assertErrorDialog(0, null, "Storage unavailable", DialogInterface.BUTTON_NEGATIVE);
		assertErrorDialog(3, new RuntimeException("x"), "Unable to initialize App!", DialogInterface.BUTTON_POSITIVE);
		assertErrorDialog(4, new AudioHardwareException("busy"), "Unable to claim Audio Hardware", DialogInterface.BUTTON_POSITIVE);
	}

	void assertErrorDialog(int what, Object error, String title, int button) {
		// Without this reset an earlier row's dialog could still be read as the latest one.
		ShadowAlertDialog.reset();
		Message m = new Message();
		m.what = what;
		m.obj = error;
		// Calling handleMessage directly, not through a Looper, makes the dialog exist before the
		// next line reads it.
		new InitMessageHandler(init, init.getResources()).handleMessage(m);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Runs whatever the click posted to the main looper before isFinishing is read.
		ShadowLooper.idleMainLooper();
		assertTrue(init.isFinishing());
	}
}
