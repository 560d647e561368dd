package com.jalvilix.gstomper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

	/** Hands the service the update list as its download gives it (each line split at ';'). */
	static void received(String... lines) throws Exception {
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		Method m = UpdateService.class.getDeclaredMethod("printCVSContent", List.class);
		m.setAccessible(true);
		String[][] rows = new String[lines.length][];
		for (int i = 0; i < lines.length; i++)
			rows[i] = lines[i].split(";");
		m.invoke(service, Arrays.asList(rows));
	}

	/** A line without a store id, or no list (server out of reach), offers no update; a store id does. */
	@Test
	public void onlyAListWithAStoreIdOffersTheUpdate() throws Exception {
		received("1");
		received("1;");
		received();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		received("1;com.example.next");
		Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Update.class.getName(), update.getComponent().getClassName());
		assertEquals("com.example.next", update.getStringExtra("package"));
	}
}
