/*
 * Builds the master mixer page: setupLayout fills two sum-effect channel strips, a master section,
 * a bank control block and twelve sum rows from the inflated layout, then hands each group to the
 * controller. The other methods build dialogs for the two sum effects, the master outputs and ten
 * named EQ-style parameters. Each list dialog pairs a multiple-choice ListView with item-click and
 * OK handler objects that receive this page and the same item array, so list positions stay
 * aligned. The dialog builders share the page fields: channelStrips, read by refreshChannel; the
 * menu and settings dialogs, of which only one of each is built at a time; and the sumItems and
 * paramItems lists, which each builder resets. setupLayout must run before refreshChannel or
 * showEffectChooser, and release stops the controller's threads and unbinds its panels.
 */
package com.jalvilix.gstompercommon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalvilix.android.common.adapter.StringAdapter;
import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.seekbar.HorizontalProgressBar;
import com.jalvilix.android.common.seekbar.VerticalProgressBar;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.android.common.util.DrawableFactory;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomPaddingToggleButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.automation.AutomationTarget;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.SequencerState;
import com.jalvilix.audio.fx.EffectSettings;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.panels.Bank;
import com.jalvilix.audio.panels.BankView;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.panels.MasterSectionView;
import com.jalvilix.audio.panels.NumberLabel;

import java.util.ArrayList;

/**
 * Abstract, so it is used through a subclass; it relies on members inherited from ActivityPage,
 * such as controller, activity, touchListener, cancelListener, masterLayout and the gap values
 * used for margins.
 */
public abstract class MasterMixerPage extends ActivityPage
{
	/**
	 * Replaced with a new empty list at the start of every sum-effect list builder, and also in
	 * the locked branch of createMasterAutomationDialog, so no builder reuses an earlier list.
	 */
	ArrayList sumItems;
	/**
	 * Replaced with a new empty list at the start of every builder of the ten-parameter list,
	 * including the locked branch of createParamDialog.
	 */
	ArrayList paramItems;
	/**
	 * Set by showMenuDialog; while it holds a dialog, showMenuDialog returns without building or
	 * showing another menu.
	 */
	Dialog menuDialog = null;
	/**
	 * Set by showSettingsDialog; while it holds a dialog, showSettingsDialog returns at once, so
	 * at most one settings menu is built per non-null period.
	 */
	Dialog settingsDialog = null;
	/**
	 * Set by bindListeners to the two strips from initMixerViews; entry i pairs with
	 * controller.mixerModel().channels[i] in refreshChannel and with the index given to
	 * ChannelClick.
	 */
	ChannelFlags[] channelStrips;
	/**
	 * Created once per page with this page as its argument; initMixerViews stores the same
	 * instance in BankView.handler, so both share it.
	 */
	final Handler handler = new MixerHandler(this);

	/**
	 * Builds one sum-effect strip from the layout subtree rooted at mainId. Every child is looked
	 * up through ruv.findViewById, which searches only that subtree, so both strips can reuse the
	 * same strip child ids without clashing. Interactive views are registered with the page;
	 * drawables for later state changes are built up front and stored on the ChannelFlags. The
	 * name argument becomes the text of the name button.
	 */
	private ChannelFlags createChannelStrip(int mainId, String name)
	{
		Resources r = getResources();
		View ruv = findView(mainId);
		// Links the strip root with its title view before any child is configured; titleLabel
		// itself is only fetched later and is never registered.
		linkViews(ruv, ruv.findViewById(ViewIds.stripTitle));

		ChannelFlags c = new ChannelFlags();

		c.panel = ruv.findViewById(ViewIds.stripPanel);
		c.panelAlt = ruv.findViewById(ViewIds.stripPanelAlt);
		c.smallToggle = (CustomToggleButton)ruv.findViewById(ViewIds.stripSmallToggle);
		// The small toggle gets a stateful on/off frame with no icon and slightly reduced text,
		// via setTextSizeRatio(0.83f).
		setButtonDrawable(c.smallToggle, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_small_on.9.png", "rbutton_small_off.9.png", true), null));
		c.smallToggle.setTextSizeRatio(0.83f);
		c.smallToggle.setText(r.getString(StringRes.smallToggleLabel));
		registerView(c.smallToggle);
		
		c.xyPad = (XyPad)ruv.findViewById(ViewIds.stripXyPad);
		// The XY pad and the two sliders are both made interactive and registered; the labels
		// below are registered without setInteractive.
		setInteractive(c.xyPad, true);
		registerView(c.xyPad);
		
		c.volumeSlider = (VerticalSeekBar)ruv.findViewById(ViewIds.stripVolumeSeekBar);
		setInteractive(c.volumeSlider, true);
		registerView(c.volumeSlider);
		
		c.panSlider = (VerticalSeekBar)ruv.findViewById(ViewIds.stripPanSeekBar);
		setInteractive(c.panSlider, true);
		registerView(c.panSlider);
		
        c.labelTop = (DynamicTextView)ruv.findViewById(ViewIds.stripLabelTop);
		registerView(c.labelTop);
		
        c.labelBottom = (DynamicTextView)ruv.findViewById(ViewIds.stripLabelBottom);
		registerView(c.labelBottom);
		
        c.titleLabel = (DynamicTextView)ruv.findViewById(ViewIds.stripTitle);
		
		c.levelMeter = (VerticalProgressBar)ruv.findViewById(ViewIds.stripLevelMeter);
		// Both meters are styled but not registered, unlike the sliders and labels around them.
		styleMeter(c.levelMeter);
		
		c.levelMeter2 = (VerticalProgressBar)ruv.findViewById(ViewIds.stripLevelMeter2);
		styleMeter(c.levelMeter2);
		
		c.progressBar = (HorizontalProgressBar)ruv.findViewById(ViewIds.stripProgressBar);
		registerView(c.progressBar);
		
		// The cast needs the progress bar's parent to supply MarginLayoutParams; otherwise a
		// ClassCastException is thrown here. Only the top and bottom margins are cleared, and the
		// side margins keep their layout values.
		ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)c.progressBar.getLayoutParams();
		p.topMargin = 0;
		p.bottomMargin = 0;
		
		c.nameButton = (CustomButton)ruv.findViewById(ViewIds.stripNameButton);
		setButtonDrawable(c.nameButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));
		c.nameButton.setText(name);
		
		c.onToggle = (CustomToggleButton)ruv.findViewById(ViewIds.stripOnToggle);
		// The on toggle keeps a normal and a disabled drawable on the flags, and only the normal
		// one is applied now; solo and mute below follow the same pattern.
		c.onDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null);
		c.onDisabledDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null);
		setButtonDrawable(c.onToggle, c.onDrawable);
		c.onToggle.setText(r.getString(StringRes.onLabel));
		registerView(c.onToggle);
		
		c.soloToggle = (CustomToggleButton)ruv.findViewById(ViewIds.stripSoloToggle);
		c.soloOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null);
		c.soloDisabled = DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null);
		setButtonDrawable(c.soloToggle, c.soloOn);
		c.soloToggle.setText(r.getString(StringRes.soloLabel));
		registerView(c.soloToggle);
		
		c.muteToggle = (CustomToggleButton)ruv.findViewById(ViewIds.stripMuteToggle);
		c.muteOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null);
		c.muteDisabled = DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null);
		setButtonDrawable(c.muteToggle, c.muteOn);
		c.muteToggle.setText(r.getString(StringRes.muteLabel));
		registerView(c.muteToggle);
		
		c.routeButton = (CustomButton)ruv.findViewById(ViewIds.stripRouteButton);
		// The route button uses the page's shared touch listener and touch mode instead of a click
		// listener.
		c.routeButton.setTouchHandler(touchListener, touchMode());
		
		// Seven waveform icons are each combined in three ways: this group uses the lc on/off
		// frames, the next uses the lcsel frames, and the third uses the single disabled lc frame
		// with the icon loaded with argument 4. None of the 21 drawables is applied except
		// lcTriangleOn below.
		c.lcTriangleOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_efxland_ttriangle.png", false));
		c.lcSawOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_efxland_tsaw.png", false));
		c.lcPulseOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_efxland_tpulse.png", false));
		c.lcRandomOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_efxland_trandom.png", false));
		c.lcRandomSmoothOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_efxland_trandomsmooth.png", false));
		c.lcTriplePeakOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_efxland_ttriplepeak.png", false));
		c.lcSineOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_efxland_tsine.png", false));
		
		// Same seven icons over the lcsel frame pair, kept alongside the group above.
		c.lcTriangleSel = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_ttriangle.png", false));
		c.lcSawSel = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_tsaw.png", false));
		c.lcPulseSel = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_tpulse.png", false));
		c.lcRandomSel = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_trandom.png", false));
		c.lcRandomSmoothSel = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_trandomsmooth.png", false));
		c.lcTriplePeakSel = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_ttriplepeak.png", false));
		c.lcSineSel = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_tsine.png", false));
		
		// Disabled variants: a single non-stateful frame, with each icon loaded with argument 4
		// instead of false.
		c.lcTriangleDis = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), DrawableFactory.icon("rbutton_efxland_ttriangle.png", 4));
		c.lcSawDis = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), DrawableFactory.icon("rbutton_efxland_tsaw.png", 4));
		c.lcPulseDis = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), DrawableFactory.icon("rbutton_efxland_tpulse.png", 4));
		c.lcRandomDis = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), DrawableFactory.icon("rbutton_efxland_trandom.png", 4));
		c.lcRandomSmoothDis = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), DrawableFactory.icon("rbutton_efxland_trandomsmooth.png", 4));
		c.lcTriplePeakDis = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), DrawableFactory.icon("rbutton_efxland_ttriplepeak.png", 4));
		c.lcSineDis = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), DrawableFactory.icon("rbutton_efxland_tsine.png", 4));
		
		// The route button starts out showing the triangle-on drawable; all other waveform
		// drawables only sit on the flags.
		setButtonDrawable(c.routeButton, c.lcTriangleOn);
		registerView(c.routeButton);
		
		c.resetButton = (CustomButton)ruv.findViewById(ViewIds.stripResetButton);
		// Reset is made non-stateful, and its off and on drawables are stored without either being
		// applied here, so its look depends on later code or on the layout.
		c.resetButton.setStateful(false);
		c.resetOff = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
		c.resetOn = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
		c.resetButton.setText(r.getString(StringRes.resetLabel));
		registerView(c.resetButton);
		
		c.lockButton = (CustomButton)ruv.findViewById(ViewIds.stripLockButton);
		// Lock is configured like reset, with an off and an on2 drawable stored, plus the
		// secondary text color set (first entry of each color array).
		c.lockButton.setStateful(false);
		c.lockOff = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
		c.lockOn2 = DrawableFactory.combine(DrawableSource.load("rbutton_on2.9.png"), null);
		c.lockButton.setText(r.getString(StringRes.lockLabel));
		c.lockButton.setTextColors(AppInfo.secondaryTextColors[0], AppInfo.pressedTextColors[0], AppInfo.disabledTextColors[0]);
		registerView(c.lockButton);
		
		// Play-sound toggle: a stateful on/off frame with no icon, and the same label text as the
		// master section's toggle.
		c.playSoundToggle = (CustomToggleButton)ruv.findViewById(ViewIds.stripPlaySoundToggle);
		setButtonDrawable(c.playSoundToggle, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
		c.playSoundToggle.setText(r.getString(StringRes.playSoundLabel));
		registerView(c.playSoundToggle);
		
		return c;
	}

	/**
	 * Only passes the activity and page index to ActivityPage; no views exist until setupLayout
	 * runs.
	 */
	public MasterMixerPage(GstomperBaseActivity activity, int pageIndex)
	{
		super(activity, pageIndex);
	}

	/**
	 * Returns "-" for null and any other value unchanged, so an empty string stays empty. Example:
	 * a null param1 yields "SUM FX1: -" in the list dialogs.
	 */
	static String orDash(String value)
	{
		if (value == null)
			return "-";
		else
			return value;
	}
	
	/**
	 * Builds the three view groups of the mixer in order: two channel strips, the master section,
	 * then the bank block. It passes them to bindListeners last, because that call reads fields of
	 * all three objects.
	 */
	private void initMixerViews()
	{
		Resources r = getResources();
		
		// Order matters: position 0 is FX1 and position 1 is FX2, which matches
		// mixerModel().channels[0] and channels[1] used by refreshChannel and the dialogs.
		ChannelFlags[] options = {
			createChannelStrip(ViewIds.sumFx1Strip, r.getString(StringRes.sumFx1Label)),
			createChannelStrip(ViewIds.sumFx2Strip, r.getString(StringRes.sumFx2Label))
		};

		MasterSectionView masterSection = new MasterSectionView();

		// Each master slider is fetched into the holder and then set up by id through initSeekBar;
		// the two calls refer to the same view.
		masterSection.volumeSlider = (VerticalSeekBar)findView(ViewIds.masterVolumeSeekBar);
		initSeekBar(ViewIds.masterVolumeSeekBar);
		masterSection.panSlider = (VerticalSeekBar)findView(ViewIds.masterPanSeekBar);
		initSeekBar(ViewIds.masterPanSeekBar);
		masterSection.volumeLabel = (DynamicTextView)findView(ViewIds.masterVolumeLabel);
		masterSection.panLabel = (DynamicTextView)findView(ViewIds.masterPanLabel);
		masterSection.leftMeter = (VerticalProgressBar)findView(ViewIds.masterLeftMeter);
		styleMeter(masterSection.leftMeter);
		masterSection.rightMeter = (VerticalProgressBar)findView(ViewIds.masterRightMeter);
		styleMeter(masterSection.rightMeter);
		
		// The upper and lower buttons are non-stateful, and each stores a fixed on and off
		// drawable without applying either.
		masterSection.upperButton = (CustomButton)findView(ViewIds.masterUpperButton);
		masterSection.upperButton.setStateful(false);
		masterSection.upperOnDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
		masterSection.upperOffDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
		masterSection.upperButton.setText(r.getString(StringRes.masterUpperLabel));
		
		masterSection.lowerButton = (CustomButton)findView(ViewIds.masterLowerButton);
		masterSection.lowerButton.setStateful(false);
		masterSection.lowerOnDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
		masterSection.lowerOffDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
		masterSection.lowerButton.setText(r.getString(StringRes.masterLowerLabel));
		
		masterSection.actionButton = (CustomButton)findView(ViewIds.masterActionButton);
		// The action button shows a pressed/unpressed drawable now and keeps a separate fixed on
		// drawable for later use.
		masterSection.actionDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null);
		masterSection.actionOnDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
		setButtonDrawable(masterSection.actionButton, masterSection.actionDrawable);
		masterSection.actionButton.setText(r.getString(StringRes.masterActionLabel));
		
		masterSection.playSoundToggle = (CustomToggleButton)findView(ViewIds.masterPlaySoundToggle);
		setButtonDrawable(masterSection.playSoundToggle, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
		masterSection.playSoundToggle.setText(r.getString(StringRes.playSoundLabel));

		masterSection.lockToggle = (CustomPaddingToggleButton)findView(ViewIds.masterLockToggle);
		// The master lock toggle combines a stateful frame with an icon overlay loaded at level 2,
		// and gets its text through setLabel rather than setText.
		setButtonDrawable(masterSection.lockToggle, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true),
				DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tlockmaster.png", true)));
		setLabel(masterSection.lockToggle, r.getString(StringRes.masterLockLabel));
		
        // Holder for the bank controls; its fields are filled one by one below and then handed to
        // bindListeners.
        BankView banks = new BankView();
        
		banks.lockToggle = (CustomPaddingToggleButton)findView(ViewIds.bankLockToggle);
		setButtonDrawable(banks.lockToggle, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true),
				DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tlockmaster.png", true)));
		setLabel(banks.lockToggle, r.getString(StringRes.bankLockLabel));
		
		banks.menuButton = (CustomPaddingButton)findView(ViewIds.bankMenuButton);
		setLabel(banks.menuButton, r.getString(StringRes.menuLabel));
		setButtonDrawable(banks.menuButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tmenu.png", false)));

		banks.viewToggle = (CustomToggleButton)findView(ViewIds.bankViewToggle);
		// The view and edit toggles use the shared touch listener, allow two text lines and keep a
		// normal and an lcsel drawable; only the normal one is applied here.
		banks.viewToggle.setTouchHandler(touchListener, touchMode());
		banks.viewToggleDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
		banks.viewToggleSelDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
		setButtonDrawable(banks.viewToggle, banks.viewToggleDrawable);
		banks.viewToggle.setMaxLines(2);
		banks.viewToggle.setText(r.getString(StringRes.viewToggleLabel));

		banks.editToggle = (CustomToggleButton)findView(ViewIds.bankEditToggle);
		banks.editToggle.setTouchHandler(touchListener, touchMode());
		banks.editToggleDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
		banks.editToggleSelDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
		setButtonDrawable(banks.editToggle, banks.editToggleDrawable);
		banks.editToggle.setMaxLines(2);
		banks.editToggle.setText(r.getString(StringRes.editToggleLabel));

		banks.statusLabel = (DynamicTextView)findView(ViewIds.bankStatusLabel);
		styleLabel(banks.statusLabel);
		banks.screen = findView(ViewIds.bankScreen);
		// The screen's enabled and disabled backgrounds are only stored; nothing here applies them
		// to banks.screen.
		banks.screenDrawable = DrawableSource.load("rbutton_screen_v.9.png");
		banks.screenDisabledDrawable = DrawableSource.load("rbutton_screen_v_disabled.9.png");

		banks.upButton = (CustomButton)findView(ViewIds.bankUpButton);
		// The up and down buttons get a drawable built from on, off and disabled lc frames, with
		// an arrow icon laid over it.
		setButtonDrawable(banks.upButton, DrawableFactory.combine(DrawableSource.statesWithDisabled("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", "rbutton_disabled_lc.9.png", false),
				DrawableFactory.icon("rbutton_cmnland_tup.png", false)));
		banks.downButton = (CustomButton)findView(ViewIds.bankDownButton);
		setButtonDrawable(banks.downButton, DrawableFactory.combine(DrawableSource.statesWithDisabled("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", "rbutton_disabled_lc.9.png", false),
				DrawableFactory.icon("rbutton_cmnland_tdown.png", false)));

		banks.stateButton = (CustomButton)findView(ViewIds.bankStateButton);
		// The state button is non-stateful and carries three drawables and three texts (solo,
		// mute, play) that are stored for later and not applied here.
		banks.stateButton.setStateful(false);
		banks.soloDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_solo_lc.9.png"), null);
		banks.muteDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_mute_lc.9.png"), null);
		banks.playDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);
		banks.muteText = r.getString(StringRes.muteStateLabel);
		banks.soloText = r.getString(StringRes.soloStateLabel);
		banks.playText = r.getString(StringRes.playStateLabel);

		banks.multiMuteToggle = (CustomPaddingToggleButton)findView(ViewIds.bankMultiMuteToggle);
		setLabel(banks.multiMuteToggle, r.getString(StringRes.multiMuteLabel));
		// Multi-mute uses the primary text colors, unlike the strip lock button, plus the shared
		// touch listener and a normal and a selected drawable with the same icon.
		banks.multiMuteToggle.setTextColors(AppInfo.primaryTextColors[0], AppInfo.pressedTextColors[0], AppInfo.disabledTextColors[0]);
		banks.multiMuteToggle.setTouchHandler(touchListener, touchMode());
		banks.multiMuteDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true),
				DrawableFactory.icon("rbutton_cmnland_tmultimute.png", true));
		banks.multiMuteSelDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true),
				DrawableFactory.icon("rbutton_cmnland_tmultimute.png", true));
		setButtonDrawable(banks.multiMuteToggle, banks.multiMuteDrawable);

		banks.shortcutButton = (CustomButton)findView(ViewIds.bankShortcutButton);
		setButtonDrawable(banks.shortcutButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));
		banks.shortcutButton.setText(r.getString(StringRes.shortcutLabel));
        
		// Gives the bank block the page's single MixerHandler instance.
		banks.handler = handler;
		
		bindListeners(options, banks, masterSection);
	}

	/**
	 * Builds one row of the sum list: the button comes from the main id and the name label from
	 * the meter id, and the meter view and bar are created at index 0. The row stores seven
	 * drawables, and the play variants pair the play-sound frame with the off, solo or mute frame.
	 */
	private Bank createSumFxRow(int main, String name, int meter)
	{
    	// The row is created with a constructor argument of 9.
    	Bank b = new Bank(9);

    	// Styles the row's main view before the same id is fetched again as a button.
    	styleRow(findView(main));
        b.button = (CustomButton)findButton(main);

    	b.button.setText(name);
    	b.nameLabel = (DynamicSolidTwWithToolTip)findView(meter);
    	// The meter view is attached to the name label, and a separate meter bar is created; both
    	// use index 0.
    	b.meter = createMeterView(b.nameLabel, 0);
        b.meterBar = createMeter(0);
        
        b.disabledDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null);
    	b.offDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
    	b.soloDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_solo.9.png"), null);
    	b.muteDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_mute.9.png"), null);
    	// Each play variant is stateful, with the play-sound frame as its first image and the off,
    	// solo or mute frame as its second.
    	b.playOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_off.9.png", false), null);
    	b.playSolo = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_solo.9.png", false), null);
    	b.playMute = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_mute.9.png", false), null);
    	
    	// Every row starts on the play-on drawable whatever its later enabled state.
    	setButtonDrawable(b.button, b.playOn);
		
		return b;
	}

	/**
	 * Fills twelve sum rows whose naming depends on controller.initialZoom. Mode 0 names channels
	 * 1 to 12 and mode 1 names channels 13 to 24, both with rowNameFormat; mode 2 names channels 1
	 * to 12 with groupRowNameFormat. The same twelve button and label id pairs are reused in every
	 * mode. Rows are then enabled or disabled against a limit, and the whole array goes to the
	 * controller.
	 */
	void populateSumRows()
	{
		Resources res = getResources();

		// Fixed at twelve entries, matching the twelve id pairs; the enable loop below walks every
		// entry.
		Bank[] banks = new Bank[12];
		
    	// Read once and used twice: first to choose names, then to choose which limit enables a
    	// row.
    	int layoutMode = controller.initialZoom;

    	switch (layoutMode)
    	{
    		case 0:
    	        banks[0] = createSumFxRow(ViewIds.sumRow1Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName1)), ViewIds.sumRow1Label);
    	        banks[1] = createSumFxRow(ViewIds.sumRow2Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName2)), ViewIds.sumRow2Label);
    	        banks[2] = createSumFxRow(ViewIds.sumRow3Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName3)), ViewIds.sumRow3Label);
    	        banks[3] = createSumFxRow(ViewIds.sumRow4Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName4)), ViewIds.sumRow4Label);
    	        banks[4] = createSumFxRow(ViewIds.sumRow5Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName5)), ViewIds.sumRow5Label);
    	        banks[5] = createSumFxRow(ViewIds.sumRow6Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName6)), ViewIds.sumRow6Label);
    	        banks[6] = createSumFxRow(ViewIds.sumRow7Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName7)), ViewIds.sumRow7Label);
            	banks[7] = createSumFxRow(ViewIds.sumRow8Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName8)), ViewIds.sumRow8Label);
            	banks[8] = createSumFxRow(ViewIds.sumRow9Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName9)), ViewIds.sumRow9Label);
            	banks[9] = createSumFxRow(ViewIds.sumRow10Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName10)), ViewIds.sumRow10Label);
            	banks[10] = createSumFxRow(ViewIds.sumRow11Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName11)), ViewIds.sumRow11Label);
            	banks[11] = createSumFxRow(ViewIds.sumRow12Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName12)), ViewIds.sumRow12Label);
    	        break;
    	        
    	    case 1:
    	        banks[0] = createSumFxRow(ViewIds.sumRow1Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName13)), ViewIds.sumRow1Label);
    	        banks[1] = createSumFxRow(ViewIds.sumRow2Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName14)), ViewIds.sumRow2Label);
    	        banks[2] = createSumFxRow(ViewIds.sumRow3Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName15)), ViewIds.sumRow3Label);
    	        banks[3] = createSumFxRow(ViewIds.sumRow4Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName16)), ViewIds.sumRow4Label);
    	        banks[4] = createSumFxRow(ViewIds.sumRow5Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName17)), ViewIds.sumRow5Label);
    	        banks[5] = createSumFxRow(ViewIds.sumRow6Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName18)), ViewIds.sumRow6Label);
    	        banks[6] = createSumFxRow(ViewIds.sumRow7Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName19)), ViewIds.sumRow7Label);
            	banks[7] = createSumFxRow(ViewIds.sumRow8Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName20)), ViewIds.sumRow8Label);
            	banks[8] = createSumFxRow(ViewIds.sumRow9Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName21)), ViewIds.sumRow9Label);
            	banks[9] = createSumFxRow(ViewIds.sumRow10Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName22)), ViewIds.sumRow10Label);
            	banks[10] = createSumFxRow(ViewIds.sumRow11Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName23)), ViewIds.sumRow11Label);
            	banks[11] = createSumFxRow(ViewIds.sumRow12Button,
                        res.getString(StringRes.rowNameFormat, res.getString(StringRes.channelName24)), ViewIds.sumRow12Label);
    	        break;
    	        
    	    case 2:
    	        banks[0] = createSumFxRow(ViewIds.sumRow1Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName1)), ViewIds.sumRow1Label);
    	        banks[1] = createSumFxRow(ViewIds.sumRow2Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName2)), ViewIds.sumRow2Label);
    	        banks[2] = createSumFxRow(ViewIds.sumRow3Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName3)), ViewIds.sumRow3Label);
    	        banks[3] = createSumFxRow(ViewIds.sumRow4Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName4)), ViewIds.sumRow4Label);
    	        banks[4] = createSumFxRow(ViewIds.sumRow5Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName5)), ViewIds.sumRow5Label);
    	        banks[5] = createSumFxRow(ViewIds.sumRow6Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName6)), ViewIds.sumRow6Label);
    	        banks[6] = createSumFxRow(ViewIds.sumRow7Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName7)), ViewIds.sumRow7Label);
            	banks[7] = createSumFxRow(ViewIds.sumRow8Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName8)), ViewIds.sumRow8Label);
            	banks[8] = createSumFxRow(ViewIds.sumRow9Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName9)), ViewIds.sumRow9Label);
            	banks[9] = createSumFxRow(ViewIds.sumRow10Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName10)), ViewIds.sumRow10Label);
            	banks[10] = createSumFxRow(ViewIds.sumRow11Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName11)), ViewIds.sumRow11Label);
            	banks[11] = createSumFxRow(ViewIds.sumRow12Button,
                        res.getString(StringRes.groupRowNameFormat, res.getString(StringRes.channelName12)), ViewIds.sumRow12Label);
    	        break;

    	    // Any other mode creates no rows, so every entry of banks stays null.
    	    default:
    	        break;
    	}
    	
		// j is the array length, 12, and case 1 also uses it as the channel offset of the second
		// twelve.
		int j = banks.length;

		// Rows past the number of available channels are disabled and show "-"
    	for (int i = 0; i < j; ++i)
    	{
            boolean enabled;
            
            // Worked example for mode 1, if sumLimit were 16: row i = 3 gives 3 + 12 = 15 < 16 and
            // is enabled, while row i = 4 gives 16 and is disabled.
            switch (layoutMode)
            {
            	case 0:
                    // Mode 0 enables rows while i < sumLimit; with a limit of 12 or more, all
                    // twelve are enabled.
                    if (i < ParamSender.sumLimit)
                    	enabled = true;
                    else
                    	enabled = false;
            		break;
            		
            	case 1:
                    if (i + j < ParamSender.sumLimit)
                    	enabled = true;
                    else
                    	enabled = false;
            		break;
            		
            	case 2:
                    // Mode 2 uses masterLimit instead of sumLimit, with no offset.
                    if (i < ParamSender.masterLimit)
                    	enabled = true;
                    else
                    	enabled = false;
            		break;
            		
            	// Any other mode disables the row.
            	default:
            		enabled = false;
            		break;
            }
            
            // Enabled rows are only activated; disabled rows also have their value text replaced
            // with "-".
            banks[i].setActive(enabled);
            
            if (! enabled)
            	banks[i].setValueText("-");
    	}
    	
    	// The controller receives all twelve rows, disabled ones included.
    	controller.bindTrackButtons(banks);
	}
    
	/**
	 * Attaches one ChannelClick per strip, carrying its index, plus click handlers for the bank
	 * menu and master action buttons. It then stores the strips in channelStrips before bindMixer
	 * runs, so the page field is already set during that call.
	 */
	private void bindListeners(ChannelFlags[] options, BankView banks, MasterSectionView master)
	{
		int j = options.length;
		
    	for (int i = 0; i < j; ++i)
    	{
			ChannelFlags option = options[i];
			// The index i passed here is the same index refreshChannel and showEffectChooser use
			// for channelStrips and mixerModel().channels.
			option.nameButton.setOnClickListener(new ChannelClick(this, i));
    	}
    	
		banks.menuButton.setOnClickListener(new BankClick(this));

		master.actionButton.setOnClickListener(new MasterClick(this));

		channelStrips = options;
		
		// Hands all three groups to bindMixer last, once their click listeners are attached.
		bindMixer(options, banks, master);
	}

    /**
     * Wraps the number text view in a NumberLabel and binds it to the controller together with the
     * host from createNumberHost. setupLayout calls this only outside demo mode.
     */
    protected void setupTitle()
    {
    	NumberLabel n = new NumberLabel();
	    n.numberText = (DynamicTextView)findView(ViewIds.numberText);
    	controller.bindNumberLabel(createNumberHost(), n);
    }
    
	/**
	 * Sends strip index, its effect slot and that channel's muted flag to the controller with
	 * false as the last argument. index must be 0 or 1, since channelStrips holds two strips, and
	 * bindListeners must have run first, or channelStrips is null.
	 */
	final void refreshChannel(int index)
	{
		ChannelFlags flags = channelStrips[index];
		EffectSlot effectSlot = controller.mixerModel().channels[index].mixer;
		controller.updateChannel(flags, effectSlot, controller.mutedFlags[index], false);
	}
	
	/**
	 * Looks up the effect slot of the given channel and shows an EffectPicker for it. channel must
	 * be a valid index into mixerModel().channels.
	 */
	void showEffectChooser(int channel)
	{
		EffectSlot effectSlot = controller.mixerModel().channels[channel].mixer;
		EffectPicker d = new EffectPicker(this, effectSlot, channel);
		showDialog(d);
	}
	
	/**
	 * Builds and returns, without showing, a 12-entry multiple-choice list. Entries 0 to 4 are FX1
	 * (name, type, param1, param2, Bypass), 5 to 9 the same for FX2, and 10 and 11 master pan and
	 * volume. The item-click and OK handlers get the same list array, so a clicked position maps
	 * straight to these entries. The dialog title is also logged as the event label.
	 */
	Dialog createSumAutomationDialog()
	{
		sumItems = new ArrayList();
        Resources res = getResources();
        String[] list = new String[12];
    	EffectSettings fx1 = controller.mixerModel().channels[0].mixer.settings();
    	EffectSettings fx2 = controller.mixerModel().channels[1].mixer.settings();
		list[0] = "SUM FX1: " + fx1.name;
		list[1] = "SUM FX1: " + fx1.type;
		// Missing parameter names show as "-" through orDash; name and type are concatenated
		// directly, so a null there prints "null".
		list[2] = "SUM FX1: " + orDash(fx1.param1);
		list[3] = "SUM FX1: " + orDash(fx1.param2);
		list[4] = "SUM FX1: Bypass";
		list[5] = "SUM FX2: " + fx2.name;
		list[6] = "SUM FX2: " + fx2.type;
		list[7] = "SUM FX2: " + orDash(fx2.param1);
		list[8] = "SUM FX2: " + orDash(fx2.param2);
		list[9] = "SUM FX2: Bypass";
		list[10] = "MASTER: Pan";
		list[11] = "MASTER: Vol";
		
		ListView l = new ListView(activity);
		// Multiple choice lets several entries be checked at once; items cannot take focus, so the
		// row itself receives the click.
		l.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		l.setItemsCanFocus(false);
		l.setFastScrollEnabled(false);
		// A cache color hint of 0 makes the list's scrolling cache transparent, so the dialog
		// background shows through while scrolling.
		l.setCacheColorHint(0);
		
		// The adapter shows the same array the handlers receive, keeping adapter positions and
		// array indices identical.
		final StringAdapter adapter = new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, list);
		
		l.setAdapter(adapter);
		l.setOnItemClickListener(new SumAutomationItemClick(this, l, list));
		
		String title = res.getString(StringRes.automationListTitle);
		
		// create() only builds the dialog; the caller must show it.
		Dialog d = new AlertBuilder(activity)
			.setTitle(title)
			.setView(l)
			.setPositiveButton(res.getString(StringRes.ok), new SumAutomationOk(this, list, res))
			.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
        	.create();
			
		// Logged once per build, even if the returned dialog is never shown.
		activity.trackEvent("Automation", title);
		
		return d;
	}
	
	/**
	 * Uses the same 12 entries and layout as createSumAutomationDialog but different handler
	 * classes and the bypass title. The event label is the bypass section string rather than the
	 * title.
	 */
	Dialog createSumBypassDialog()
	{
		sumItems = new ArrayList();
        Resources res = getResources();
        String[] list = new String[12];
    	EffectSettings fx1 = controller.mixerModel().channels[0].mixer.settings();
    	EffectSettings fx2 = controller.mixerModel().channels[1].mixer.settings();
		list[0] = "SUM FX1: " + fx1.name;
		list[1] = "SUM FX1: " + fx1.type;
		list[2] = "SUM FX1: " + orDash(fx1.param1);
		list[3] = "SUM FX1: " + orDash(fx1.param2);
		list[4] = "SUM FX1: Bypass";
		list[5] = "SUM FX2: " + fx2.name;
		list[6] = "SUM FX2: " + fx2.type;
		list[7] = "SUM FX2: " + orDash(fx2.param1);
		list[8] = "SUM FX2: " + orDash(fx2.param2);
		list[9] = "SUM FX2: Bypass";
		list[10] = "MASTER: Pan";
		list[11] = "MASTER: Vol";
		
		ListView l = new ListView(activity);
		l.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		l.setItemsCanFocus(false);
		l.setFastScrollEnabled(false);
		l.setCacheColorHint(0);
		
		final StringAdapter adapter = new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, list);
		
		l.setAdapter(adapter);
		l.setOnItemClickListener(new SumBypassItemClick(this, l, list));

		String title = res.getString(StringRes.bypassTitle);
		
		Dialog d = new AlertBuilder(activity)
			.setTitle(title)
			.setView(l)
			.setPositiveButton(res.getString(StringRes.ok), new SumBypassOk(this, list, res))
			.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
        	.create();

		activity.trackEvent("Automation", res.getString(StringRes.bypassSection));
		
		return d;
	}
	
	/**
	 * Shows the view from createFxView at once with OK and Cancel, then logs the plain info title.
	 */
	void showInfoDialog()
	{
		Resources res = getResources();
		View v = createFxView();
		String title = res.getString(StringRes.infoTitle);
		
		new AlertBuilder(activity)
		.setTitle(title)
		.setView(v)
		.setPositiveButton(res.getString(StringRes.ok), new InfoOk(this))
		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.show();
		
		activity.trackEvent("Automation", title);
	}
	
	/**
	 * Uses a 10-entry list with no Bypass rows, so indices shift compared with the 12-entry
	 * dialogs. FX1 is 0 to 3, FX2 4 to 7 (FX2 name is 4, not 5) and master pan and volume 8 and 9.
	 * The given automation target goes only to the OK handler, and nothing is logged.
	 */
	void showSumAutomationPicker(final AutomationTarget auto)
	{
		sumItems = new ArrayList();
        Resources res = getResources();
        String[] list = new String[10];
    	EffectSettings fx1 = controller.mixerModel().channels[0].mixer.settings();
    	EffectSettings fx2 = controller.mixerModel().channels[1].mixer.settings();
		list[0] = "SUM FX1: " + fx1.name;
		list[1] = "SUM FX1: " + fx1.type;
		list[2] = "SUM FX1: " + orDash(fx1.param1);
		list[3] = "SUM FX1: " + orDash(fx1.param2);
		list[4] = "SUM FX2: " + fx2.name;
		list[5] = "SUM FX2: " + fx2.type;
		list[6] = "SUM FX2: " + orDash(fx2.param1);
		list[7] = "SUM FX2: " + orDash(fx2.param2);
		list[8] = "MASTER: Pan";
		list[9] = "MASTER: Vol";
		
		ListView l = new ListView(activity);
		l.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		l.setItemsCanFocus(false);
		l.setFastScrollEnabled(false);
		l.setCacheColorHint(0);
		
		final StringAdapter adapter = new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, list);
		
		l.setAdapter(adapter);
		l.setOnItemClickListener(new SumListItemClick(this, l, list));
		
		new AlertBuilder(activity)
		.setTitle(res.getString(StringRes.infoTitle))
		.setView(l)
		.setPositiveButton(res.getString(StringRes.ok), new SumListOk(this, list, res, auto))
		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.show();
	}

	/**
	 * Same shape as showInfoDialog, but the view comes from createMasterView and the help title is
	 * used and logged.
	 */
	void showHelpDialog()
	{
		Resources res = getResources();
		View v = createMasterView();
		String title = res.getString(StringRes.helpTitle);
		
		new AlertBuilder(activity)
		.setTitle(title)
		.setView(v)
		.setPositiveButton(res.getString(StringRes.ok), new HelpOk(this))
		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.show();
		
		activity.trackEvent("Automation", title);
	}
	
	/**
	 * Same ten entries as showSumAutomationPicker, shown at once under the help title with the
	 * Master list handlers and no event logged.
	 */
	void showSumListDialog()
	{
		sumItems = new ArrayList();
        Resources res = getResources();
        String[] list = new String[10];
    	EffectSettings fx1 = controller.mixerModel().channels[0].mixer.settings();
    	EffectSettings fx2 = controller.mixerModel().channels[1].mixer.settings();
		list[0] = "SUM FX1: " + fx1.name;
		list[1] = "SUM FX1: " + fx1.type;
		list[2] = "SUM FX1: " + orDash(fx1.param1);
		list[3] = "SUM FX1: " + orDash(fx1.param2);
		list[4] = "SUM FX2: " + fx2.name;
		list[5] = "SUM FX2: " + fx2.type;
		list[6] = "SUM FX2: " + orDash(fx2.param1);
		list[7] = "SUM FX2: " + orDash(fx2.param2);
		list[8] = "MASTER: Pan";
		list[9] = "MASTER: Vol";
		
		ListView l = new ListView(activity);
		l.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		l.setItemsCanFocus(false);
		l.setFastScrollEnabled(false);
		l.setCacheColorHint(0);
		
		final StringAdapter adapter = new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, list);
		
		l.setAdapter(adapter);
		l.setOnItemClickListener(new MasterListItemClick(this, l, list));
		
		new AlertBuilder(activity)
		.setTitle(res.getString(StringRes.helpTitle))
		.setView(l)
		.setPositiveButton(res.getString(StringRes.ok), new MasterListOk(this, list, res))
		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.show();
	}
	
	/**
	 * sumItems is reset before the lock test, so it is cleared even when no list is built. When
	 * automation is locked, only a message dialog with Cancel comes back and nothing is logged.
	 */
	Dialog createMasterAutomationDialog()
	{
		sumItems = new ArrayList();
        Resources res = getResources();
        
        if (controller.automationLocked)
        {
    		return new AlertBuilder(activity)
    		.setTitle(res.getString(StringRes.noAutomationTitle))
    		.setMessage(res.getString(StringRes.noAutomationMessage))
    		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.create();
        }
        else
        {
	        // Unlocked path: the same ten-entry layout as showSumListDialog, returned unshown with
	        // the automation handlers and logged under the automation section string.
	        String[] list = new String[10];
	    	EffectSettings fx1 = controller.mixerModel().channels[0].mixer.settings();
	    	EffectSettings fx2 = controller.mixerModel().channels[1].mixer.settings();
			list[0] = "SUM FX1: " + fx1.name;
			list[1] = "SUM FX1: " + fx1.type;
			list[2] = "SUM FX1: " + orDash(fx1.param1);
			list[3] = "SUM FX1: " + orDash(fx1.param2);
			list[4] = "SUM FX2: " + fx2.name;
			list[5] = "SUM FX2: " + fx2.type;
			list[6] = "SUM FX2: " + orDash(fx2.param1);
			list[7] = "SUM FX2: " + orDash(fx2.param2);
			list[8] = "MASTER: Pan";
			list[9] = "MASTER: Vol";
			
			ListView l = new ListView(activity);
			l.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			l.setItemsCanFocus(false);
			l.setFastScrollEnabled(false);
			l.setCacheColorHint(0);
			
			final StringAdapter adapter = new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, list);
			
			l.setAdapter(adapter);
			l.setOnItemClickListener(new MasterAutomationItemClick(this, l, list));
	
			String title = res.getString(StringRes.automationTitle);
			
			Dialog d = new AlertBuilder(activity)
				.setTitle(title)
				.setView(l)
				.setPositiveButton(res.getString(StringRes.ok), new MasterAutomationOk(this, list, res))
				.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
	        	.create();
				
			activity.trackEvent("Automation", res.getString(StringRes.automationSection));
			
			return d;
        }
	}

	/**
	 * Builds a yes/no dialog whose title is the confirm title plus "?". Its message formats the
	 * master label and the byte from master.sendValue(1), boxed with Byte.valueOf for the format
	 * arguments. ConfirmOk receives the same mixer model that supplied that value.
	 */
	Dialog createConfirmDialog()
	{
        Resources res = getResources();
        MixerModel master = controller.mixerModel();
		String title = res.getString(StringRes.confirmTitle);
		
		AlertDialog d = new AlertBuilder(activity)
		.setTitle(title + "?")
		.setMessage(res.getString(StringRes.confirmMessage,
			res.getString(StringRes.masterPrefix) + ": " + res.getString(StringRes.masterName),
			Byte.valueOf(master.sendValue(1))))
		.setPositiveButton(res.getString(StringRes.ok), new ConfirmOk(this, master))
		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.create();
		
		activity.trackEvent("Automation", title);
		
		return d;
	}

	/**
	 * Same structure as createConfirmDialog, using the reset title, message and ResetOk handler.
	 */
	Dialog createResetDialog()
	{
        Resources res = getResources();
        MixerModel master = controller.mixerModel();
		String title = res.getString(StringRes.resetTitle);
		
		AlertDialog d = new AlertBuilder(activity)
		.setTitle(title + "?")
		.setMessage(res.getString(StringRes.resetMessage,
			res.getString(StringRes.masterPrefix) + ": " + res.getString(StringRes.masterName),
			Byte.valueOf(master.sendValue(1))))
		.setPositiveButton(res.getString(StringRes.ok), new ResetOk(this, master))
		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.create();
		
		activity.trackEvent("Automation", title);
		
		return d;
	}
	
	/**
	 * Dismisses the stored menu if any; menuDialog itself is left unchanged here.
	 */
	protected void dismissMenuDialog()
	{
		if (menuDialog != null)
			menuDialog.dismiss();
	}
	
	/**
	 * Inflates the shared menu layout once, wires seven buttons and shows the dialog. Nothing
	 * happens while menuDialog is already set.
	 */
	void showMenuDialog()
	{
        if (menuDialog == null)
        {
			// Inflating with a null parent means the layout root's own layout parameters are not
			// applied; the dialog supplies its own container.
			View l = LayoutInflater.from(activity).inflate(LayoutRes.menuLayout, null);
		
			applyTheme(l.findViewById(ViewIds.menuRoot));
			
			findButton(l, ViewIds.menuInfo).setOnClickListener(new MenuInfo(this));
			
			findButton(l, ViewIds.menuHelp).setOnClickListener(new MenuHelp(this));

			findButton(l, ViewIds.menuSettings).setOnClickListener(new MenuSettings(this));

			findButton(l, ViewIds.menuPan).setOnClickListener(new MenuPan(this));
			// Pan, Tools, Start and Stop rows are forced visible here, while the settings menu
			// built from the same layout shows only Pan and Tools.
			l.findViewById(ViewIds.menuPanRow).setVisibility(View.VISIBLE);

			findButton(l, ViewIds.menuTools).setOnClickListener(new MenuTools(this));
			l.findViewById(ViewIds.menuToolsRow).setVisibility(View.VISIBLE);
			
			findButton(l, ViewIds.menuStart).setOnClickListener(new MenuStart(this));
			l.findViewById(ViewIds.menuStartRow).setVisibility(View.VISIBLE);
			
			findButton(l, ViewIds.menuStop).setOnClickListener(new MenuStop(this));
			l.findViewById(ViewIds.menuStopRow).setVisibility(View.VISIBLE);

			Dialog dialog = new AlertBuilder(activity)
	    		.setView(l)
	    		.create();
			
			// The field is set before the dismiss listener and show(), so a repeat call made while
			// the menu is open returns early.
			menuDialog = dialog;
			dialog.setOnDismissListener(new MenuDismiss(this));
			dialog.show();
        }
	}
	
	/**
	 * Returns ten id/name pairs in display order, with ids 2 to 11. Display position p maps to id
	 * p + 2; for example position 0 is id 2 "Low Freq" and position 9 is id 11 "Out". The capacity
	 * of 10 matches the ten add calls.
	 */
	private StringIntBuffer createParamList()
	{
		StringIntBuffer list = new StringIntBuffer(10);
		
		list.add(2, "Low Freq");
		list.add(3, "Low Q");
		list.add(4, "Low Gain");
		list.add(5, "Mid Freq");
		list.add(6, "Mid Q");
		list.add(7, "Mid Gain");
		list.add(8, "High Freq");
		list.add(9, "High Q");
		list.add(10, "High Gain");
		list.add(11, "Out");
    	
    	return list;
	}
	
	/**
	 * Like showInfoDialog but with the master prefix on the title; the event log still uses the
	 * unprefixed title.
	 */
	void showNamedInfoDialog()
	{
		Resources res = getResources();
		View v = createFxView();
		String title = res.getString(StringRes.infoTitle);
		String fullTitle = res.getString(StringRes.masterPrefix) + ": " + title;
		
		new AlertBuilder(activity)
		.setTitle(fullTitle)
		.setView(v)
		.setPositiveButton(res.getString(StringRes.ok), new NamedInfoOk(this))
		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.show();

		activity.trackEvent("Automation", title);
	}
	
	/**
	 * Shows the ten-parameter list at once under the prefixed info title, passing the automation
	 * target only to ParamOk.
	 */
	void showParamPicker(final AutomationTarget auto)
	{
		paramItems = new ArrayList();
        Resources res = getResources();
        StringIntBuffer list = createParamList();
		
		ListView l = new ListView(activity);
		l.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		l.setItemsCanFocus(false);
		l.setFastScrollEnabled(false);
		l.setCacheColorHint(0);

		// The adapter shows list.strings, and the handlers receive the whole buffer, so a clicked
		// position indexes both the name and its id.
		final StringAdapter adapter = new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, list.strings);
		
		l.setAdapter(adapter);
		l.setOnItemClickListener(new ParamItemClick(this, l, list));
		
		new AlertBuilder(activity)
		.setTitle(res.getString(StringRes.masterPrefix) + ": " + res.getString(StringRes.infoTitle))
		.setView(l)
		.setPositiveButton(res.getString(StringRes.ok), new ParamOk(this, list, res, auto))
		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.show();
	}

	/**
	 * Like showHelpDialog but with the master prefix on the title; the event log uses the plain
	 * help title.
	 */
	void showNamedHelpDialog()
	{
		Resources res = getResources();
		View v = createMasterView();
		String title = res.getString(StringRes.helpTitle);
		String fullTitle = res.getString(StringRes.masterPrefix) + ": " + title;
		
		new AlertBuilder(activity)
		.setTitle(fullTitle)
		.setView(v)
		.setPositiveButton(res.getString(StringRes.ok), new NamedHelpOk(this))
		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.show();
		
		activity.trackEvent("Automation", title);
	}
	
	/**
	 * The ten-parameter list under the prefixed help title, with the list-dialog handler pair and
	 * no event logged.
	 */
	void showParamListDialog()
	{
		paramItems = new ArrayList();
        Resources res = getResources();
        StringIntBuffer list = createParamList();
		
		ListView l = new ListView(activity);
		l.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		l.setItemsCanFocus(false);
		l.setFastScrollEnabled(false);
		l.setCacheColorHint(0);
		
		final StringAdapter adapter = new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, list.strings);
		
		l.setAdapter(adapter);
		l.setOnItemClickListener(new ParamListItemClick(this, l, list));
		
		new AlertBuilder(activity)
		.setTitle(res.getString(StringRes.masterPrefix) + ": " + res.getString(StringRes.helpTitle))
		.setView(l)
		.setPositiveButton(res.getString(StringRes.ok), new ParamListOk(this, list, res))
		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.show();
	}

	Dialog createParamDialog()
	{
		paramItems = new ArrayList();
        Resources res = getResources();
        
        // Same rule as the sum automation dialog: with no automation, only a Cancel message dialog
        // comes back, paramItems has already been reset, and trackEvent is not called.
        if (controller.automationLocked)
        {
    		return new AlertBuilder(activity)
    		.setTitle(res.getString(StringRes.noAutomationTitle))
    		.setMessage(res.getString(StringRes.noAutomationMessage))
    		.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
                	.create();
        }
        else
        {
	        // Unlocked path: the same ten parameters with the second click/OK handler pair,
	        // returned unshown and logged under the automation section string.
	        StringIntBuffer list = createParamList();
			
			ListView l = new ListView(activity);
			l.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			l.setItemsCanFocus(false);
			l.setFastScrollEnabled(false);
			l.setCacheColorHint(0);
			
			final StringAdapter adapter = new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, list.strings);
			
			l.setAdapter(adapter);
			l.setOnItemClickListener(new ParamItemClick2(this, l, list));
			
			Dialog d = new AlertBuilder(activity)
				.setTitle(res.getString(StringRes.masterPrefix) + ": " + res.getString(StringRes.automationTitle))
				.setView(l)
				.setPositiveButton(res.getString(StringRes.ok), new ParamOk2(this, list, res))
				.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
	        	.create();
				
			activity.trackEvent("Automation", res.getString(StringRes.automationSection));
			
			return d;
        }
	}
	
	/**
	 * Returns an unshown ten-parameter dialog under the prefixed bypass title. The master
	 * SequencerState is read when the dialog is built and passed to the OK handler, so it is the
	 * state from build time. The event is logged under the bypass section string.
	 */
	Dialog createParamAutomationDialog()
	{
		paramItems = new ArrayList();
        Resources res = getResources();
        SequencerState seq = controller.mixerModel().master;
        StringIntBuffer list = createParamList();
		
		ListView l = new ListView(activity);
		l.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		l.setItemsCanFocus(false);
		l.setFastScrollEnabled(false);
		l.setCacheColorHint(0);
		
		final StringAdapter adapter = new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, list.strings);
		
		l.setAdapter(adapter);
		l.setOnItemClickListener(new ParamAutomationItemClick(this, l, list));
		
		String title = res.getString(StringRes.bypassTitle);
		
		Dialog d = new AlertBuilder(activity)
			.setTitle(res.getString(StringRes.masterPrefix) + ": " + title)
			.setView(l)
			.setPositiveButton(res.getString(StringRes.ok), new ParamAutomationOk(this, list, res, seq))
			.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
        	.create();

		activity.trackEvent("Automation", res.getString(StringRes.bypassSection));
		
		return d;
	}
	
	/**
	 * Same as createParamAutomationDialog but with the automation-list title and the pick
	 * handlers; the log uses the unprefixed title.
	 */
	Dialog createParamPickDialog()
	{
		paramItems = new ArrayList();
        Resources res = getResources();
        SequencerState seq = controller.mixerModel().master;
        StringIntBuffer list = createParamList();
		
		ListView l = new ListView(activity);
		l.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		l.setItemsCanFocus(false);
		l.setFastScrollEnabled(false);
		l.setCacheColorHint(0);
		
		final StringAdapter adapter = new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, list.strings);
		
		l.setAdapter(adapter);
		l.setOnItemClickListener(new ParamPickItemClick(this, l, list));
		
		String title = res.getString(StringRes.automationListTitle);
		String fullTitle = res.getString(StringRes.masterPrefix) + ": " + title;
		
		Dialog d = new AlertBuilder(activity)
			.setTitle(fullTitle)
			.setView(l)
			.setPositiveButton(res.getString(StringRes.ok), new ParamPickOk(this, list, res, seq))
			.setNegativeButton(res.getString(StringRes.cancel), cancelListener)
        	.create();
			
		activity.trackEvent("Automation", title);
		
		return d;
	}

	/**
	 * Dismisses the stored settings menu if any, without clearing the field.
	 */
	protected void dismissSettingsDialog()
	{
		if (settingsDialog != null)
			settingsDialog.dismiss();
	}
	
	/**
	 * Builds a second menu from the same layout as showMenuDialog, with five buttons wired to
	 * settings handlers instead of seven.
	 */
	void showSettingsDialog()
	{
        if (settingsDialog == null)
        {
			View l = LayoutInflater.from(activity).inflate(LayoutRes.menuLayout, null);
			
			applyTheme(l.findViewById(ViewIds.menuRoot));
			
			findButton(l, ViewIds.menuInfo).setOnClickListener(new SettingsMenu1(this));
			
			findButton(l, ViewIds.menuHelp).setOnClickListener(new SettingsMenu2(this));

			findButton(l, ViewIds.menuSettings).setOnClickListener(new SettingsMenu3(this));

			findButton(l, ViewIds.menuPan).setOnClickListener(new SettingsMenu4(this));
			// Only the Pan and Tools rows are forced visible; Start and Stop keep whatever
			// visibility the layout gives them.
			l.findViewById(ViewIds.menuPanRow).setVisibility(View.VISIBLE);
			
			findButton(l, ViewIds.menuTools).setOnClickListener(new SettingsMenu5(this));
			l.findViewById(ViewIds.menuToolsRow).setVisibility(View.VISIBLE);
			
	        // Stored before the dismiss listener and show(), so the null test blocks a second
	        // settings menu while this one is set.
	        settingsDialog = new AlertBuilder(activity)
	        	.setView(l)
	            .create();

	        settingsDialog.setOnDismissListener(new SettingsDismiss(this));
	        settingsDialog.show();
        }
	}
	
	/**
	 * Builds the master panel from its own layout only while masterLayout is null. It binds the
	 * panel through the controller, attaches the info click and sets up its rows, then logs the
	 * panel's label.
	 */
	void showMasterPanel()
	{
		if (masterLayout == null)
		{
			RelativeLayout r = (RelativeLayout)LayoutInflater.from(activity).inflate(LayoutRes.masterPanel, null);
			
	        Resources res = getResources();
	        // labelFor receives the inflated panel and the prefixed text; its returned string is
	        // used only as the event label at the end.
	        String title = labelFor(r, res.getString(StringRes.masterPrefix) + ": ");
	    	
	    	// registerView returns the view it registers here, so the panel is registered and
	    	// bound in one step together with the row from rowFor(r, -1).
	    	bindMaster(registerView(r), rowFor(r, -1), 2);
	    	
	        r.findViewById(ViewIds.masterPanelInfo).setOnClickListener(new MasterInfo(this));

			// Rows are set up after the info click handler is attached, using the same argument 2
			// as bindMaster.
			setMasterRows(r, 2);
				
			activity.trackEvent("Master", title);
		}
	}
	
    /**
     * Builds the page in a fixed order. First come the base layout, metrics, common views and
     * margins, then the dials, the mixer views and the sum rows, then the tablet and demo
     * adjustments, and finishSetup always last.
     */
    @Override
    public void setupLayout(RelativeLayout layout)
    {
    	// The base class must lay out first; every findView below depends on the views it
    	// provides.
    	super.setupLayout(layout);

		getResources();

        // Metrics are applied to the page root before any margins or gap values are used.
        setMetrics(findView(ViewIds.pageRoot), DeviceInfo.metrics());
    	
        initCommonViews();
        
		linkViews(findView(ViewIds.titleContainer), findView(ViewIds.titleLabel));
		
		// Four section margins use the shared gap values; the playback section's margin is still
		// set even if demo mode removes that section below.
		setMargins(findView(ViewIds.playbackSection), 0f, gapWide, 0f, 0f);
		setMargins(findView(ViewIds.centerSection), 0f, gapMid, 0f, gapMid);
		setMargins(findView(ViewIds.sideSection), gapNarrow, gapNarrow, gapNone, gapNarrow);
		setMargins(findView(ViewIds.bottomSection), 0f, 0f, 0f, gapEdge);
		
		// The three dials are set up before the mixer views and do not depend on them.
		setupDial(findView(ViewIds.dial1));
		setupDial(findView(ViewIds.dial2));
		setupDial(findView(ViewIds.dial3));
    	
    	// initMixerViews must run first: it sets channelStrips and binds the strips, while
    	// populateSumRows only builds and binds the twelve rows.
    	initMixerViews();
    	
    	populateSumRows();

		// This runs after initMixerViews, so on a tablet the disabled background replaces the
		// drawable already set on the shortcut button, and the button is disabled.
		if (DeviceUtil.isTablet())
		{
			View v = findView(ViewIds.bankShortcutButton);
			v.setEnabled(false);
			applyBackground(v, DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null));
		}

		// Demo mode removes the playback section from the page root, which must be a LinearLayout
		// for the cast, and skips the title and extended controls.
		if (AppInfo.demo)
		{
			((LinearLayout)findView(ViewIds.pageRoot)).removeView(findView(ViewIds.playbackSection));
		}
		else
		{
			setupTitle();
			setupExtendedControls();
		}

    	// Runs in every mode, after the demo or full setup branch.
    	finishSetup();
    }
    
    /**
     * Releases the base page first, then, when a controller exists, stops its timer and meter
     * threads outside demo mode, unbinds its panels and sets its page index to 2.
     */
    @Override
    public void release()
    {
		super.release();
		
		// The session may be null here, and then nothing beyond super.release runs.
		if (controller != null)
		{
	    	// In demo mode the thread stop calls are skipped, but panels are still unbound and the
	    	// page index still set.
	    	if (! AppInfo.demo)
	    	{
	    		controller.stopTimerThread();
	    		controller.stopMeterThread();
	    	}
	    	
			// Unbinding comes after the threads are stopped, and the page index of 2 is set last.
			controller.unbindPanels();
			controller.setPageIndex(2);
		}
    }
}
