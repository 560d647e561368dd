package com.jalvilix.gstomper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the start (README): Android's role for the app in Robolectric. Launches
 * GstomperInit (the application comes from the manifest), runs the main looper until the init
 * flow starts the main activity, starts that one too (turning the screen as its manifest entry
 * asks), and saves each activity's screen as
 * target/&lt;Activity&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h960dp-mdpi")
public class StartHost {

	@Test
	public void start() throws Exception {
		// the user has allowed the microphone
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		Activity init = Robolectric.buildActivity(GstomperInit.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		Intent next = null;
		for (int i = 0; i < 500 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
			next = shadowOf(init).getNextStartedActivity();
		}
		save(init);
		if (next == null)
			throw new AssertionError("the init flow started no activity");
		// the screen turns as the started activity's manifest entry asks
		ActivityInfo info = init.getPackageManager().getActivityInfo(next.getComponent(), 0);
		if (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			RuntimeEnvironment.setQualifiers("+land");
		Class<? extends Activity> main = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		save(Robolectric.buildActivity(main, next).setup().get());
	}

	static void save(Activity activity) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target", activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
