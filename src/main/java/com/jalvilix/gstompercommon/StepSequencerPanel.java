/*
 * Builds the step sequencer screen and hands its views to the controller. setupLayout runs the
 * builders in a fixed order: the frame and title texts, then the step rows, the top mode and
 * parameter buttons, the LED panel, and then one of two control sets chosen by AppInfo.restricted,
 * with finishSetup last. Each builder fills a parameter holder (MultiStateButtonGroup,
 * ButtonParams, ButtonGroupPanel, NumberLabel or the row array) with views and drawables and
 * passes it to the controller. The stepRows array is the shared state: buildStepRows creates it,
 * applyRowDrawables and applyStepDrawables skin it according to controller.rowMode, and release
 * clears it. The options dialog offers row modes 0 to 5.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.android.common.util.DrawableFactory;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomLinearLayout;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomScrollView;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.android.common.view.ReleaseAwarePaddingButton;
import com.jalvilix.android.common.view.VerticalDynamicSolidTwWithToolTip;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panels.ArrayTooltipStateButton;
import com.jalvilix.audio.panels.ButtonGroupPanel;
import com.jalvilix.audio.panels.ButtonParams;
import com.jalvilix.audio.panels.MultiStateButtonGroup;
import com.jalvilix.audio.panels.NumberLabel;
import com.jalvilix.audio.panels.SkinnedButtonState;

public abstract class StepSequencerPanel extends ApiPanel {
	/**
	 * Message handler bound to this panel; setupTopButtons stores it in the mode button group
	 * before that group is handed to the controller.
	 */
	final Handler handler = new ApiMessageHandler(this);

	/**
	 * One entry per output row, built in buildStepRows and set to null in release; both apply
	 * methods return at once while it is null, so they do nothing before the rows exist or after
	 * release.
	 */
	ArrayTooltipStateButton[] stepRows;

	public StepSequencerPanel(GstomperBaseActivity ac, int layout) {
		super(ac, layout);
	}

	/**
	 * Collects the mode, parameter, toggle, allocate, free and effect-state controls into two
	 * holders, then passes both to bindControls. Every view must already exist in the inflated
	 * layout, since each lookup result is cast and used at once.
	 */
	private void setupTopButtons() {
		final Resources r = getResources();
		MultiStateButtonGroup msbParams = new MultiStateButtonGroup();
		ButtonParams pbParams = new ButtonParams();

		// Left-aligned single line with auto padding off and a tenth of the width as padding on
		// each side, the same settings buildStepRows gives each row's play-sound button.
		msbParams.textButton = (CustomPaddingButton)findButton(ViewIds.modeButton);
		msbParams.textButton.setAutoPadding(false);
		msbParams.textButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		msbParams.textButton.setLeftPaddingRatio(0.1f);
		msbParams.textButton.setRightPaddingRatio(0.1f);
		msbParams.textButton.setSingleLine(true);
		msbParams.textButton.setPressStyle(pressStyle, pressColor());

		// Drawables for the mode button's states; each is one background with a null second
		// argument to combine, unlike the arrow buttons below, which get an icon there.
		msbParams.firstDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_solo_lc.9.png"), null);
		msbParams.secondDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_mute_lc.9.png"), null);
		msbParams.offDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), null);
		msbParams.onDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), null);
		// The third and fourth states share the same play-sound background and differ only in
		// their labels.
		msbParams.thirdDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);
		msbParams.fourthDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);
		msbParams.firstLabel = r.getString(StringRes.soloText);
		msbParams.secondLabel = r.getString(StringRes.muteText);
		msbParams.onLabel = r.getString(StringRes.onText);
		msbParams.offLabel = r.getString(StringRes.selectedText);
		msbParams.thirdLabel = r.getString(StringRes.playSoundText);
		msbParams.fourthLabel = r.getString(StringRes.playSoundActiveText);

		// Left and right arrow buttons sit on a pressable on/off background with a small arrow
		// icon on top; the value text between them is attached to its surrounding area.
		pbParams.firstButton = (CustomButton)findButton(ViewIds.paramLeftButton);
		applyBackground(pbParams.firstButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tleft.png", false)));

		pbParams.secondButton = (CustomButton)findButton(ViewIds.paramRightButton);
		applyBackground(pbParams.secondButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tright.png", false)));

		pbParams.valueText = (DynamicTextView)findView(ViewIds.paramValueText);
		attachLabel(findView(ViewIds.paramValueArea), pbParams.valueText, 1);

		// The toggle starts on toggleOffDrawable; toggleOnDrawable is only stored in the holder
		// given to the controller, nothing in this class switches to it.
		msbParams.toggleButton = (CustomToggleButton)findButton(ViewIds.toggleButton);
		msbParams.toggleButton.setPressStyle(pressStyle, pressColor());
		msbParams.toggleOffDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
		msbParams.toggleOnDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
		applyBackground(msbParams.toggleButton, msbParams.toggleOffDrawable);
		msbParams.toggleButton.setText(r.getString(StringRes.toggleText));

		// Allocate and free use the full-size on/off backgrounds, while the other top controls use
		// the _lc ones.
		msbParams.allocateButton = (CustomButton)findButton(ViewIds.allocateButton);
		applyBackground(msbParams.allocateButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));
		msbParams.allocateButton.setText(r.getString(StringRes.allocateText));

		msbParams.freeButton = (CustomButton)findButton(ViewIds.freeButton);
		applyBackground(msbParams.freeButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));
		msbParams.freeButton.setText(r.getString(StringRes.freeText));

		// Effect-state button: auto padding is turned off and the label is set here, and the
		// drawables below provide one look per state.
		msbParams.stateButton = (CustomPaddingButton)findButton(ViewIds.fxButton);
		msbParams.stateButton.setAutoPadding(false);
		setLabel(msbParams.stateButton, r.getString(StringRes.fxText));
		msbParams.stateButton.setPressStyle(pressStyle, pressColor());
		
		// Four icons: the none icon, then three numbered effect icons, each reused for a normal
		// and an active background below.
		Drawable[] td = new Drawable[4];
		td[0] = DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxnone.png", 3);
		td[1] = DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx1.png", 0);
		td[2] = DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx2.png", 0);
		td[3] = DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx3.png", 0);
		
		// The none state sits on the off background, while the zero, one and two states sit on the
		// on background; each also has an active version on the _lcsel background.
		msbParams.stateNoneDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc.9.png"), td[0]);
		msbParams.stateNoneActiveDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc_lcsel.9.png"), td[0]);
		
		msbParams.stateZeroDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), td[1]);
		msbParams.stateZeroActiveDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), td[1]);
		
		msbParams.stateOneDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), td[2]);
		msbParams.stateOneActiveDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), td[2]);
		
		msbParams.stateTwoDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), td[3]);
		msbParams.stateTwoActiveDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), td[3]);

		// Must be set before bindControls, because the controller receives this holder there.
		msbParams.handler = handler;
		bindControls(msbParams, pbParams);
	}

	/**
	 * Puts PanelClickListener on the mode text button, then passes both holders and the activity's
	 * sharedState to the controller's bindModeControls.
	 */
	void bindControls(MultiStateButtonGroup msbParams, ButtonParams pbParams) {
		msbParams.textButton.setOnClickListener(new PanelClickListener(this));
		
		controller.bindModeControls(msbParams, pbParams, activity.sharedState);
	}

	// Assigns the row button drawables that fit the current track pad mode
	void applyRowDrawables() {
		// buildStepRows assigns stepRows before calling this, so the first skinning pass always
		// sees the rows.
		if(stepRows == null) return;

		// Row modes 4 and 5 pick the full-size drawables; modes 0 to 3, or any other value, pick
		// the _lc set. For example rowMode 2 gives rbutton_off_lc.9.png as the plain drawable.
		final boolean fullMode = (controller.rowMode == 4 || controller.rowMode == 5);

		// A single play-sound drawable object, assigned to every row below.
		Drawable playSound = DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);
		
		// Mapping onto each row: off goes to plain, on to inverted, solo to latched, mute to
		// dimmed, and the two combined images to latched and dimmed inverted.
		Drawable off, on, solo, mute, onandsolo, onandmute;
		
		if(fullMode) {
			off = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
			on = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);

			solo = DrawableFactory.combine(DrawableSource.load("rbutton_solo.9.png"), null);
			mute = DrawableFactory.combine(DrawableSource.load("rbutton_mute.9.png"), null);

			onandsolo = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_solo.9.png"), null);
			onandmute = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_mute.9.png"), null);
		} else {
			off = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc.9.png"), null);
			on = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), null);

			solo = DrawableFactory.combine(DrawableSource.load("rbutton_solo_lc.9.png"), null);
			mute = DrawableFactory.combine(DrawableSource.load("rbutton_mute_lc.9.png"), null);

			onandsolo = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_solo_lc.9.png"), null);
			onandmute = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_mute_lc.9.png"), null);
		}

		// The six state drawables loaded above are shared by all rows, while the six pressable
		// drawables are created anew for each row inside this loop.
		for(ArrayTooltipStateButton abs : stepRows) {
			ReleaseAwarePaddingButton b = abs.labelButton;

			// Runs on every pass, so calling this again after a mode change restyles each label
			// button for the new mode.
			resetStyle(b);

			if(fullMode) {
				applyStandardStyle(b);
			} else {
				applyLcStyle(b);
			}

			abs.playSound = playSound;

			abs.plainDrawable = off;
			abs.invertedDrawable = on;
			abs.latchedDrawable = solo;
			abs.dimmedDrawable = mute;
			abs.latchedInvertedDrawable = onandsolo;
			abs.dimmedInvertedDrawable = onandmute;
			
			// Each pressable drawable pairs the play-sound background with one of the six state
			// backgrounds, in the same full or _lc set as above.
			if(fullMode) {
				abs.pressablePlainDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_off.9.png", false), null);
				abs.pressableInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on.9.png", false), null);
				abs.pressableLatchedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_solo.9.png", false), null);
				abs.pressableDimmedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_mute.9.png", false), null);
				abs.pressableLatchedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_solo.9.png", false), null);
				abs.pressableDimmedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_mute.9.png", false), null);
			} else {
				abs.pressablePlainDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_off_lc.9.png", false), null);
				abs.pressableInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_lc.9.png", false), null);
				abs.pressableLatchedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_solo_lc.9.png", false), null);
				abs.pressableDimmedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_mute_lc.9.png", false), null);
				abs.pressableLatchedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_solo_lc.9.png", false), null);
				abs.pressableDimmedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_mute_lc.9.png", false), null);
			}
		}
	}
	
	// Loads the step drawables for the first row; the other rows share them
	void applyStepDrawables() {
		// Does nothing until buildStepRows has run, and again after release.
		if(stepRows == null) return;

		for(ArrayTooltipStateButton s : stepRows) {
			// Cell position within the row, reset for each row, so a cell in a later row copies
			// from the row-0 cell at the same position. Later rows therefore need no more cells
			// than row 0; buildStepRows gives every row 16.
			int index = 0;

			for(SkinnedButtonState state : s.stateCells) {
				Drawable off, offMasked, disabled, on, onMasked, accent, accentMasked, onAndAccent, onAndAccentMasked;

				// The for-each visits stepRows[0] first, so row 0's cells are filled before any
				// later row reads them.
				if(s == stepRows[0]) {
					String aName = "rbutton_off.9.png";
					String bName = "rbutton_disabled.9.png";

					// Only the off and disabled images depend on the classic skin setting; the on,
					// accent and combined images are the same for both skins.
					if(!DrawableSource.useClassicSkin) {
						aName = "rbutton_step_off.9.png";
						bName = "rbutton_step_disabled.9.png";
					}

					off = DrawableSource.load(aName);
					// Masked variants overlay an obmask image on the base; off uses the off mask,
					// while on, accent and on-and-accent use the on mask.
					offMasked = DrawableFactory.combine(DrawableSource.load(aName), DrawableSource.load("rbutton_step_obmask_off.9.png"));
					disabled = DrawableSource.load(bName);

					on = DrawableSource.load("rbutton_step_on.9.png");
					onMasked = DrawableFactory.combine(DrawableSource.load("rbutton_step_on.9.png"), DrawableSource.load("rbutton_step_obmask_on.9.png"));

					accent = DrawableSource.load("rbutton_step_acc.9.png");
					accentMasked = DrawableFactory.combine(DrawableSource.load("rbutton_step_acc.9.png"), DrawableSource.load("rbutton_step_obmask_on.9.png"));

					onAndAccent = DrawableSource.load("rbutton_step_on_and_acc.9.png");
					onAndAccentMasked = DrawableFactory.combine(DrawableSource.load("rbutton_step_on_and_acc.9.png"), DrawableSource.load("rbutton_step_obmask_on.9.png"));
				} else {
					// Reads back what was stored on row 0's cell below, field for field, so this
					// mapping and the assignments below must change together.
					SkinnedButtonState stateSrc = stepRows[0].stateCells[index];

					off = stateSrc.themeOffPrimary;
					offMasked = stateSrc.themeOnPrimary;
					disabled = stateSrc.disabledDrawable;
					on = stateSrc.themeOffSecondary;
					onMasked = stateSrc.themeOnSecondary;
					accent = stateSrc.themeOffTertiary;
					accentMasked = stateSrc.themeOnTertiary;
					onAndAccent = stateSrc.themeOffQuaternary;
					onAndAccentMasked = stateSrc.themeOnQuaternary;
				}

				// Unmasked images go into the themeOff fields and masked ones into the themeOn
				// fields: primary holds off, secondary on, tertiary accent and quaternary
				// on-and-accent.
				state.themeOffPrimary = off;
				state.themeOnPrimary = offMasked;
				state.disabledDrawable = disabled;
				state.themeOffSecondary = on;
				state.themeOnSecondary = onMasked;
				state.themeOffTertiary = accent;
				state.themeOnTertiary = accentMasked;
				state.themeOffQuaternary = onAndAccent;
				state.themeOnQuaternary = onAndAccentMasked;

				// Called only after all nine fields are set, so the cell refreshes with a complete
				// set.
				state.refreshTheme();

				index++;
			}
		}
	}

	/**
	 * Inflates ParamSender.NUM_A_ROWS output rows into the row container, each with a play-sound
	 * label button, a tooltip label and 16 step cells. It stores the array in stepRows before
	 * skinning, because both apply methods return early while stepRows is null, and then binds the
	 * rows to the controller.
	 */
	private void buildStepRows() {
		final Resources r = getResources();

		LinearLayout vParent = (LinearLayout)findView(ViewIds.rowContainer);

		CustomScrollView scrollView = (CustomScrollView)findView(ViewIds.rowScrollView);
		// The scroll view shows five rows at a time, with a line spacing of 1.
		scrollView.lineSpacing = 1;
		scrollView.setVisibleRows(5);
		applyBackground(findView(ViewIds.rowScrollMask), DrawableSource.load("rbutton_scrollarea_mask.9.png"));

		LayoutInflater lf = LayoutInflater.from(activity);
		ArrayTooltipStateButton[] ref = new ArrayTooltipStateButton[ParamSender.NUM_A_ROWS];

		// One scroll-area drawable, used as the cell-area background of every row.
		Drawable d2 = DrawableSource.load("rbutton_scrollarea.9.png");

		for(int i=0; i<ref.length; i++) {
			View v;

			// The row is inflated with no parent, so Android ignores the layout parameters on the
			// row's root element; the explicit full-width, wrap-height parameters given to addView
			// take their place.
			vParent.addView((v = lf.inflate(LayoutIds.outputrow, null)), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			applyBackground(v.findViewById(ViewIds.outputrow_Cells), d2);

			ReleaseAwarePaddingButton b = (ReleaseAwarePaddingButton)v.findViewById(ViewIds.outputrow_PlaySound);
			b.setAutoPadding(false);
			b.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			b.setLeftPaddingRatio(0.1f);
			b.setRightPaddingRatio(0.1f);

			ArrayTooltipStateButton s = new ArrayTooltipStateButton(11);

			s.labelButton = b;

			s.tooltipView = (VerticalDynamicSolidTwWithToolTip)v.findViewById(ViewIds.outputrow_label);
			s.tipOnDrawable = viewTextStyle(s.tooltipView, 2);
			s.tipOffDrawable = textStyle(2);
			// Row numbers are shown from 1 and zero-padded to two digits: i = 0 gives "01", i = 8
			// gives "09", i = 9 gives "10".
			s.tooltipView.setText(r.getString(StringRes.rowLabel, (i < 9) ? "0" + String.valueOf(i+1) : String.valueOf(i+1)));

			LinearLayout buttons = (LinearLayout)v.findViewById(ViewIds.outputrow_Buttons);

			// Each row takes the first 16 children of its button strip, in order, as its step
			// cells, so the row layout must hold at least 16 CustomButton children.
			SkinnedButtonState[] states = new SkinnedButtonState[16];

			for(int j=0; j<states.length; j++) {
				CustomButton lb = (CustomButton)buttons.getChildAt(j);
				applyStandardStyle(lb);

				// Only the button is set here; applyStepDrawables fills in the cell's nine
				// drawables later.
				SkinnedButtonState obs = new SkinnedButtonState();
				obs.button = lb;

				states[j] = obs;
			}

			s.stateCells = states;

			ref[i] = s;
		}

		// Assigned before the two apply calls, which return early while stepRows is null.
		stepRows = ref;

		applyRowDrawables();

		applyStepDrawables();

		// The controller receives the same array along with the inherited dialog and main
		// handlers.
		controller.bindStepRows(ref, dialogHandler, mainHandler);
	}

	/**
	 * Builds the LED panel from eight yellow and eight red LED views, prev and next arrow buttons,
	 * a clickable container and a toggle button. It sets their starting images and passes the
	 * holder on to bindLedPanel.
	 */
	private void setupLedPanel() {
		final Resources r = getResources();

		ButtonGroupPanel bgp = new ButtonGroupPanel();

		View[] yellowLeds = new View[] {findView(ViewIds.yellowLed1), findView(ViewIds.yellowLed2), findView(ViewIds.yellowLed3), findView(ViewIds.yellowLed4), findView(ViewIds.yellowLed5), findView(ViewIds.yellowLed6), findView(ViewIds.yellowLed7), findView(ViewIds.yellowLed8)};
		View[] redLeds = new View[] {findView(ViewIds.redLed1), findView(ViewIds.redLed2), findView(ViewIds.redLed3), findView(ViewIds.redLed4), findView(ViewIds.redLed5), findView(ViewIds.redLed6), findView(ViewIds.redLed7), findView(ViewIds.redLed8)};

		bgp.primaryViews = yellowLeds;
		bgp.secondaryViews = redLeds;

		bgp.iconSelected = DrawableSource.loadDrawable("rled_red_on.png", true);
		bgp.iconOff = DrawableSource.loadDrawable("rled_red_off.png", true);
		bgp.iconNormal = DrawableSource.loadDrawable("rled_red_off_clone.png", true);
		// The chained assignments make iconHighlight and iconOn the same drawable object, and
		// iconDim and iconAlt the same object.
		bgp.iconHighlight = bgp.iconOn = DrawableSource.loadDrawable("rled_yellow_on.png", true);
		bgp.iconDim = bgp.iconAlt = DrawableSource.loadDrawable("rled_yellow_off.png", true);

		// Starting look: every red LED shows iconOff and every yellow one shows iconDim, until the
		// controller changes them.
		for(View v : redLeds) {
			applyBackground(v, bgp.iconOff);
		}

		for(View v : yellowLeds) {
			applyBackground(v, bgp.iconDim);
		}

		bgp.prevButton = (CustomButton)findButton(ViewIds.ledLeftButton);
		applyBackground(bgp.prevButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tleft.png", false)));

		bgp.nextButton = (CustomButton)findButton(ViewIds.ledRightButton);
		applyBackground(bgp.nextButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tright.png", false)));

		bgp.container = (CustomLinearLayout)findView(ViewIds.ledClickArea);
		bgp.container.setPressStyle(pressStyle, pressColor());
		
		bgp.toggleButton = (CustomToggleButton)findButton(ViewIds.ledToggleButton);
		bgp.toggleButton.setPressStyle(pressStyle, pressColor());

		// The toggle starts on iconMuted; iconActive is only stored in the holder for the
		// controller.
		bgp.iconMuted = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
		bgp.iconActive = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
		applyBackground(bgp.toggleButton, bgp.iconMuted);

		bgp.toggleButton.setText(r.getString(StringRes.ledToggleText));
		
		bindLedPanel(bgp);
	}

	/**
	 * Short and long clicks on the container go to two separate listeners, each given this panel
	 * and the holder, and the holder is then passed to the controller's bindTopPanel.
	 */
	private void bindLedPanel(ButtonGroupPanel bgp) {
		/* Click listeners */

		bgp.container.setOnClickListener(new ApiPresetClickListener(this, bgp));
		bgp.container.setOnLongClickListener(new ApiPresetLongClickListener(this, bgp));

		controller.bindTopPanel(bgp);
	}
	
	/**
	 * Wraps the info text view in a NumberLabel and registers it with the controller under this
	 * page's key. setupLayout calls it in both branches.
	 */
	protected void setupInfoText() {
		NumberLabel idt = new NumberLabel();
		idt.label = (DynamicTextView)findView(ViewIds.infoText);

		controller.attachInfoText(getPageKey(), idt);
	}
	
	/**
	 * Styles one option button in the inflated dialog view: a three-image background, fixed text
	 * colors, left alignment and automatic text size. Only options other than the current row mode
	 * get a TrackPadModeSelectListener.
	 */
	private void setupDialogButton(int buttonViewId, int mode, View dv, Dialog dialog) {
		CustomButton b = (CustomButton)dv.findViewById(buttonViewId);
		
		applyBackground(b, DrawableFactory.combine(DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_on.9.png", false), null));
		b.setTextColors(AppInfo.textColors[0], AppInfo.pressedTextColors[0], AppInfo.textColors[0]);
		b.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		b.setAutoTextSize(true);
		
		// The current mode cannot be chosen again
		if(controller.rowMode == mode) b.setEnabled(false);
		else b.setOnClickListener(new TrackPadModeSelectListener(this, mode, b, dialog));
	}

	/**
	 * Opens the row-mode dialog, one option for each mode from 0 to 5; PanelClickListener calls it
	 * when the mixer link flag is off. If createTrackPadView returns null, no dialog is shown.
	 */
	void showOptionsDialog() {
		final View dv;

		if((dv = createTrackPadView(LayoutIds.trackpadoptionsdialog)) == null) return;

		// Read after createTrackPadView, so it is whatever dialog that call left in
		// trackPadDialog.
		Dialog dialog = trackPadDialog;
		
		setupDialogButton(ViewIds.modeOption0, 0, dv, dialog);
		setupDialogButton(ViewIds.modeOption1, 1, dv, dialog);
		setupDialogButton(ViewIds.modeOption2, 2, dv, dialog);
		setupDialogButton(ViewIds.modeOption3, 3, dv, dialog);
		setupDialogButton(ViewIds.modeOption4, 4, dv, dialog);
		setupDialogButton(ViewIds.modeOption5, 5, dv, dialog);

		dialog.show();
	}
	
	/**
	 * Lays out the panel: background, common views, frame and titles, then step rows, top buttons
	 * and the LED panel, then either the restricted or the full control set, and finishSetup last.
	 */
	@Override
	public void setupLayout(RelativeLayout r) {
		super.setupLayout(r);
		
		Resources res = getResources();
		
		applyBackground(findView(ViewIds.backgroundView), DeviceInfo.backgroundDrawable());

		initCommonViews();
		setupFrame(findView(ViewIds.contentArea), null, gapNarrow, gapMid, gapNarrow, gapNarrow, true);

		setupTextView(findView(ViewIds.titleText1));
		setupTextView(findView(ViewIds.titleText2));
		setupTextView(findView(ViewIds.titleText3));

		buildStepRows();

		setupTopButtons();

		setupLedPanel();
		
		final CustomPaddingButton playButton;

		// In restricted mode the mixer and effect-edit buttons get disabled backgrounds and no
		// listeners, and the extended controls are not set up at all.
		if(AppInfo.restricted) {
			setupInfoText();

			playButton = (CustomPaddingButton)findView(ViewIds.mixerButton);
			applyBackground(playButton, DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), DrawableFactory.loadIcon(2, "rbutton_cmnland_tmixer.png", 4)));
			setButtonLabel(playButton, res.getString(StringRes.mixerText));
			playButton.setEnabled(false);

			final CustomPaddingButton editFxButton = (CustomPaddingButton)findView(ViewIds.fxEditButton);
			applyBackground(editFxButton, DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxedit.png", 4)));
			setButtonLabel(editFxButton, res.getString(StringRes.fxEditText));
			editFxButton.setEnabled(false);
			
			// GONE removes the extra controls from the layout, whereas INVISIBLE below hides the
			// LED indicators but keeps their space.
			findView(ViewIds.extraControls).setVisibility(View.GONE);

			findView(ViewIds.ledIndicatorArea).setVisibility(View.INVISIBLE);
		} else {
			// In full mode the mixer button opens the track pad set action, and the effect-edit
			// button handles both a tap and a long press.
			playButton = (CustomPaddingButton)findView(ViewIds.mixerButton);
			
			applyBackground(playButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tmixer.png", false)));
			setButtonLabel(playButton, res.getString(StringRes.mixerText));
			
			playButton.setOnClickListener(new TrackPadSetClickListener(this));

			final CustomPaddingButton editFxButton = (CustomPaddingButton)findView(ViewIds.fxEditButton);
			
			applyBackground(editFxButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tefxedit.png", false)));

			setButtonLabel(editFxButton, res.getString(StringRes.fxEditText));
			
			editFxButton.setOnClickListener(new TrackPadShowFxClickListener(this));
			editFxButton.setOnLongClickListener(new TrackPadGetLongClickListener(this));

			setupInfoText();
			
			// setupExtendedControls runs only in this branch, matching release, which calls
			// releaseFullControls only when not restricted.
			setupExtendedControls();
		}
		
		// Runs after either branch, so it sees every control built above.
		finishSetup();
	}

	@Override
	public void release() {
		// The parent releases first; the controller bindings are undone only when a controller
		// exists, and stepRows stays set if it does not.
		super.release();
		
		if(controller != null) {
			// Mirrors setupLayout, where the full controls are built only when not restricted.
			if(!AppInfo.restricted) controller.releaseFullControls();
			controller.releaseControls();
			controller.unbindStepRows();
			
			// With stepRows null, later calls to applyRowDrawables or applyStepDrawables return
			// without doing anything.
			stepRows = null;
		}
	}
}
