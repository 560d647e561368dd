/*
 * Checks small view-holder panels whose setters change backgrounds, enabled state, checked state
 * and text by posting to the UI thread. Each test attaches the views to a root in a started
 * activity, calls setters, runs the posted work by idling the main looper and then checks the
 * views. Between a setter and runPosted the old state still shows, which one test checks directly.
 */
package com.jalvilix.audio.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PanelHoldersTest {
	/**
	 * Started activity whose content root hosts every view under test.
	 */
	Activity activity;
	LinearLayout root;

	@Before
	public void attach() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new LinearLayout(activity);
		activity.setContentView(root);
	}

	// Views post to the UI thread only once attached, as on the screens.
	<T extends View> T add(T view) {
		root.addView(view);
		return view;
	}

	/**
	 * Each call returns a new instance, so assertSame tells exactly which field's drawable was
	 * applied.
	 */
	static Drawable d() {
		return new ColorDrawable();
	}

	/**
	 * Runs everything the setters posted to the main looper.
	 */
	static void runPosted() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void trackButtonPicksDrawableFromFlagsAndShortensLabel() {
		TooltipStateButton b = new TooltipStateButton(6);
		b.button = add(new CustomButton(activity, null));
		b.tooltipView = add(new DynamicSolidTwWithToolTip(activity, null));
		b.latchedInvertedDrawable = d();
		b.dimmedDrawable = d();
		b.pressableDimmedDrawable = d();
		b.setFlags(true, true, true, false);
		b.setLabel("Kick Drum");
		// The background is still unchanged here because the update was only posted.
		assertNotSame(b.latchedInvertedDrawable, b.button.getBackground());
		runPosted();
		assertSame(b.latchedInvertedDrawable, b.button.getBackground());
		// The shortened label is six characters, the same 6 passed to the constructor.
		assertEquals("Kick..", b.tooltipView.getText().toString());
		// New flags switch to the pressable dimmed drawable once posted work runs.
		b.setFlags(false, true, false, true);
		runPosted();
		assertSame(b.pressableDimmedDrawable, b.button.getBackground());
	}

	@Test
	public void buttonGroupHighlightsOneExclusively() {
		ButtonGroupPanel p = new ButtonGroupPanel();
		p.primaryViews = new View[] {add(new View(activity)), add(new View(activity)), add(new View(activity))};
		p.iconOn = d();
		p.iconAlt = d();
		// Index 1 gets iconOn and the other two get iconAlt, so only one view is highlighted.
		p.setHighlight(1, true, null);
		runPosted();
		assertSame(p.iconAlt, p.primaryViews[0].getBackground());
		assertSame(p.iconOn, p.primaryViews[1].getBackground());
		assertSame(p.iconAlt, p.primaryViews[2].getBackground());
	}

	@Test
	public void togglePanelShowsSelectedAndLockedOnSixthToggle() {
		TogglePanel p = new TogglePanel();
		p.sixthToggle = add(new CustomToggleButton(activity, null));
		p.iconOnB = d();
		p.iconOffB = d();
		p.setSelected(true);
		p.setLocked(true);
		runPosted();
		assertTrue(p.sixthToggle.isChecked());
		// Selected and locked shows checked with iconOffB; unlocking switches it to iconOnB.
		assertSame(p.iconOffB, p.sixthToggle.getBackground());
		p.setLocked(false);
		runPosted();
		assertSame(p.iconOnB, p.sixthToggle.getBackground());
	}

	@Test
	public void deselectedTrackSlotShowsHiddenIconAndIsDisabled() {
		TrackSlotPanel p = new TrackSlotPanel(27);
		p.actionButton = add(new CustomPaddingButton(activity, null));
		p.nameView = add(new DynamicSolidTwWithToolTip(activity, null));
		p.iconPrimary = d();
		p.iconHidden = d();
		p.iconFirst = d();
		// With these flags the action button shows the primary icon and stays enabled, and the
		// name view gets iconFirst.
		p.setFlags(true, true, false, false, true);
		runPosted();
		assertSame(p.iconPrimary, p.actionButton.getBackground());
		assertTrue(p.actionButton.isEnabled());
		assertSame(p.iconFirst, p.nameView.getBackground());
		// Deselecting swaps to the hidden icon and disables the action button.
		p.setSelected(false);
		runPosted();
		assertSame(p.iconHidden, p.actionButton.getBackground());
		assertFalse(p.actionButton.isEnabled());
	}
	@Test
	public void dualButtonPanelDisablesAllFourButtonsAndDimsFrame() {
		DualButtonPanel p = new DualButtonPanel();
		p.firstButton = add(new CustomButton(activity, null));
		p.secondButton = add(new CustomButton(activity, null));
		p.primaryButton = add(new CustomButton(activity, null));
		p.secondaryButton = add(new CustomButton(activity, null));
		p.statusFrame = add(new View(activity));
		p.screenBackground = d();
		p.screenBackgroundDisabled = d();
		// Disabling turns off all four buttons and gives the status frame the disabled background.
		p.setEnabled(false);
		runPosted();
		assertFalse(p.firstButton.isEnabled() || p.secondButton.isEnabled() || p.primaryButton.isEnabled() || p.secondaryButton.isEnabled());
		assertSame(p.screenBackgroundDisabled, p.statusFrame.getBackground());
	}
	@Test
	public void stepMarkMovesFromReleasedToArmedFilter() {
		Filter previous = new Filter();
		Filter current = new Filter();
		previous.view = add(new View(activity));
		current.view = add(new View(activity));
		previous.arm();
		runPosted();
		// Release and arm are both posted before one run, so only the final state is seen:
		// previous off, current on.
		previous.release();
		current.arm();
		runPosted();
		assertFalse(previous.view.isActivated());
		assertTrue(current.view.isActivated());
	}
}
