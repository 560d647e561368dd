/*
 * Builds and runs an automation screen with three effect strips, a master bank row and a grid of
 * twelve pads whose labels and availability depend on the controller's current pad bank.
 * setupLayout is the entry point: it styles the containers, builds the strips and master row
 * through createStrip and setupMasterViews, hands both to the controller in bindListeners, builds
 * the pads with updateFxSlots, and binds the header unless compact mode is on. After that,
 * refresh, refreshStrip and scheduleRefresh push model state into the views through the
 * controller, which reads mixer channel i for strip i. A menu opened by showMainDialog leads to
 * several dialogs that list the strips' parameter names. Each list builder replaces the shared
 * selectedItems list and passes the panel to its item and confirm listeners.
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
import android.widget.TextView;

import com.jalvilix.android.common.adapter.StringAdapter;
import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DrawableFactory;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DeviceInfo;
import com.jalvilix.android.common.seekbar.HorizontalProgressBar;
import com.jalvilix.android.common.seekbar.VerticalProgressBar;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomPaddingToggleButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.settings.EffectSettings;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panels.Bank;
import com.jalvilix.audio.panels.BankView;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.panels.NumberLabel;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.automation.AutomationTarget;

import java.util.ArrayList;

import static com.jalvilix.android.common.util.AppInfo.labelTypeface;

public abstract class AutomationPanel extends BasePanel {
    /**
     * Category passed to activity.trackEvent by the dialogs that log an event; showSendDialog and
     * showFxListDialog log nothing.
     */
    private static final String TAG_AUTOMATION = "Automation";
    /**
     * Built once per panel with a reference back to it; setupMasterViews puts this same instance
     * on the master BankView, so messages posted through the bank view are handled by this panel's
     * AutomationHandler.
     */
    final Handler handler = new AutomationHandler(this);
    /**
     * Menu dialog opened by showMainDialog, and the only dialog that dismissDialog closes. The
     * list builders declare their own local named dialog, which shadows this field, so the dialogs
     * they return are never stored here. While this is non-null, showMainDialog does nothing.
     */
    Dialog dialog = null;
    /**
     * Strip holders in slot order, assigned only in bindListeners; refreshStrip uses the same
     * index for this array and for controller.mixerModel().channels, so entry i must stay paired
     * with channel i. Null until setupLayout has run setupMasterViews.
     */
    ChannelFlags[] channelStrips;
    /**
     * Raw list replaced by a new empty one at the start of each parameter-list dialog builder. The
     * listeners receive the panel rather than the list, so they see whichever list the latest
     * builder created.
     */
    ArrayList selectedItems;

    /**
     * Only forwards to BasePanel; nothing here builds views, so channelStrips stays null until
     * setupLayout runs.
     */
    public AutomationPanel(GstomperBaseActivity aCoreActivity, int aWidgetsId) {
        super(aCoreActivity, aWidgetsId);
    }

    /**
     * Wraps one strip layout, found by stripViewId, in a ChannelFlags holder. Every control is
     * looked up by a fixed child id inside that strip, so the three strips share one layout and
     * still get separate holders. Skins the strip may need to swap later (normal, selected and
     * disabled variants) are built once here and kept on the holder, and most are not applied yet.
     * buttonLabel becomes the select button's text; the other captions come from string resources.
     */
    private ChannelFlags createStrip(int stripViewId, String buttonLabel) {
        Resources resources = getResources();
        View stripView = findView(stripViewId);
        // Ties the strip container to its title view; the same title view is looked up again below
        // as titleText.
        linkViews(stripView, stripView.findViewById(ViewIds.stripTitle));
        ChannelFlags channelFlags = new ChannelFlags();
        channelFlags.headerView = stripView.findViewById(ViewIds.stripHeader);
        channelFlags.bodyView = stripView.findViewById(ViewIds.stripBody);
        channelFlags.mainToggle = (CustomToggleButton) stripView.findViewById(ViewIds.stripEnableButton);
        // Throughout this file, toggle backgrounds pass true as the last argument of loadStateful
        // and plain buttons pass false.
        applyBackground(channelFlags.mainToggle, DrawableFactory.combine(
                DrawableSource.loadStateful("rbutton_small_on.9.png", "rbutton_small_off.9.png", true), null));
        // Of all the controls built here, only mainToggle sets a relative text height, 0.83.
        channelFlags.mainToggle.setRelativeTextHeight(0.83f);
        channelFlags.mainToggle.setText(resources.getString(StringRes.stripEnableText));
        registerView(channelFlags.mainToggle);
        channelFlags.xyPad = (XyPad) stripView.findViewById(ViewIds.stripXyPad);
        // Input controls (the XY pad and both sliders) go through setupInput with true and are
        // then registered. The meters further down only get prepareView and are never registered.
        setupInput(channelFlags.xyPad, true);
        registerView(channelFlags.xyPad);
        channelFlags.sliderA = (VerticalSeekBar) stripView.findViewById(ViewIds.stripSlider1);
        setupInput(channelFlags.sliderA, true);
        registerView(channelFlags.sliderA);
        channelFlags.sliderB = (VerticalSeekBar) stripView.findViewById(ViewIds.stripSlider2);
        setupInput(channelFlags.sliderB, true);
        registerView(channelFlags.sliderB);
        channelFlags.sliderALabel = (DynamicTextView) stripView.findViewById(ViewIds.stripValue1);
        registerView(channelFlags.sliderALabel);
        channelFlags.sliderBLabel = (DynamicTextView) stripView.findViewById(ViewIds.stripValue2);
        registerView(channelFlags.sliderBLabel);
        channelFlags.titleText = (DynamicTextView) stripView.findViewById(ViewIds.stripTitle);
        channelFlags.meterLeft = (VerticalProgressBar) stripView.findViewById(ViewIds.stripMeterLeft);
        prepareView(channelFlags.meterLeft);
        channelFlags.meterRight = (VerticalProgressBar) stripView.findViewById(ViewIds.stripMeterRight);
        prepareView(channelFlags.meterRight);
        channelFlags.positionBar = (HorizontalProgressBar) stripView.findViewById(ViewIds.stripPositionBar);
        registerView(channelFlags.positionBar);
        // The position bar's vertical margins are forced to zero in code. The cast requires its
        // parent to give it MarginLayoutParams; otherwise it throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) channelFlags.positionBar.getLayoutParams();
        params.topMargin = 0;
        params.bottomMargin = 0;
        // Plain select button whose caption is the buttonLabel argument, such as the fxStrip1Title
        // string for strip 0. bindListeners later attaches a click listener carrying the strip's
        // index.
        channelFlags.selectButton = (CustomButton) stripView.findViewById(ViewIds.stripSelectButton);
        applyBackground(channelFlags.selectButton, DrawableFactory.combine(
                DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));
        channelFlags.selectButton.setText(buttonLabel);
        channelFlags.firstToggle = (CustomToggleButton) stripView.findViewById(ViewIds.stripFirstToggle);
        // Each of the three toggles keeps an enabled and a disabled skin on the holder. Only the
        // enabled one is applied now, so switching a toggle's look later means applying the stored
        // skin rather than building a new one.
        channelFlags.firstToggleSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null);
        channelFlags.firstToggleDisabledSkin = DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null);
        applyBackground(channelFlags.firstToggle, channelFlags.firstToggleSkin);
        channelFlags.firstToggle.setText(resources.getString(StringRes.stripFirstToggleText));
        registerView(channelFlags.firstToggle);
        channelFlags.secondToggle = (CustomToggleButton) stripView.findViewById(ViewIds.stripSecondToggle);
        channelFlags.secondToggleSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null);
        channelFlags.secondToggleDisabledSkin = DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null);
        applyBackground(channelFlags.secondToggle, channelFlags.secondToggleSkin);
        channelFlags.secondToggle.setText(resources.getString(StringRes.stripSecondToggleText));
        registerView(channelFlags.secondToggle);
        channelFlags.thirdToggle = (CustomToggleButton) stripView.findViewById(ViewIds.stripThirdToggle);
        channelFlags.thirdToggleSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null);
        channelFlags.thirdToggleDisabledSkin = DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null);
        applyBackground(channelFlags.thirdToggle, channelFlags.thirdToggleSkin);
        channelFlags.thirdToggle.setText(resources.getString(StringRes.stripThirdToggleText));
        registerView(channelFlags.thirdToggle);
        // The wave button has seven waveform icons, each in three skins: the normal frame, the
        // selected frame (the lcsel images), and the disabled frame with the icon built with
        // argument 4 instead of false. That makes twenty-one drawables per strip and sixty-three
        // for the three strips.
        channelFlags.waveButton = (CustomButton) stripView.findViewById(ViewIds.stripWaveButton);
        channelFlags.waveButton.setLabelFont(labelTypeface, labelTextSize());
        channelFlags.triangleSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false),
                DrawableFactory.icon("rbutton_efxland_ttriangle.png", false));
        channelFlags.sawSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false),
                DrawableFactory.icon("rbutton_efxland_tsaw.png", false));
        channelFlags.pulseSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false),
                DrawableFactory.icon("rbutton_efxland_tpulse.png", false));
        channelFlags.randomSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false),
                DrawableFactory.icon("rbutton_efxland_trandom.png", false));
        channelFlags.randomSmoothSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false),
                DrawableFactory.icon("rbutton_efxland_trandomsmooth.png", false));
        channelFlags.triplePeakSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false),
                DrawableFactory.icon("rbutton_efxland_ttriplepeak.png", false));
        channelFlags.sineSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false),
                DrawableFactory.icon("rbutton_efxland_tsine.png", false));
        channelFlags.triangleSelectedSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png",
                "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_ttriangle.png", false));
        channelFlags.sawSelectedSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png",
                "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_tsaw.png", false));
        channelFlags.pulseSelectedSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png",
                "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_tpulse.png", false));
        channelFlags.randomSelectedSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png",
                "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_trandom.png", false));
        channelFlags.randomSmoothSelectedSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png",
                "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_trandomsmooth.png", false));
        channelFlags.triplePeakSelectedSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png",
                "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_ttriplepeak.png", false));
        channelFlags.sineSelectedSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png",
                "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_efxland_tsine.png", false));
        channelFlags.triangleDisabledSkin = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"),
                DrawableFactory.icon("rbutton_efxland_ttriangle.png", 4));
        channelFlags.sawDisabledSkin = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"),
                DrawableFactory.icon("rbutton_efxland_tsaw.png", 4));
        channelFlags.pulseDisabledSkin = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"),
                DrawableFactory.icon("rbutton_efxland_tpulse.png", 4));
        channelFlags.randomDisabledSkin = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"),
                DrawableFactory.icon("rbutton_efxland_trandom.png", 4));
        channelFlags.randomSmoothDisabledSkin = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"),
                DrawableFactory.icon("rbutton_efxland_trandomsmooth.png", 4));
        channelFlags.triplePeakDisabledSkin = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"),
                DrawableFactory.icon("rbutton_efxland_ttriplepeak.png", 4));
        channelFlags.sineDisabledSkin = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"),
                DrawableFactory.icon("rbutton_efxland_tsine.png", 4));
        // Only the normal triangle skin is applied; the other twenty stay stored on the holder.
        applyBackground(channelFlags.waveButton, channelFlags.triangleSkin);
        registerView(channelFlags.waveButton);
        // previousButton comes from the stripPrimaryButton id and nextButton from
        // stripSecondaryButton. Both are made non-stateful and get off and on skins stored rather
        // than applied, so neither has a background set by this method.
        channelFlags.previousButton = (CustomButton) stripView.findViewById(ViewIds.stripPrimaryButton);
        channelFlags.previousButton.setStateful(false);
        channelFlags.primaryOffSkin = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
        channelFlags.primaryOnSkin = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
        channelFlags.previousButton.setText(resources.getString(StringRes.stripPrimaryText));
        registerView(channelFlags.previousButton);
        channelFlags.nextButton = (CustomButton) stripView.findViewById(ViewIds.stripSecondaryButton);
        channelFlags.nextButton.setStateful(false);
        channelFlags.secondaryOffSkin = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
        // The secondary on skin uses a different on image from the primary one, and only
        // nextButton takes the secondary text colors.
        channelFlags.secondaryOnSkin = DrawableFactory.combine(DrawableSource.load("rbutton_on2.9.png"), null);
        channelFlags.nextButton.setText(resources.getString(StringRes.stripSecondaryText));
        channelFlags.nextButton.setTextColors(AppInfo.secondaryColors[0], AppInfo.textColors[0], AppInfo.shadowColors[0]);
        registerView(channelFlags.nextButton);
        // The fourth toggle comes from the stripOptionToggle id and, like mainToggle, gets one
        // fixed stateful skin with no stored variants.
        channelFlags.fourthToggle = (CustomToggleButton) stripView.findViewById(ViewIds.stripOptionToggle);
        applyBackground(channelFlags.fourthToggle, DrawableFactory.combine(
                DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        channelFlags.fourthToggle.setText(resources.getString(StringRes.stripOptionText));
        registerView(channelFlags.fourthToggle);
        return channelFlags;
    }

    /**
     * Builds the three strips in the fixed order 0, 1, 2 that matches the mixer channels, then the
     * master BankView from views found in the panel itself. As with the strips, the bank view's
     * alternate skins and texts are stored for later swaps. The handler is set just before the
     * final bindListeners call, so the bank view is complete when the controller receives it.
     */
    private void setupMasterViews() {
        Resources resources = getResources();
        // One strip per mixer channel; this length is the count that bindListeners loops over.
        ChannelFlags[] strips = new ChannelFlags[3];
        strips[0] = createStrip(ViewIds.fxStrip1, resources.getString(StringRes.fxStrip1Title));
        strips[1] = createStrip(ViewIds.fxStrip2, resources.getString(StringRes.fxStrip2Title));
        strips[2] = createStrip(ViewIds.fxStrip3, resources.getString(StringRes.fxStrip3Title));
        BankView bankView = new BankView();
        // Lock-master toggle: its icon overlay goes through loadIconOverlay and its caption
        // through setButtonLabel, the route this file uses for the padding-button types.
        bankView.firstToggle = (CustomPaddingToggleButton) findView(ViewIds.lockMasterButton);
        applyBackground(bankView.firstToggle, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true),
                DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tlockmaster.png", true)));
        setButtonLabel(bankView.firstToggle, resources.getString(StringRes.lockMasterText));
        bankView.menuButton = (CustomPaddingButton) findView(ViewIds.menuButton);
        setButtonLabel(bankView.menuButton, resources.getString(StringRes.menuText));
        applyBackground(bankView.menuButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false),
                DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tmenu.png", false)));
        // The left and right toggles each store a normal and a selected skin, apply the normal
        // one, and allow two lines of text.
        bankView.secondToggle = (CustomToggleButton) findView(ViewIds.leftToggle);
        bankView.secondToggle.setLabelFont(labelTypeface, labelTextSize());
        bankView.leftSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
        bankView.leftSelectedSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
        applyBackground(bankView.secondToggle, bankView.leftSkin);
        bankView.secondToggle.setMaxLines(2);
        bankView.secondToggle.setText(resources.getString(StringRes.leftToggleText));
        bankView.thirdToggle = (CustomToggleButton) findView(ViewIds.rightToggle);
        bankView.thirdToggle.setLabelFont(labelTypeface, labelTextSize());
        bankView.rightSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
        bankView.rightSelectedSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
        applyBackground(bankView.thirdToggle, bankView.rightSkin);
        bankView.thirdToggle.setMaxLines(2);
        bankView.thirdToggle.setText(resources.getString(StringRes.rightToggleText));
        bankView.infoText = (DynamicTextView) findView(ViewIds.infoText);
        prepareView(bankView.infoText);
        // The screen view only gets its normal and disabled skins stored; neither is applied here.
        bankView.screenView = findView(ViewIds.screenView);
        bankView.screenSkin = DrawableSource.load("rbutton_screen_v.9.png");
        bankView.screenDisabledSkin = DrawableSource.load("rbutton_screen_v_disabled.9.png");
        // The up and down buttons use statesWithDisabled, so their disabled look follows the
        // button's own enabled state without a skin swap, unlike the strip toggles.
        bankView.secondButton = (CustomButton) findView(ViewIds.upButton);
        applyBackground(bankView.secondButton, DrawableFactory.combine(
                DrawableSource.statesWithDisabled("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", "rbutton_disabled_lc.9.png", false),
                DrawableFactory.icon("rbutton_cmnland_tup.png", false)));
        bankView.fourthButton = (CustomButton) findView(ViewIds.downButton);
        applyBackground(bankView.fourthButton, DrawableFactory.combine(
                DrawableSource.statesWithDisabled("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", "rbutton_disabled_lc.9.png", false),
                DrawableFactory.icon("rbutton_cmnland_tdown.png", false)));
        // Play-mode button: non-stateful, with solo, mute and play skins and the matching three
        // texts stored side by side; none of them is applied here.
        bankView.firstButton = (CustomButton) findView(ViewIds.playModeButton);
        bankView.firstButton.setStateful(false);
        bankView.soloSkin = DrawableFactory.combine(DrawableSource.load("rbutton_solo_lc.9.png"), null);
        bankView.muteSkin = DrawableFactory.combine(DrawableSource.load("rbutton_mute_lc.9.png"), null);
        bankView.playSkin = DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);
        bankView.muteText = resources.getString(StringRes.muteText);
        bankView.soloText = resources.getString(StringRes.soloText);
        bankView.playText = resources.getString(StringRes.playText);
        // Multi-mute toggle: primary text colors, the label font, and a normal and a selected
        // skin, with the normal one applied.
        bankView.fourthToggle = (CustomPaddingToggleButton) findView(ViewIds.multiMuteButton);
        setButtonLabel(bankView.fourthToggle, resources.getString(StringRes.multiMuteText));
        bankView.fourthToggle.setTextColors(AppInfo.primaryColors[0], AppInfo.textColors[0], AppInfo.shadowColors[0]);
        bankView.fourthToggle.setLabelFont(labelTypeface, labelTextSize());
        bankView.multiMuteSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true),
                DrawableFactory.icon("rbutton_cmnland_tmultimute.png", true));
        bankView.multiMuteSelectedSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true),
                DrawableFactory.icon("rbutton_cmnland_tmultimute.png", true));
        applyBackground(bankView.fourthToggle, bankView.multiMuteSkin);
        // The all-off button gets its enabled skin here. setupLayout may replace it with a
        // disabled skin afterwards, and the disabled skin only sticks because that happens after
        // this call.
        bankView.actionButton = (CustomButton) findView(ViewIds.allOffButton);
        applyBackground(bankView.actionButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));
        bankView.actionButton.setText(resources.getString(StringRes.allOffText));
        // FX chain button: non-stateful, with four stored skins for the off, 12, 23 and 123
        // states; none is applied here.
        bankView.thirdButton = (CustomPaddingButton) findView(ViewIds.fxChainButton);
        bankView.thirdButton.setStateful(false);
        setButtonLabel(bankView.thirdButton, resources.getString(StringRes.fxChainText));
        bankView.fxChainOffSkin = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"),
                DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxchnoff.png", 3));
        bankView.fxChain12Skin = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"),
                DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxchn12.png", 0));
        bankView.fxChain23Skin = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"),
                DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxchn23.png", 0));
        bankView.fxChain123Skin = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"),
                DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxchn123.png", 0));
        bankView.handler = handler;
        bindListeners(strips, bankView);
    }

    /**
     * Builds one pad as a Bank holder from the pad button id and its info view id. The info view
     * becomes the anchor of the pad's tool tip. All seven state skins are built and stored here,
     * and the playing skin is applied first.
     */
    private Bank createFxSlot(int stripViewId, String labelText, int infoViewId) {
        Bank fxSlot = new Bank(9);
        // The pad view is prepared through its plain view lookup and then fetched again as a
        // button under the same id.
        prepareView(findView(stripViewId));
        fxSlot.padButton = (CustomButton) findButton(stripViewId);
        fxSlot.padButton.setText(labelText);
        fxSlot.optionButton = (DynamicSolidTwWithToolTip) findView(infoViewId);
        fxSlot.toolTip = createToolTip(fxSlot.optionButton, 0);
        // padState is an empty tool tip, separate from the one anchored on the info view.
        fxSlot.padState = createEmptyToolTip(0);
        fxSlot.disabledSkin = DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null);
        fxSlot.offSkin = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
        fxSlot.soloSkin = DrawableFactory.combine(DrawableSource.load("rbutton_solo.9.png"), null);
        fxSlot.muteSkin = DrawableFactory.combine(DrawableSource.load("rbutton_mute.9.png"), null);
        fxSlot.playingSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_off.9.png", false), null);
        fxSlot.playingSoloSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_solo.9.png", false), null);
        fxSlot.playingMuteSkin = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_mute.9.png", false), null);
        applyBackground(fxSlot.padButton, fxSlot.playingSkin);
        return fxSlot;
    }

    /**
     * Rebuilds all twelve pad holders for the pad bank in controller.lastBankA and hands them to
     * the controller. Each call creates new Bank objects and new skins and reuses nothing from the
     * previous call. Pad view i+1 always fills fxSlots[i]; only the label text and availability
     * change between banks.
     */
    void updateFxSlots() {
        Resources resources = getResources();
        Bank[] fxSlots = new Bank[12];
        // lastBankA selects both the label set and the availability rule in slotIsPresent; the
        // switch covers the values 0, 1 and 2.
        int slotIndex = controller.lastBankA;
        switch (slotIndex) {
            // Bank 0: the twelve pads are labelled padName1 to padName12 through padLabelFormat.
            case 0:
                fxSlots[0] = createFxSlot(ViewIds.padButton1, resources.getString(StringRes.padLabelFormat,
                        resources.getString(StringRes.padName1)), ViewIds.padInfo1);
                fxSlots[1] =
                        createFxSlot(ViewIds.padButton2, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName2)), ViewIds.padInfo2);
                fxSlots[2] =
                        createFxSlot(ViewIds.padButton3, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName3)), ViewIds.padInfo3);
                fxSlots[3] =
                        createFxSlot(ViewIds.padButton4, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName4)), ViewIds.padInfo4);
                fxSlots[4] =
                        createFxSlot(ViewIds.padButton5, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName5)), ViewIds.padInfo5);
                fxSlots[5] =
                        createFxSlot(ViewIds.padButton6, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName6)), ViewIds.padInfo6);
                fxSlots[6] =
                        createFxSlot(ViewIds.padButton7, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName7)), ViewIds.padInfo7);
                fxSlots[7] =
                        createFxSlot(ViewIds.padButton8, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName8)), ViewIds.padInfo8);
                fxSlots[8] =
                        createFxSlot(ViewIds.padButton9, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName9)), ViewIds.padInfo9);
                fxSlots[9] =
                        createFxSlot(ViewIds.padButton10, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName10)), ViewIds.padInfo10);
                fxSlots[10] =
                        createFxSlot(ViewIds.padButton11, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName11)), ViewIds.padInfo11);
                fxSlots[11] =
                        createFxSlot(ViewIds.padButton12, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName12)), ViewIds.padInfo12);
                break;
            // Bank 1: the same twelve views show padName13 to padName24, which matches the offset
            // of twelve that slotIsPresent adds for this bank.
            case 1:
                fxSlots[0] = createFxSlot(ViewIds.padButton1, resources.getString(StringRes.padLabelFormat,
                        resources.getString(StringRes.padName13)), ViewIds.padInfo1);
                fxSlots[1] =
                        createFxSlot(ViewIds.padButton2, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName14)), ViewIds.padInfo2);
                fxSlots[2] =
                        createFxSlot(ViewIds.padButton3, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName15)), ViewIds.padInfo3);
                fxSlots[3] =
                        createFxSlot(ViewIds.padButton4, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName16)), ViewIds.padInfo4);
                fxSlots[4] =
                        createFxSlot(ViewIds.padButton5, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName17)), ViewIds.padInfo5);
                fxSlots[5] =
                        createFxSlot(ViewIds.padButton6, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName18)), ViewIds.padInfo6);
                fxSlots[6] =
                        createFxSlot(ViewIds.padButton7, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName19)), ViewIds.padInfo7);
                fxSlots[7] =
                        createFxSlot(ViewIds.padButton8, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName20)), ViewIds.padInfo8);
                fxSlots[8] =
                        createFxSlot(ViewIds.padButton9, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName21)), ViewIds.padInfo9);
                fxSlots[9] =
                        createFxSlot(ViewIds.padButton10, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName22)), ViewIds.padInfo10);
                fxSlots[10] =
                        createFxSlot(ViewIds.padButton11, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName23)), ViewIds.padInfo11);
                fxSlots[11] =
                        createFxSlot(ViewIds.padButton12, resources.getString(StringRes.padLabelFormat, resources.getString(StringRes.padName24)), ViewIds.padInfo12);
                break;
            // Bank 2 reuses padName1 to padName12 but formats them with extPadLabelFormat, and its
            // availability is checked against extPadCount.
            case 2:
                fxSlots[0] =
                        createFxSlot(ViewIds.padButton1, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName1)), ViewIds.padInfo1);
                fxSlots[1] =
                        createFxSlot(ViewIds.padButton2, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName2)), ViewIds.padInfo2);
                fxSlots[2] =
                        createFxSlot(ViewIds.padButton3, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName3)), ViewIds.padInfo3);
                fxSlots[3] =
                        createFxSlot(ViewIds.padButton4, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName4)), ViewIds.padInfo4);
                fxSlots[4] =
                        createFxSlot(ViewIds.padButton5, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName5)), ViewIds.padInfo5);
                fxSlots[5] =
                        createFxSlot(ViewIds.padButton6, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName6)), ViewIds.padInfo6);
                fxSlots[6] =
                        createFxSlot(ViewIds.padButton7, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName7)), ViewIds.padInfo7);
                fxSlots[7] =
                        createFxSlot(ViewIds.padButton8, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName8)), ViewIds.padInfo8);
                fxSlots[8] =
                        createFxSlot(ViewIds.padButton9, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName9)), ViewIds.padInfo9);
                fxSlots[9] =
                        createFxSlot(ViewIds.padButton10, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName10)), ViewIds.padInfo10);
                fxSlots[10] =
                        createFxSlot(ViewIds.padButton11, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName11)), ViewIds.padInfo11);
                fxSlots[11] =
                        createFxSlot(ViewIds.padButton12, resources.getString(StringRes.extPadLabelFormat, resources.getString(StringRes.padName12)), ViewIds.padInfo12);
                break;
        }
        // totalSlots is 12, the array length; for bank 1 it is also the offset slotIsPresent adds
        // to each position.
        int totalSlots = fxSlots.length;
        for (int i = 0; i < totalSlots; i++) {
            // Worked example: with padCount 20 in bank 1, position 7 gives 19 < 20 and stays
            // available, while position 8 gives 20 < 20 and is marked unavailable with "-" as its
            // info text.
            boolean isPresent = slotIsPresent(i, slotIndex, totalSlots);
            fxSlots[i].setAvailable(isPresent);
            if (!isPresent) {
                fxSlots[i].setInfoText("-");
            }
        }
        // The pads go to the controller only after every pad's availability and placeholder text
        // are set.
        controller.bindPads(fxSlots);
    }

    /**
     * Gives each strip's select button a listener carrying its array index and gives the menu
     * button the master listener. It then records the strips and passes both strips and bank view
     * to the controller. The index given to each listener is the same one that refreshStrip and
     * the mixer channels use.
     */
    private void bindListeners(ChannelFlags[] channelFlagsList, BankView masterView) {
        int count = channelFlagsList.length;
        for (int i = 0; i < count; i++) {
            channelFlagsList[i].selectButton.setOnClickListener(new ActionClickListener2(this, i));
        }
        masterView.menuButton.setOnClickListener(new MasterClickListener(this));
        // The only assignment of channelStrips, made before the controller receives the views.
        channelStrips = channelFlagsList;
        controller.bindChannels(channelFlagsList, masterView);
    }

    /**
     * Binds the header number view to the controller under the key from getPageKey.
     */
    protected void setupHeader() {
        NumberLabel numberLabel = new NumberLabel();
        numberLabel.numberText = (DynamicTextView) findView(ViewIds.headerNumber);
        controller.bindNumberLabel(getPageKey(), numberLabel);
    }

    /**
     * Pushes one channel's model state into its strip through controller.updateChannel, along with
     * the controller's channelFlagsB entry at the same index. It needs setupLayout to have run
     * first, since channelStrips is null before that.
     */
    final void refreshStrip(int stripIndex) {
        ChannelFlags channelFlags = channelStrips[stripIndex];
        EffectSlot effectSlot = controller.mixerModel().channels[stripIndex].mixer;
        // isSync is true only when the slot has settings and they are marked synced; with no
        // settings it is false and getSettings is never called, because && stops early.
        boolean isSync = effectSlot.hasSettings() && effectSlot.getSettings().synced;
        controller.updateChannel(channelFlags, effectSlot, controller.channelFlagsB[stripIndex], isSync);
    }

    /**
     * Defers the refresh: it looks up the channel's effect slot now and posts a RefreshStripTask
     * holding that slot and the index, so the strip is updated later through postTask rather than
     * inside the caller.
     */
    void scheduleRefresh(int stripIndex) {
        EffectSlot effectSlot = controller.mixerModel().channels[stripIndex].mixer;
        postTask(new RefreshStripTask(this, effectSlot, stripIndex));
    }

    /**
     * Builds a sixteen-row multi-choice list without showing it. Each strip gets five rows in the
     * order X, Y, slider 1, slider 2 and Bypass, so strip k (0 to 2) owns rows 5k to 5k+4, and a
     * last FX Chain row sits at index 15. The item and confirm listeners receive the same
     * itemNames array, so both read row text by the same index. It logs the title as an event and
     * returns the dialog, which the caller must show.
     */
    Dialog buildFxChainDialog() {
        selectedItems = new ArrayList();
        Resources resources = getResources();
        String[] itemNames = new String[16];
        // Settings are read once while the dialog is built; the row texts do not follow effect
        // changes made while it is open.
        EffectSettings slot1 = controller.mixerModel().channels[0].mixer.getSettings();
        EffectSettings slot2 = controller.mixerModel().channels[1].mixer.getSettings();
        EffectSettings slot3 = controller.mixerModel().channels[2].mixer.getSettings();
        itemNames[0] = "FX1: " + xName(slot1);
        itemNames[1] = "FX1: " + yName(slot1);
        // Slider parameter names may be null, and such rows show "-". X and Y names are
        // concatenated as they are. A strip with no effect shows "-" on all four rows.
        itemNames[2] = "FX1: " + slider1Name(slot1);
        itemNames[3] = "FX1: " + slider2Name(slot1);
        // Bypass rows are fixed text and appear only in the two sixteen-row chain dialogs.
        itemNames[4] = "FX1: Bypass";
        itemNames[5] = "FX2: " + xName(slot2);
        itemNames[6] = "FX2: " + yName(slot2);
        itemNames[7] = "FX2: " + slider1Name(slot2);
        itemNames[8] = "FX2: " + slider2Name(slot2);
        itemNames[9] = "FX2: Bypass";
        itemNames[10] = "FX3: " + xName(slot3);
        itemNames[11] = "FX3: " + yName(slot3);
        itemNames[12] = "FX3: " + slider1Name(slot3);
        itemNames[13] = "FX3: " + slider2Name(slot3);
        itemNames[14] = "FX3: Bypass";
        itemNames[15] = "FX Chain";
        ListView listView = new ListView(activity);
        // Several rows can be checked at once, and because items cannot take focus, taps on a row
        // go to the list's item click listener.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(false);
        // A cache color hint of 0 makes the list draw its rows over a transparent background while
        // scrolling.
        listView.setCacheColorHint(0);
        listView.setAdapter(new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, itemNames));
        // The item listener also receives the ListView itself, so it can read the list's checked
        // state alongside the row texts.
        listView.setOnItemClickListener(new FxChainItemClickListener(this, listView, itemNames));
        String dialogTitle = resources.getString(StringRes.fxChainDialogTitle);
        // Only the positive listener receives itemNames and resources; the negative button uses
        // the shared cancelListener.
        AlertDialog dialog = new AlertBuilder(activity).setTitle(dialogTitle).setView(listView)
                .setPositiveButton(resources.getString(StringRes.positiveText), new FxChainPositiveListener(this, itemNames, resources))
                .setNegativeButton(resources.getString(StringRes.negativeText), cancelListener).create();
        // Logged when the dialog is built, whether or not the caller ever shows it.
        activity.trackEvent(TAG_AUTOMATION, dialogTitle);
        return dialog;
    }

    /**
     * Builds the same sixteen rows in the same layout as buildFxChainDialog, wired to the
     * alternate item and confirm listeners and given a different title.
     */
    Dialog buildFxChainListDialog() {
        selectedItems = new ArrayList();
        Resources resources = getResources();
        String[] itemNames = new String[16];
        EffectSettings slot1 = controller.mixerModel().channels[0].mixer.getSettings();
        EffectSettings slot2 = controller.mixerModel().channels[1].mixer.getSettings();
        EffectSettings slot3 = controller.mixerModel().channels[2].mixer.getSettings();
        itemNames[0] = "FX1: " + xName(slot1);
        itemNames[1] = "FX1: " + yName(slot1);
        itemNames[2] = "FX1: " + slider1Name(slot1);
        itemNames[3] = "FX1: " + slider2Name(slot1);
        itemNames[4] = "FX1: Bypass";
        itemNames[5] = "FX2: " + xName(slot2);
        itemNames[6] = "FX2: " + yName(slot2);
        itemNames[7] = "FX2: " + slider1Name(slot2);
        itemNames[8] = "FX2: " + slider2Name(slot2);
        itemNames[9] = "FX2: Bypass";
        itemNames[10] = "FX3: " + xName(slot3);
        itemNames[11] = "FX3: " + yName(slot3);
        itemNames[12] = "FX3: " + slider1Name(slot3);
        itemNames[13] = "FX3: " + slider2Name(slot3);
        itemNames[14] = "FX3: Bypass";
        itemNames[15] = "FX Chain";
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(0);
        listView.setAdapter(new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, itemNames));
        listView.setOnItemClickListener(new FxChainAltItemClickListener(this, listView, itemNames));
        Dialog dialog = new AlertBuilder(activity).setTitle(resources.getString(StringRes.fxChainListTitle)).setView(listView)
                .setPositiveButton(resources.getString(StringRes.positiveText), new FxChainAltPositiveListener(this, itemNames, resources))
                .setNegativeButton(resources.getString(StringRes.negativeText), cancelListener).create();
        // Unlike buildFxChainDialog, this logs a separate screen string rather than the dialog
        // title.
        activity.trackEvent(TAG_AUTOMATION, resources.getString(StringRes.fxChainListScreen));
        return dialog;
    }

    /**
     * Maps null to "-" and returns every other string, an empty one included, unchanged.
     */
    static String valueOrDash(String value) {
        return value == null ? "-" : value;
    }

    /**
     * A strip with no settings gives "-"; otherwise the X name field is returned directly, without
     * passing through valueOrDash.
     */
    private static String xName(EffectSettings settings) {
        return settings == null ? "-" : settings.xParamName;
    }

    /**
     * Same rule as xName, for the Y parameter name.
     */
    private static String yName(EffectSettings settings) {
        return settings == null ? "-" : settings.yParamName;
    }

    /**
     * Both null cases end as "-": either the strip has no settings, or it has settings with no
     * slider 1 name.
     */
    private static String slider1Name(EffectSettings settings) {
        return settings == null ? "-" : valueOrDash(settings.slider1ParamName);
    }

    /**
     * Same two null cases as slider1Name, for the second slider.
     */
    private static String slider2Name(EffectSettings settings) {
        return settings == null ? "-" : valueOrDash(settings.slider2ParamName);
    }

    /**
     * Shows the effect overview from createViewDialogContent at once instead of returning a
     * dialog, then logs its title.
     */
    void showViewDialog() {
        Resources resources = getResources();
        View view = createViewDialogContent();
        String dialogTitle = resources.getString(StringRes.viewDialogTitle);
        // show() builds and displays in one step, so this dialog is never held in a field and
        // dismissDialog cannot reach it.
        new AlertBuilder(activity).setTitle(dialogTitle).setView(view)
                .setPositiveButton(resources.getString(StringRes.positiveText), new ShowViewDialogClickListener(this))
                .setNegativeButton(resources.getString(StringRes.negativeText), cancelListener).show();
        activity.trackEvent(TAG_AUTOMATION, dialogTitle);
    }

    /**
     * Shows at once a twelve-row multi-choice list with four rows per strip in the order X, Y,
     * slider 1 and slider 2, and no Bypass or chain rows, so strip k owns rows 4k to 4k+3. The
     * automationTarget argument goes only to the confirm listener. The dialog reuses
     * viewDialogTitle and logs no event.
     */
    void showSendDialog(AutomationTarget automationTarget) {
        selectedItems = new ArrayList();
        Resources resources = getResources();
        String[] itemNames = new String[12];
        EffectSettings slot1 = controller.mixerModel().channels[0].mixer.getSettings();
        EffectSettings slot2 = controller.mixerModel().channels[1].mixer.getSettings();
        EffectSettings slot3 = controller.mixerModel().channels[2].mixer.getSettings();
        itemNames[0] = "FX1: " + xName(slot1);
        itemNames[1] = "FX1: " + yName(slot1);
        itemNames[2] = "FX1: " + slider1Name(slot1);
        itemNames[3] = "FX1: " + slider2Name(slot1);
        itemNames[4] = "FX2: " + xName(slot2);
        itemNames[5] = "FX2: " + yName(slot2);
        itemNames[6] = "FX2: " + slider1Name(slot2);
        itemNames[7] = "FX2: " + slider2Name(slot2);
        itemNames[8] = "FX3: " + xName(slot3);
        itemNames[9] = "FX3: " + yName(slot3);
        itemNames[10] = "FX3: " + slider1Name(slot3);
        itemNames[11] = "FX3: " + slider2Name(slot3);
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(0);
        listView.setAdapter(new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, itemNames));
        listView.setOnItemClickListener(new SendItemClickListener(this, listView, itemNames));
        // The target reaches SendPositiveListener together with the row texts it read from the
        // model at build time.
        new AlertBuilder(activity).setTitle(resources.getString(StringRes.viewDialogTitle)).setView(listView)
                .setPositiveButton(resources.getString(StringRes.positiveText), new SendPositiveListener(this, itemNames, resources, automationTarget))
                .setNegativeButton(resources.getString(StringRes.negativeText), cancelListener).show();
    }

    /** The effects the three strips hold, one line each ("FX1: Reverb"; "-" for none). */
    View createViewDialogContent() {
        TextView text = new TextView(activity);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            EffectSettings settings = controller.mixerModel().channels[i].mixer.getSettings();
            // Worked example: an effect named Delay on strip 0 and two empty strips give "FX1:
            // Delay\nFX2: -\nFX3: -". The newline goes before every line except the first, so
            // there is no trailing newline.
            lines.append(i == 0 ? "" : "\n").append("FX").append(i + 1).append(": ").append(settings == null ? "-" : settings.name);
        }
        text.setText(lines);
        return text;
    }

    /** The secondary dialog shows the same overview. */
    View createSecondaryDialogContent() {
        return createViewDialogContent();
    }

    /**
     * Same flow as showViewDialog, with the secondary title and close listener; the content is the
     * same overview unless a subclass overrides createSecondaryDialogContent.
     */
    void showSecondaryViewDialog() {
        Resources resources = getResources();
        View view = createSecondaryDialogContent();
        String dialogTitle = resources.getString(StringRes.secondaryDialogTitle);
        new AlertBuilder(activity).setTitle(dialogTitle).setView(view)
                .setPositiveButton(resources.getString(StringRes.positiveText), new SecondaryCloseListener(this))
                .setNegativeButton(resources.getString(StringRes.negativeText), cancelListener).show();
        activity.trackEvent(TAG_AUTOMATION, dialogTitle);
    }

    /**
     * Same twelve rows and layout as showSendDialog, shown at once under the secondary title with
     * its own item and confirm listeners. It takes no target and logs no event.
     */
    void showFxListDialog() {
        selectedItems = new ArrayList();
        Resources resources = getResources();
        String[] itemNames = new String[12];
        EffectSettings slot1 = controller.mixerModel().channels[0].mixer.getSettings();
        EffectSettings slot2 = controller.mixerModel().channels[1].mixer.getSettings();
        EffectSettings slot3 = controller.mixerModel().channels[2].mixer.getSettings();
        itemNames[0] = "FX1: " + xName(slot1);
        itemNames[1] = "FX1: " + yName(slot1);
        itemNames[2] = "FX1: " + slider1Name(slot1);
        itemNames[3] = "FX1: " + slider2Name(slot1);
        itemNames[4] = "FX2: " + xName(slot2);
        itemNames[5] = "FX2: " + yName(slot2);
        itemNames[6] = "FX2: " + slider1Name(slot2);
        itemNames[7] = "FX2: " + slider2Name(slot2);
        itemNames[8] = "FX3: " + xName(slot3);
        itemNames[9] = "FX3: " + yName(slot3);
        itemNames[10] = "FX3: " + slider1Name(slot3);
        itemNames[11] = "FX3: " + slider2Name(slot3);
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(0);
        listView.setAdapter(new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, itemNames));
        listView.setOnItemClickListener(new FxListItemClickListener(this, listView, itemNames));
        new AlertBuilder(activity).setTitle(resources.getString(StringRes.secondaryDialogTitle)).setView(listView)
                .setPositiveButton(resources.getString(StringRes.positiveText), new FxListPositiveListener(this, itemNames, resources))
                .setNegativeButton(resources.getString(StringRes.negativeText), cancelListener).show();
    }

    /**
     * Returns one of two dialogs, neither shown yet. When controller.automationLocked is set, it
     * returns a message dialog with only a negative button, builds no list and logs nothing.
     * Otherwise it returns the twelve-row parameter list, laid out as in showSendDialog and wired
     * to ParameterSelectListener, and logs the screen string.
     */
    Dialog buildFxDialogOrMessage() {
        // Reset before the lock check, so even the locked path leaves selectedItems as a new empty
        // list.
        selectedItems = new ArrayList();
        Resources resources = getResources();
        // The lock is read once here; a dialog already built does not change if the flag flips
        // later.
        if (controller.automationLocked) {
            AlertDialog dialog = new AlertBuilder(activity).setTitle(resources.getString(StringRes.messageTitle))
                    .setMessage(resources.getString(StringRes.messageText)).setNegativeButton(resources.getString(StringRes.negativeText), cancelListener).create();
            return dialog;
        }
        // Twelve rows, four per strip: labelParts[4k] to labelParts[4k+3] belong to strip k.
        String[] labelParts = new String[12];
        EffectSettings slot1 = controller.mixerModel().channels[0].mixer.getSettings();
        EffectSettings slot2 = controller.mixerModel().channels[1].mixer.getSettings();
        EffectSettings slot3 = controller.mixerModel().channels[2].mixer.getSettings();
        labelParts[0] = "FX1: " + xName(slot1);
        labelParts[1] = "FX1: " + yName(slot1);
        labelParts[2] = "FX1: " + slider1Name(slot1);
        labelParts[3] = "FX1: " + slider2Name(slot1);
        labelParts[4] = "FX2: " + xName(slot2);
        labelParts[5] = "FX2: " + yName(slot2);
        labelParts[6] = "FX2: " + slider1Name(slot2);
        labelParts[7] = "FX2: " + slider2Name(slot2);
        labelParts[8] = "FX3: " + xName(slot3);
        labelParts[9] = "FX3: " + yName(slot3);
        labelParts[10] = "FX3: " + slider1Name(slot3);
        labelParts[11] = "FX3: " + slider2Name(slot3);
        ListView lv = new ListView(activity);
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lv.setItemsCanFocus(false);
        lv.setFastScrollEnabled(false);
        lv.setCacheColorHint(0);
        lv.setAdapter(new StringAdapter(activity, LayoutRes.listItem, ViewIds.listItemText, labelParts));
        lv.setOnItemClickListener(new FxDialogItemClickListener(this, lv, labelParts));
        AlertDialog dialog = new AlertBuilder(activity).setTitle(resources.getString(StringRes.fxDialogTitle)).setView(lv)
                .setPositiveButton(resources.getString(StringRes.positiveText), new ParameterSelectListener(this, labelParts, resources))
                .setNegativeButton(resources.getString(StringRes.negativeText), cancelListener).create();
        activity.trackEvent(TAG_AUTOMATION, resources.getString(StringRes.fxDialogScreen));
        return dialog;
    }

    /**
     * Closes the menu dialog if one was created. The field is left set here, and showMainDialog
     * opens a new menu only while that field is null.
     */
    protected void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the automation menu at most once at a time: while dialog is non-null, a call does
     * nothing. The menu is inflated from a layout and themed, and each of its five buttons gets a
     * listener holding this panel.
     */
    void showMainDialog() {
        if (dialog == null) {
            // Inflated with a null parent, so the dialog supplies the layout parameters when it
            // sets the view.
            View view = LayoutInflater.from(activity).inflate(LayoutRes.automationMenu, null);
            applyTheme(view.findViewById(ViewIds.dialogRoot));
            findButton(view, ViewIds.viewDialogButton)
                    .setOnClickListener(new ViewDialogClickListener(this));
            findButton(view, ViewIds.secondaryDialogButton)
                    .setOnClickListener(new SecondaryDialogClickListener(this));
            findButton(view, ViewIds.showDialogButton)
                    .setOnClickListener(new ShowDialogClickListener3(this));
            findButton(view, ViewIds.hostResetButton)
                    .setOnClickListener(new HostResetClickListener(this));
            // The extra section and its divider are made visible explicitly, so the
            // fxListDialogButton inside that section can be reached.
            view.findViewById(ViewIds.extraSection).setVisibility(View.VISIBLE);
            findButton(view, ViewIds.fxListDialogButton)
                    .setOnClickListener(new FxListDialogClickListener(this));
            view.findViewById(ViewIds.extraDivider).setVisibility(View.VISIBLE);
            AlertDialog dialog = new AlertBuilder(activity).setView(view).create();
            // The field is assigned before the dismiss listener is set and the dialog is shown, so
            // a second call made meanwhile already finds the menu open.
            this.dialog = dialog;
            dialog.setOnDismissListener(new MenuDismissListener(this));
            dialog.show();
        }
    }

    /**
     * Builds the whole panel in a fixed order. Containers are styled first, then the strips and
     * master views, then the pads. The all-off button's disabled skin is applied only after
     * setupMasterViews has given it its normal one, so the disabled look is the one that stays.
     * finishSetup runs last, after the header has or has not been bound.
     */
    @Override
    public void setupLayout(RelativeLayout relativeLayout) {
        super.setupLayout(relativeLayout);
        getResources();
        applyBackground(findView(ViewIds.mainContainer), DeviceInfo.backgroundDrawable());
        initCommonViews();
        setMargins(findView(ViewIds.headerContainer), 0.0f, gapWide, 0.0f, 0.0f);
        setMargins(findView(ViewIds.stripContainer), 0.0f, gapMid, 0.0f, gapMid);
        setMargins(findView(ViewIds.controlContainer), gapNarrow, gapNarrow, gapNone, gapNarrow);
        setMargins(findView(ViewIds.footerContainer), 0.0f, 0.0f, 0.0f, gapEdge);
        applySectionStyle(findView(ViewIds.upperSection));
        applySectionStyle(findView(ViewIds.middleSection));
        applySectionStyle(findView(ViewIds.lowerSection));
        setupMasterViews();
        updateFxSlots();
        // On a limited build the all-off button is disabled and reskinned; this must follow
        // setupMasterViews, which applies its enabled skin.
        if (Capabilities.isLimited()) {
            View allOffButton = findView(ViewIds.allOffButton);
            allOffButton.setEnabled(false);
            applyBackground(allOffButton, DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null));
        }
        // In compact mode the header container is removed from the layout and setupHeader is
        // skipped, so no header label is ever bound. refresh skips the header and control
        // refresh under the same flag, and the two checks must stay in step.
        if (AppInfo.compactMode) {
            ((LinearLayout) findView(ViewIds.mainContainer)).removeView(findView(ViewIds.headerContainer));
        } else {
            setupHeader();
            setupExtendedControls();
        }
        // Runs in both layout modes, after all views and bindings exist.
        finishSetup();
    }

    /**
     * Refreshes channels on every call, after the base refresh.
     */
    @Override
    public void refresh() {
        super.refresh();
        // Without a controller, only the base refresh runs and no channel, header or control is
        // touched.
        if (controller != null) {
            if (!AppInfo.compactMode) {
                controller.refreshHeader();
                controller.refreshControls(true);
            }
            controller.refreshChannels();
        }
    }

    // Whether the pad at this position exists in the given pad bank mode
    private boolean slotIsPresent(int slotSpacing, int slotIndex, int slotCount) {
        // slotSpacing is the pad's position in the grid, from 0 to 11. Bank 0 keeps positions
        // below padCount. Bank 1 adds slotCount, so position p stands for pad p+12 and is kept
        // while that sum is below padCount. Bank 2 compares against extPadCount. Any other bank
        // value gives false.
        boolean result;
        switch (slotIndex) {
            case 0:
                result = slotSpacing < ParamSender.padCount;
                break;
            case 1:
                // Worked example: with padCount 16, position 3 gives 15 < 16 and is kept, while
                // position 4 gives 16 < 16 and is not.
                result = (slotSpacing + slotCount) < ParamSender.padCount;
                break;
            case 2:
                result = slotSpacing < ParamSender.extPadCount;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
