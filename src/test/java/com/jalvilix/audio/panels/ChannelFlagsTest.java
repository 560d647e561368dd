package com.jalvilix.audio.panels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.xypad.XyPad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChannelFlagsTest {
	LinearLayout root;

	<T extends View> T add(T view) {
		root.addView(view);
		return view;
	}

	@Test
	public void swappedStripShowsSecondLabelPairAndPadModeHidesSliders() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new LinearLayout(activity);
		activity.setContentView(root);
		ChannelFlags strip = new ChannelFlags();
		strip.mainToggle = add(new CustomToggleButton(activity, null));
		strip.firstToggle = add(new CustomToggleButton(activity, null));
		strip.secondToggle = add(new CustomToggleButton(activity, null));
		strip.thirdToggle = add(new CustomToggleButton(activity, null));
		strip.fourthToggle = add(new CustomToggleButton(activity, null));
		strip.selectButton = add(new CustomButton(activity, null));
		strip.sliderALabel = add(new CustomButton(activity, null));
		strip.sliderBLabel = add(new CustomButton(activity, null));
		strip.sliderA = add(new VerticalSeekBar(activity, null));
		strip.sliderB = add(new VerticalSeekBar(activity, null));
		strip.xyPad = add(new XyPad(activity, null));

		strip.setEffect("Chorus", "rate", "depth", "tone", "mix", true, true, false, false, 0, false, (byte) 0, false, false);
		strip.setSwapMode(1);
		strip.setXyPadMode(true);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("tone", strip.sliderALabel.getText().toString());
		assertEquals("mix", strip.sliderBLabel.getText().toString());
		assertEquals(View.GONE, strip.sliderA.getVisibility());
		assertEquals(View.VISIBLE, strip.xyPad.getVisibility());

		strip.setSwapMode(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("rate", strip.sliderALabel.getText().toString());
	}
}
