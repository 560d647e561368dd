/*
 * Builds and tears down the song edit page. setupLayout scales and styles the page's sections,
 * then initControls creates sixteen pattern slot panels plus the mode, mute, solo, navigation,
 * range and menu controls, and bindControls attaches click listeners and hands both groups to the
 * controller. The menu button opens a dialog whose rows depend on how many entries the song holds.
 * The dialog field is shared with the menu listener classes, which dismiss through it, and with
 * DialogDismissListener7, which clears it. release undoes the controller bindings, and
 * controller.songEditVisible is true from the end of setup until release.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.android.common.util.DrawableFactory;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.skin.ProgressDrawables;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomPaddingToggleButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicSolidTextView;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.audio.StringIds;
import com.jalvilix.audio.panels.NumberLabel;
import com.jalvilix.audio.panels.SetInfoPanel;
import com.jalvilix.audio.panels.TrackSlotPanel;

public abstract class SongEditPanelBase extends BasePanel  {

	/**
	 * Set by bindControls to the panel built in initControls, so it stays null until setupLayout
	 * has run.
	 */
	protected SetInfoPanel controls;
	/**
	 * Non-null only while the edit menu is open. Menu row listeners dismiss through it, and
	 * DialogDismissListener7 sets it back to null.
	 */
	Dialog dialog = null;

	/** Takes the taps and holds on the pattern slots; the edition sets it, and holds are ignored without it. */
	protected SongSlotListener padListener;
	/** Touch feedback of the panel's buttons: the page's host, with getPressTarget's style. */
	final View.OnTouchListener pressListener = host;

	/**
	 * Used only in initControls, where it is passed along with pressListener to the main toggle.
	 */
	int getPressTarget() {
		return getSelectionStyle();
	}

	/**
	 * Only passes its arguments to BasePanel; no views are looked up or built until setupLayout
	 * runs.
	 */
	public SongEditPanelBase(GstomperBaseActivity p_activity, int objParent) {
		super(p_activity, objParent);
	}

	/**
	 * Wraps the page's song number text in a NumberLabel and registers it with the controller
	 * under this page's key. setupLayout calls this only outside compact mode, and release frees
	 * it with releaseLabels under the same condition.
	 */
	protected void initLabels() {
		final NumberLabel label = new NumberLabel();
		label.numberText = (DynamicTextView) findView(ViewIds.songNumberText);
		controller.bindNumberLabel(getPageKey(), label);
	}


	/**
	 * Builds the TrackSlotPanel for one slot. Its button, progress bar and three text labels are
	 * looked up inside the slot's own layout, while the name label is looked up page-wide by
	 * displayContainerId. The unit strings are not stored under matching field names:
	 * valueLabelUnit goes to unitLabel, altValueLabelUnit to valueUnit, countValueUnit to
	 * countUnit, and countAltUnit to secondaryUnit. In initControls this means repeatString ends
	 * up in unitLabel and patternString in countUnit.
	 */
	private TrackSlotPanel createPatternSlot(int layoutContainerId,
											 String patternTitle,
											 int displayContainerId,
											 float actionTextSize,
											 float padButtonTextSize,
											 float padIconTextSize,
											 String countValueUnit,
											 String countAltUnit,
											 String valueLabelUnit,
											 String altValueLabelUnit) {
		TrackSlotPanel e_slot = new TrackSlotPanel(27);
		final View layout = findView(layoutContainerId);
		CustomPaddingButton pattern_button = (CustomPaddingButton) layout.findViewById(ViewIds.slotButton);
		// Automatic sizing is turned off so the fixed ratios set below decide the text size and
		// padding.
		pattern_button.setAutoTextSize(false);
		applyStandardStyle(pattern_button);
		pattern_button.setTextSizeRatio(actionTextSize);
		pattern_button.setGravity(Gravity.TOP|Gravity.LEFT);
		pattern_button.setVerticalPaddingRatio(padIconTextSize);
		pattern_button.setHorizontalPaddingRatio(padButtonTextSize);
		pattern_button.setText(patternTitle);
		e_slot.actionButton = pattern_button;
		// Every slot takes its range from entry 0 of the AppInfo tables, the same range the menu
		// button receives in initControls.
		e_slot.minValue = AppInfo.minValues[0];
		e_slot.maxValue = AppInfo.maxValues[0];
		e_slot.stepValue = AppInfo.stepValues[0];
		e_slot.unitLabel = valueLabelUnit;
		e_slot.valueUnit = altValueLabelUnit;
		e_slot.countUnit = countValueUnit;
		e_slot.secondaryUnit = countAltUnit;

		ProgressBar progress_bar = (ProgressBar) layout.findViewById(ViewIds.slotProgress);
		// The progress bar's fill is measured against a maximum of 128.
		progress_bar.setMax(128);
		progress_bar.setProgressDrawable(ProgressDrawables.createLayered(
				DrawableSource.load("rprogress_h_bg.9.png"),
				DrawableSource.load("rprogress_h_prim.9.png"),
				DrawableSource.load("rprogress_h_sec.9.png")));
		e_slot.progressBar = progress_bar;

		DynamicSolidTextView info_label = (DynamicSolidTextView) layout.findViewById(ViewIds.slotInfoText);
		e_slot.infoTextView = info_label;	
		DynamicSolidTextView track_label = (DynamicSolidTextView) layout.findViewById(ViewIds.slotTrackText);
		e_slot.trackView = track_label;	
		DynamicSolidTextView value_label = (DynamicSolidTextView) layout.findViewById(ViewIds.slotValueText);
		e_slot.valueView = value_label;	

		DynamicSolidTwWithToolTip name_label = (DynamicSolidTwWithToolTip) findView(displayContainerId);
		e_slot.nameView = name_label;
		// Only the first tooltip is tied to the slot's name label; the second starts empty.
		e_slot.iconFirst = createToolTip(e_slot.nameView, 0);	
		e_slot.iconSecond = createEmptyToolTip(0);	
		// Each state image is built from one nine-patch, with null passed as combine's second
		// argument. The controller picks among these images to show a slot's state.
		e_slot.iconPrimary = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), null);
		e_slot.iconIdle = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc.9.png"), null);
		e_slot.iconSecondary = DrawableFactory.combine(DrawableSource.load("rbutton_pslot_eop_lc.9.png"), null);
		e_slot.iconTertiary = DrawableFactory.combine(DrawableSource.load("rbutton_pslot_eob_lc.9.png"), null);
		e_slot.iconQuaternary = DrawableFactory.combine(DrawableSource.load("rbutton_pslot_eobkp_lc.9.png"), null);
		e_slot.iconHidden = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), null);
		return e_slot;
	}


	//Create pattern info controls
	private void initControls() {
		// Runs once, from setupLayout. It builds every control, stores the controls and their
		// state images in a SetInfoPanel, and hands the result to bindControls.
		final Resources res = getResources();

		// All sixteen slots share these four strings as their unit labels.
		final String patternString = res.getString(StringIds.pattern);
		final String presetPlayingString = res.getString(StringIds.presetPlaying);
		final String repeatString = res.getString(StringIds.repeat);
		final String repeatPerString = res.getString(StringIds.repeatPer);

		// Collects the page's controls; it is published to the controls field and the controller
		// only in bindControls.
		final SetInfoPanel set_info_panel_tmp = new SetInfoPanel();

		//setup slot state controls
		final TrackSlotPanel[] pattern_slots_tmp = {
				createPatternSlot(ViewIds.patternSlot1,
						res.getString(StringIds.slotTitle1),
						ViewIds.slotName1,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot2,
						res.getString(StringIds.slotTitle2),
						ViewIds.slotName2,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot3,
						res.getString(StringIds.slotTitle3),
						ViewIds.slotName3,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot4,
						res.getString(StringIds.slotTitle4),
						ViewIds.slotName4,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot5,
						res.getString(StringIds.slotTitle5),
						ViewIds.slotName5,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot6,
						res.getString(StringIds.slotTitle6),
						ViewIds.slotName6,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot7,
						res.getString(StringIds.slotTitle7),
						ViewIds.slotName7,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot8,
						res.getString(StringIds.slotTitle8),
						ViewIds.slotName8,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot9,
						res.getString(StringIds.slotTitle9),
						ViewIds.slotName9,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot10,
						res.getString(StringIds.slotTitle10),
						ViewIds.slotName10,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot11,
						res.getString(StringIds.slotTitle11),
						ViewIds.slotName11,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot12,
						res.getString(StringIds.slotTitle12),
						ViewIds.slotName12,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot13,
						res.getString(StringIds.slotTitle13),
						ViewIds.slotName13,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot14,
						res.getString(StringIds.slotTitle14),
						ViewIds.slotName14,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot15,
						res.getString(StringIds.slotTitle15),
						ViewIds.slotName15,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString),
				createPatternSlot(ViewIds.patternSlot16,
						res.getString(StringIds.slotTitle16),
						ViewIds.slotName16,
						0.39f,
						0.08f,
						0.085f,
						patternString,
						presetPlayingString,
						repeatString,
						repeatPerString)
		};

		// The slots sit in the array in order, and position i later becomes the pad index in
		// bindControls. For example, patternSlot6 is at index 5 and reports pad 5. This loop
		// applies the shared label typeface to the three text views of every slot.
		final Typeface tf = AppInfo.labelTypeface;
		final int tfstyle = AppInfo.labelTypefaceStyle;
		final int loop_max = pattern_slots_tmp.length;
		for (int i=0; i<loop_max; i++) {
			pattern_slots_tmp[i].infoTextView.setTypeface(tf, tfstyle);	
			pattern_slots_tmp[i].trackView.setTypeface(tf, tfstyle);	
			pattern_slots_tmp[i].valueView.setTypeface(tf, tfstyle);	
		}


		// The four mode buttons are set up the same way. Each one stores an off and an on image
		// for the controller to swap, and starts with the off image as its background. They use
		// the slots' 0.39 text ratio, but a horizontal padding ratio of 0.17 instead of the slots'
		// 0.08.
		final View layout11 = findButton(ViewIds.modeButton1);
		CustomPaddingButton control11 = (CustomPaddingButton) layout11;
		set_info_panel_tmp.modeButtonFirst = control11;
		control11.setAutoTextSize(false);
		set_info_panel_tmp.iconFirst = DrawableFactory.combine(
				DrawableSource.load("rbutton_off.9.png"),
				null);
		set_info_panel_tmp.iconFirstAlt = DrawableFactory.combine(
				DrawableSource.load("rbutton_on.9.png"),
				null);
		control11.setTextSizeRatio(0.39f);
		control11.setGravity(Gravity.TOP|Gravity.LEFT);
		control11.setVerticalPaddingRatio(0.085f);
		control11.setHorizontalPaddingRatio(0.17f);
		control11.setText(res.getString(StringIds.modeLabel1));
		applyBackground(control11, set_info_panel_tmp.iconFirst);


		final View layout12 = findButton(ViewIds.modeButton2);
		CustomPaddingButton control12 = (CustomPaddingButton) layout12;
		set_info_panel_tmp.modeButtonSecond = control12;
		control12.setAutoTextSize(false);
		set_info_panel_tmp.iconSecond = DrawableFactory.combine(
				DrawableSource.load("rbutton_off.9.png"),
				null);
		set_info_panel_tmp.iconSecondAlt = DrawableFactory.combine(
				DrawableSource.load("rbutton_on.9.png"),
				null);
		control12.setGravity(Gravity.TOP|Gravity.LEFT);
		control12.setVerticalPaddingRatio(0.085f);
		control12.setHorizontalPaddingRatio(0.17f);
		control12.setTextSizeRatio(0.39f);
		control12.setText(res.getString(StringIds.modeLabel2));
		applyBackground(control12, set_info_panel_tmp.iconSecond);


		final View layout13 = findButton(ViewIds.modeButton3);
		CustomPaddingButton control13 = (CustomPaddingButton) layout13;
		set_info_panel_tmp.modeButtonThird = control13;
		control13.setAutoTextSize(false);
		set_info_panel_tmp.iconThird = DrawableFactory.combine(
				DrawableSource.load("rbutton_off.9.png"),
				null);
		set_info_panel_tmp.iconThirdAlt = DrawableFactory.combine(
				DrawableSource.load("rbutton_on.9.png"),
				null);
		control13.setGravity(Gravity.TOP|Gravity.LEFT);
		control13.setVerticalPaddingRatio(0.085f);
		control13.setHorizontalPaddingRatio(0.17f);
		control13.setTextSizeRatio(0.39f);
		control13.setText(res.getString(StringIds.modeLabel3));
		applyBackground(control13, set_info_panel_tmp.iconThird);


		final View layout27 = findButton(ViewIds.modeButton4);
		CustomPaddingButton control27 = (CustomPaddingButton) layout27;
		set_info_panel_tmp.modeButtonFourth = control27;
		control27.setAutoTextSize(false);
		set_info_panel_tmp.iconFourth = DrawableFactory.combine(
				DrawableSource.load("rbutton_off.9.png"),
				null);
		set_info_panel_tmp.iconFourthAlt = DrawableFactory.combine(
				DrawableSource.load("rbutton_on.9.png"),
				null);
		control27.setGravity(Gravity.TOP|Gravity.LEFT);
		control27.setVerticalPaddingRatio(0.085f);
		control27.setHorizontalPaddingRatio(0.17f);
		control27.setTextSizeRatio(0.39f);
		control27.setText(res.getString(StringIds.modeLabel4));
		applyBackground(control27, set_info_panel_tmp.iconFourth);


		// The title text view is linked to its container through linkTextView.
		final View layout15 = findView(ViewIds.titleContainer);
		DynamicTextView control15 = (DynamicTextView) findView(ViewIds.titleText);	
		set_info_panel_tmp.titleText = control15;
		linkTextView(layout15, control15, 3);


		// Mute and solo are toggle buttons with a two-state on/off background and an icon overlay,
		// and they are labelled through setButtonLabel.
		final CustomPaddingToggleButton control18_tmp = (CustomPaddingToggleButton) findButton(ViewIds.muteButton);
		set_info_panel_tmp.muteButton = control18_tmp;
		applyBackground(control18_tmp, DrawableFactory.combine(
				DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), 
				DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tchainptchng.png", true)));
		setButtonLabel(control18_tmp, res.getString(StringIds.muteHint));


		final CustomPaddingToggleButton control4_tmp = (CustomPaddingToggleButton) findButton(ViewIds.soloButton);
		set_info_panel_tmp.soloButton = control4_tmp;
		applyBackground(control4_tmp, DrawableFactory.combine(
				DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), 
				DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tsongmode.png", true)));
		setButtonLabel(control4_tmp, res.getString(StringIds.soloHint));



		final DynamicTextView control3_tmp = (DynamicTextView) findView(ViewIds.indexText);
		set_info_panel_tmp.indexText = control3_tmp;	
		setupTextView(control3_tmp);


		// The locked view gets no background here; the locked and unlocked images are only stored
		// for later use.
		final View layout17 = findView(ViewIds.lockedView);
		View control17 = layout17;
		set_info_panel_tmp.lockedView = control17;
		set_info_panel_tmp.iconLocked = DrawableSource.load("rbutton_screen_v.9.png");
		set_info_panel_tmp.iconUnlocked = DrawableSource.load("rbutton_screen_v_disabled.9.png");


		// Previous, next, up and down share a three-state background that includes a disabled
		// image, so the controller can grey them out.
		final View layout20 = findButton(ViewIds.prevButton);
		CustomButton control20 = (CustomButton) layout20;
		set_info_panel_tmp.prevButton = control20;
		applyBackground(control20, DrawableFactory.combine(
				DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_disabled.9.png", false), 
				DrawableFactory.icon("rbutton_cmnland_tup.png", false)));


		final View layout21 = findButton(ViewIds.nextButton);
		CustomButton control21 = (CustomButton) layout21;
		set_info_panel_tmp.nextButton = control21;
		applyBackground(control21, DrawableFactory.combine(
				DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_disabled.9.png", false),
				DrawableFactory.icon("rbutton_cmnland_tdown.png", false)));


		// The main toggle starts with iconOn. The stored iconOff variant uses the lcsel images and
		// shares the same disabled image. This is the only control given the page's press
		// feedback.
		final View layout22 = findButton(ViewIds.mainToggle);
		CustomToggleButton control22 = (CustomToggleButton) layout22;
		set_info_panel_tmp.mainToggle = control22;
		set_info_panel_tmp.iconOn = DrawableFactory.combine(
				DrawableSource.statesWithDisabled(
						"rbutton_on_lc.9.png", 
						"rbutton_off_lc.9.png", 
						"rbutton_disabled_lc.9.png", 
						true), 
				null);
		set_info_panel_tmp.iconOff = DrawableFactory.combine(
				DrawableSource.statesWithDisabled(
						"rbutton_on_lc_lcsel.9.png", 
						"rbutton_off_lc_lcsel.9.png", 
						"rbutton_disabled_lc.9.png", 
						true), 
				null);
		applyBackground(control22, set_info_panel_tmp.iconOn);
		control22.setMaxLines(2);
		control22.setText(res.getString(StringIds.mainToggleText));
		control22.setPressListener(pressListener, getPressTarget());

		final DynamicTextView control23_tmp = (DynamicTextView) findView(ViewIds.rangeText);
		set_info_panel_tmp.rangeText = control23_tmp;	
		setupTextView(control23_tmp);


		// Like the locked view, the range panel only stores its enabled and disabled images here.
		final View layout24 = findView(ViewIds.rangePanel);
		View control24 = layout24;
		set_info_panel_tmp.panelView = control24;
		set_info_panel_tmp.iconEnabled = DrawableSource.load("rbutton_screen_v.9.png");
		set_info_panel_tmp.iconDisabled = DrawableSource.load("rbutton_screen_v_disabled.9.png");	


		final View layout25 = findButton(ViewIds.upButton);
		CustomButton control25 = (CustomButton) layout25;
		set_info_panel_tmp.upButton = control25;
		applyBackground(control25, DrawableFactory.combine(
				DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_disabled.9.png", false),
				DrawableFactory.icon("rbutton_cmnland_tup.png", false)));


		final View layout26 = findButton(ViewIds.downButton);
		CustomButton control26 = (CustomButton) layout26;
		set_info_panel_tmp.downButton = control26;
		applyBackground(control26, DrawableFactory.combine(
				DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_disabled.9.png", false),
				DrawableFactory.icon("rbutton_cmnland_tdown.png", false)));


		// The menu button is found with findView rather than findButton. Its click listener, which
		// opens the menu, is attached in bindControls.
		final View layout8 = findView(ViewIds.menuButton);
		CustomPaddingButton control8 = (CustomPaddingButton) layout8;
		set_info_panel_tmp.actionButton = control8;
		applyBackground(control8, DrawableFactory.combine(
				DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_disabled.9.png", false),
				DrawableFactory.icon("rbutton_cmnland_tmenu.png", false)));
		setButtonLabel(control8, res.getString(StringIds.menuHint));
		control8.setStateValues(AppInfo.minValues[0], AppInfo.maxValues[0], AppInfo.stepValues[0]);


		// Must come last, because it attaches listeners to every slot button and the menu button
		// and then passes all of them to the controller.
		bindControls(set_info_panel_tmp, pattern_slots_tmp);
	}




	/**
	 * Does nothing while a menu is already open. The rows made visible depend on
	 * controller.song.size: with 0 entries only the first row (add) is shown; with 1 to 998
	 * entries the second, third and fourth rows are shown; with 999 or more only the fourth row
	 * (remove) is shown. Listeners are attached only to the rows that are made visible.
	 */
	void showSongEditMenu() {

		if (dialog == null) {
			final View content1 = LayoutInflater.from(activity).inflate(LayoutRes.songEditMenu, null);
			applyTheme(content1.findViewById(ViewIds.songEditMenuContent));

			if (controller.song.size == 0) {		
				findButton(content1, ViewIds.menuFirstButton).setOnClickListener(new SongEditMenuFirstClickListener(this));
				content1.findViewById(ViewIds.menuFirstRow).setVisibility(View.VISIBLE);		
			} else {
				// further entries only while the song is below its length limit
				if (controller.song.size < 999) {
					findButton(content1, ViewIds.menuSecondButton).setOnClickListener(new SongEditMenuSecondClickListener(this));
					content1.findViewById(ViewIds.menuSecondRow).setVisibility(View.VISIBLE);

					findButton(content1, ViewIds.menuThirdButton).setOnClickListener(new SongEditMenuThirdClickListener(this));
					content1.findViewById(ViewIds.menuThirdRow).setVisibility(View.VISIBLE);				
				}
				findButton(content1, ViewIds.menuFourthButton).setOnClickListener(new SongEditMenuFourthClickListener(this));
				content1.findViewById(ViewIds.menuFourthRow).setVisibility(View.VISIBLE);		
			}

			// The dismiss listener is set before show, so every way of closing the dialog clears
			// the field. The event is logged only after the dialog is shown.
			dialog = new AlertBuilder(activity)
			.setView(content1).create();
			dialog.setOnDismissListener(new DialogDismissListener7(this));
			dialog.show();
			activity.logEvent("PatternSet", "Song Edit Menu");
		}
	}




	/**
	 * Gives slot i a click listener and a long-click listener that both carry the pad index i,
	 * wires the menu button, and then publishes the controls. The field is set before the
	 * controller binding call.
	 */
	private void bindControls(SetInfoPanel set_info_panel_tmp, TrackSlotPanel[] pattern_slots_tmp) {

		//bind Pads
		int pad_type
		;
		int loop_max = pattern_slots_tmp.length;
		for (int i=0; i<loop_max; i++) {
			pad_type = i;
			View control = pattern_slots_tmp[i].actionButton;
			control.setOnClickListener(new StepClickListener(this, pad_type));
			control.setOnLongClickListener(new StepLongClickListener(this, pad_type));
		}

		set_info_panel_tmp.actionButton.setOnClickListener(new SongEditMenuOpenClickListener(this));

		controls = set_info_panel_tmp;
		controller.bindSongEditControls(set_info_panel_tmp, pattern_slots_tmp);
	}




	/**
	 * Fixed setup order: base layout first, then scaling and section styling, common views, frame
	 * and margin setup, and initControls. The labels and extra controls come next, outside compact
	 * mode only, followed by finishSetup. The visibility flag is raised last.
	 */
	@Override
	public void setupLayout(RelativeLayout p_panel_view) {
		super.setupLayout(p_panel_view);

		getResources();
		// The whole page root is scaled by the device scale factor.
		applyScale(findView(ViewIds.panelRoot), DeviceInfo.getScale());


		applySectionStyle(findView(ViewIds.upperSection));	

		applySectionStyle(findView(ViewIds.lowerSection));	

		initCommonViews();	

		// The slots frame uses medium gaps on its first two sides and narrow gaps on the other
		// two.
		setupFrame(findView(ViewIds.slotsFrame), null, gapMid, gapMid, gapNarrow, gapNarrow, true);	

		setMargins(findView(ViewIds.rangeFrame), 0f, gapMid, 0f, gapMid);
		setMargins(findView(ViewIds.labelsFrame), 0f, gapWide, 0f, 0f);

		initControls();


		// the compact layout has no labels frame
		if (AppInfo.compactMode) {
			((LinearLayout)findView(ViewIds.panelRoot)).removeView(findView(ViewIds.labelsFrame));
		} else {
			// These run only when the labels frame is kept. release checks the same
			// AppInfo.compactMode flag before calling releaseLabels and releaseExtras, so the flag
			// must still have the value it had at setup.
			initLabels();	

			setupExtendedControls();

		}

		finishSetup();

		// release resets this flag to false.
		controller.songEditVisible = true;
	}


	/**
	 * Base panel cleanup runs first. Controller cleanup is skipped entirely when there is no
	 * controller.
	 */
	@Override
	public void release() {
		super.release();

		if (controller != null) {

			if (!AppInfo.compactMode) {	
				controller.releaseLabels();	
				controller.releaseExtras();
			}

			// Undoes bindSongEditControls in every mode, unlike the label and extras release
			// above.
			controller.releaseSongEditControls();	

			controller.songEditVisible = false;

		}
	}

}
