/*
 * Builds and wires every control of the mixer screen on top of BaseDialogController. setupLayout
 * first lays out the shared views and starts the level meter. It then fills one data holder per
 * section (bottom bar, sixteen step buttons, twelve track buttons, small section, LED rows, effect
 * buttons, channel panel, special buttons), loading drawables and labels before passing each
 * holder to a controller register or bind method. The header buttons then differ between
 * restricted and full modes. The level meter maps a 0–100 level to an index into colorFilters, and
 * progressUpdater is posted only when that index changes. release cancels the timer and shuts down
 * the controller and extraHandler; activity and permission results are forwarded to extraHandler
 * when one is set.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalvilix.core.timer.CountdownTimer;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.skin.Backgrounds;
import com.jalvilix.android.common.skin.ColorFilters;
import com.jalvilix.android.common.util.DrawableFactory;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.skin.ProgressDrawables;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomLinearLayout;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicSolidTwWithToolTip;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panels.ButtonParams;
import com.jalvilix.audio.panels.ButtonGroupPanel;
import com.jalvilix.audio.panels.ChannelPanel;
import com.jalvilix.audio.panels.Filter;
import com.jalvilix.audio.panels.KnobControl;
import com.jalvilix.audio.panels.LabeledButtonState;
import com.jalvilix.audio.panels.NumberLabel;
import com.jalvilix.audio.panels.PaddedButtonGroup;
import com.jalvilix.audio.panels.TogglePanel;
import com.jalvilix.audio.panels.TooltipStateButton;
import com.jalvilix.audio.panels.ToggleTextPanel;
import com.jalvilix.gstompercommon.filebrowser.FileBrowserConfig;

/**
 * Abstract base for the mixer screen. setupLayout builds every control, hands each group to
 * sessionSettings, and drives a load meter whose colour follows the audio engine's load
 * percentage.
 */
public abstract class BaseMixerScreen extends BaseDialogController
{
    /**
     * Optional delegate. When it is non-null, it receives activity and permission results, and
     * release releases it and sets it back to null. When it is null, activity results are dropped
     * here, but permission results still reach the superclass.
     */
    public GlobalSettingsActivity extraHandler;
    
    /**
     * Created in setupLayout through setupLevelMeter, with a BarCountdownListener bound to this
     * screen and the level bar. It stays null until setupLayout runs, which is why release checks
     * it before cancelling.
     */
    private CountdownTimer refreshTimer;

    /**
     * Set inside initLevelBar to the second drawable passed to ProgressDrawables.createLayered. It
     * stays null until initLevelBar has run.
     */
    Drawable neutralDrawable;
    /**
     * One filter per colour band, from ColorFilters.createLevelFilters. applyLevel only produces
     * indexes from 0 up to length - 1 into this array.
     */
    final LightingColorFilter[] colorFilters;
    /**
     * Highest filter index as a float, computed as length - 1. For example, eight filters give
     * 7.0, and applyLevel uses this both as its top value and to derive its scaling ratio.
     */
    final float                 filterScale;
    /**
     * Filter index last stored by applyLevel or reset by initLevelBar. applyLevel compares each
     * new index against it, so levels that stay in the same band post nothing.
     */
    int lastLevel;
    /**
     * Built once in the constructor with this screen, so every post from applyLevel and
     * initLevelBar reuses the same Runnable instance.
     */
    Runnable progressUpdater;
    /**
     * A RefreshHandler bound to this screen. The same instance is stored in the special buttons'
     * data holder in setupSpecialButtons.
     */
    final Handler handler;

    /**
     * Passes host and instance limit to the base class, then prepares the level-colour state. No
     * views exist yet, so setupLayout must run afterwards before any level can be shown.
     */
    public BaseMixerScreen(GstomperBaseActivity host, int maxInstanceCount)
    {
        super(host, maxInstanceCount);

        // Must be created before filterScale, which is derived from this array's length on the
        // next line.
        colorFilters       = ColorFilters.createLevelFilters();
        filterScale        = colorFilters.length - 1;
        lastLevel          = 0;
        progressUpdater    = new ColorFilterUpdater(this);
        handler            = new RefreshHandler(this);
    }

    /**
     * Maps a load level to a filter index and stores it in lastLevel. At or below 40 the index is
     * 0, and at or above 95 it is filterScale. In between, the level is scaled linearly and
     * rounded to the nearest index by adding 0.5 before truncating. It does not change the bar's
     * progress value; setLevel does that after calling this.
     */
    void applyLevel(int level, ProgressBar bar)
    {
        // Levels from 40 to 95 are spread over the available colour filters
        final float RATIO = filterScale / (95.0f - 40.0f);

        // Worked case with eight filters: filterScale is 7 and RATIO is 7 / 55, about 0.127. A
        // level of 70 gives 0.127 × 30 + 0.5, about 4.32, which truncates to index 4. A level of
        // 94 gives about 7.37, so index 7, the same index that 95 and above reach through the top
        // branch.
        float levelFloat;

        if (level <= 40)      levelFloat = 0;
        else if (level >= 95) levelFloat = filterScale;
        else                  levelFloat = (RATIO * (level - 40)) + 0.5f;

        // Truncation after the added 0.5 rounds half up. The two boundary branches already hold
        // whole numbers, so truncation leaves them unchanged.
        int lastLevelI = (int)(levelFloat);

        // Only a change of band triggers work. Calls whose level stays within the band already
        // stored post nothing, which keeps repeated updates from filling the bar's message queue.
        if (lastLevelI != lastLevel)
        {
            lastLevel = lastLevelI;
            // Posting hands progressUpdater to the bar's message queue instead of running it
            // inline. It runs after this method has returned, on the thread that owns the view.
            bar.post(progressUpdater);
        }
    }

    /**
     * Installs a three-layer progress drawable on the level bar and gives it equal left and right
     * margins from DrawableSource. It then resets lastLevel to 0 and posts progressUpdater once,
     * unconditionally. The unconditional post is needed because applyLevel alone would post
     * nothing while the level stays in band 0, which matches the reset value.
     */
    protected void initLevelBar()
    {
        ProgressBar levelBar = (ProgressBar)findView(ViewIds.levelBar);
        // The middle argument is stored in neutralDrawable as a side effect of the call. The
        // second and third arguments load the same image by separate calls.
        levelBar.setProgressDrawable(ProgressDrawables.createLayered(DrawableSource.load("rprogress_h_bg.9.png"), neutralDrawable = DrawableSource.load("rprogress_h_neutral.9.png"), DrawableSource.load("rprogress_h_neutral.9.png")));

        // The cast requires the bar's parent to supply margin-capable layout params; any other
        // params type throws ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)levelBar.getLayoutParams();

        int margins = DrawableSource.getMargin();

        // Only the horizontal margins take the DrawableSource value; top and bottom are forced to
        // 0.
        layoutParams.setMargins(margins, 0, margins, 0);

        // Setting the params again makes the view request a new layout, so the changed margins
        // take effect.
        levelBar.setLayoutParams(layoutParams);

        lastLevel = 0;

        levelBar.post(progressUpdater);
    }

    /**
     * Updates the colour band first and the progress value second. level is expected in the 0 to
     * 100 range that setupLevelMeter sets with setMax(100); values outside it still map to the end
     * bands in applyLevel.
     */
    void setLevel(int level, ProgressBar bar)
    {
        applyLevel(level, bar);
        bar.setProgress(level);
    }

    /**
     * The order matters. initLevelBar installs the drawable and resets lastLevel before the
     * maximum is set, and only then is the first real level applied from AudioEngine.loadPercent.
     */
    private void setupLevelMeter()
    {
        initLevelBar();
        ProgressBar levelBar = (ProgressBar)findView(ViewIds.levelBar);
        levelBar.setMax(100);
        // The listener receives this screen and the bar. The timer is kept in refreshTimer so
        // release can cancel it; the arguments 5000, 1 and true are passed as they stand.
        refreshTimer = new CountdownTimer(5000, 1, new BarCountdownListener(this, levelBar), true);
        // Seeds the bar with the engine's current load right away instead of leaving it at the
        // initial progress.
        setLevel(AudioEngine.loadPercent, levelBar);
    }

    /**
     * Wraps the title text view in a NumberLabel and passes it, together with the step marks built
     * by getParamButtons, to bindButtonRow. getParamButtons creates new Filter holders and
     * backgrounds on each call.
     */
    protected void setupTitleView()
    {
        NumberLabel titleLabel = new NumberLabel();
        titleLabel.numberText = (DynamicTextView)findView(ViewIds.titleText);
        bindButtonRow(getParamButtons(), titleLabel);
    }
    
    /**
     * Gives each filter's view a click listener carrying its array position, then registers the
     * whole array and the label with the controller. An empty array registers with no listeners
     * set. A null entry or an entry with a null view throws NullPointerException before
     * registration happens.
     */
    void bindButtonRow(final Filter[] filters, NumberLabel labels)
    {
        final int countb = filters.length;
        for (int i = 0; i < countb; i++)
        {
            // A final copy of the loop counter is made in each iteration, so each listener is
            // built with its own position.
            final int index = i;

            filters[i].view.setOnClickListener(new ParamValueClickListener(this, index));
        }

        // Registration follows the loop, so the controller receives views whose listeners are
        // already in place.
        controller.registerParamButtons(filters, labels);
    }

    /**
     * Builds one step. It styles the padded button's text at the bottom left, prepares the step's
     * vertical seek bar, and loads every state drawable the KnobControl can show. Masked variants
     * combine a state image with a mask image. Gridded steps also get a halftone icon on their
     * noted and halftone-off looks. init() runs last, after every field is filled.
     */
    private KnobControl createStepButton(int buttonResId, int sliderResId, String label, String subLabel, boolean gridded)
    {
        KnobControl stepButton = new KnobControl();

        CustomPaddingButton button = (CustomPaddingButton)prepareControl(buttonResId);
        
        // Text size and paddings are given as ratios, not as fixed pixel values.
        button.setTextSizeRatio(0.29f);
        button.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        
        button.setLeftPaddingRatio(0.073f);
        button.setBottomPaddingRatio(0.172f);
        
        // Index 1 of the AppInfo colour arrays supplies normal, pressed and disabled text colours.
        // setupDialogButton uses index 0 instead.
        button.setTextColors(AppInfo.textColors[1], AppInfo.pressedTextColors[1], AppInfo.disabledTextColors[1]);
        stepButton.button = button;

        stepButton.valueButton = (VerticalSeekBar)prepareControl(sliderResId);
        initSeekBar(stepButton.valueButton);

        stepButton.label = label;
        stepButton.subLabel = subLabel;

        // Only the off and disabled images depend on the skin flag. Every other step image is
        // loaded by the same name for both skins.
        final String off, disabled;
        
        if (DrawableSource.useClassicSkin)
        {
            off      = "rbutton_off.9.png";
            disabled = "rbutton_disabled.9.png";
        }
        else
        {
            off       = "rbutton_step_off.9.png";
            disabled  = "rbutton_step_disabled.9.png";
        }

        stepButton.offDrawable = DrawableSource.load(off);
        // Each masked look combines its base image with a mask. The off look uses the off mask;
        // on, accent, on-and-accent and stepped all use the on mask.
        stepButton.offMaskedDrawable = DrawableFactory.combine(DrawableSource.load(off), DrawableSource.load("rbutton_step_obmask_off.9.png"));

        stepButton.disabledDrawable = DrawableSource.load(disabled);

        stepButton.onDrawable = DrawableSource.load("rbutton_step_on.9.png");
        stepButton.onMaskedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_step_on.9.png"), DrawableSource.load("rbutton_step_obmask_on.9.png"));

        stepButton.accentDrawable = DrawableSource.load("rbutton_step_acc.9.png");
        stepButton.accentMaskedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_step_acc.9.png"), DrawableSource.load("rbutton_step_obmask_on.9.png"));

        stepButton.onAndAccentDrawable = DrawableSource.load("rbutton_step_on_and_acc.9.png");
        stepButton.onAndAccentMaskedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_step_on_and_acc.9.png"), DrawableSource.load("rbutton_step_obmask_on.9.png"));

        // Passed through combine with a null second argument, the same way the other single-image
        // looks in this file are built.
        stepButton.steppedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_step_steped.9.png"), null);
        stepButton.steppedMaskedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_step_steped.9.png"), DrawableSource.load("rbutton_step_obmask_on.9.png"));

        // Only gridded steps get the halftone mask icon. The last loadIcon argument is 0 on the
        // noted look and 3 on the halftone-off look.
        if (gridded)
        {
            stepButton.notedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_step_noteed.9.png"), DrawableFactory.loadIcon(1, "rbutton_step_halftone_mask.9.png", 0));
            stepButton.halftoneOffDrawable = DrawableFactory.combine(DrawableSource.load(off),                        DrawableFactory.loadIcon(1, "rbutton_step_halftone_mask.9.png", 3));
        }
        else
        {
            stepButton.notedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_step_noteed.9.png"), null);
            stepButton.halftoneOffDrawable = DrawableFactory.combine(DrawableSource.load(off),                        null);
        }

        // init must come after every assignment above; it runs once both views and all drawables
        // are set.
        stepButton.init();

        return stepButton;
    }

    /**
     * Creates sixteen steps in order and registers them as one array. Array index i uses the view
     * ids numbered i + 1, and step i's label comes from the index label resource with the same
     * number.
     */
    private void setupStepButtons()
    {
        Resources res = getResources();

        KnobControl[] stepButtons = new KnobControl[16];

        // Steps with a sub label carry a note name and are not gridded; steps with a null sub
        // label are gridded. Over the sixteen steps the pattern is C, gridded, D, gridded, E, F,
        // gridded, G, gridded, A, gridded, B, then C, gridded, D, gridded.
        stepButtons[ 0] = createStepButton(ViewIds.stepButton01, ViewIds.stepSeekBar01, res.getString(StringRes.indexLabel01), res.getString(StringRes.noteC), false);
        stepButtons[ 1] = createStepButton(ViewIds.stepButton02, ViewIds.stepSeekBar02, res.getString(StringRes.indexLabel02), null,                         true );
        stepButtons[ 2] = createStepButton(ViewIds.stepButton03, ViewIds.stepSeekBar03, res.getString(StringRes.indexLabel03), res.getString(StringRes.noteD), false);
        stepButtons[ 3] = createStepButton(ViewIds.stepButton04, ViewIds.stepSeekBar04, res.getString(StringRes.indexLabel04), null,                         true );
        stepButtons[ 4] = createStepButton(ViewIds.stepButton05, ViewIds.stepSeekBar05, res.getString(StringRes.indexLabel05), res.getString(StringRes.noteE), false);
        stepButtons[ 5] = createStepButton(ViewIds.stepButton06, ViewIds.stepSeekBar06, res.getString(StringRes.indexLabel06), res.getString(StringRes.noteF), false);
        stepButtons[ 6] = createStepButton(ViewIds.stepButton07, ViewIds.stepSeekBar07, res.getString(StringRes.indexLabel07), null,                         true );
        stepButtons[ 7] = createStepButton(ViewIds.stepButton08, ViewIds.stepSeekBar08, res.getString(StringRes.indexLabel08), res.getString(StringRes.noteG), false);
        stepButtons[ 8] = createStepButton(ViewIds.stepButton09, ViewIds.stepSeekBar09, res.getString(StringRes.indexLabel09), null,                         true );
        stepButtons[ 9] = createStepButton(ViewIds.stepButton10, ViewIds.stepSeekBar10, res.getString(StringRes.indexLabel10), res.getString(StringRes.noteA), false);
        stepButtons[10] = createStepButton(ViewIds.stepButton11, ViewIds.stepSeekBar11, res.getString(StringRes.indexLabel11), null,                         true );
        stepButtons[11] = createStepButton(ViewIds.stepButton12, ViewIds.stepSeekBar12, res.getString(StringRes.indexLabel12), res.getString(StringRes.noteB), false);
        // The second run starts here and reuses the noteC label given to step 1.
        stepButtons[12] = createStepButton(ViewIds.stepButton13, ViewIds.stepSeekBar13, res.getString(StringRes.indexLabel13), res.getString(StringRes.noteC), false);
        stepButtons[13] = createStepButton(ViewIds.stepButton14, ViewIds.stepSeekBar14, res.getString(StringRes.indexLabel14), null,                         true );
        stepButtons[14] = createStepButton(ViewIds.stepButton15, ViewIds.stepSeekBar15, res.getString(StringRes.indexLabel15), res.getString(StringRes.noteD), false);
        stepButtons[15] = createStepButton(ViewIds.stepButton16, ViewIds.stepSeekBar16, res.getString(StringRes.indexLabel16), null,                         true );

        // All sixteen entries are filled before registration, so the controller never sees a null
        // slot.
        controller.registerStepButtons(stepButtons);
    }

    /**
     * Builds one track button holder with the constructor argument 8, its tooltip view, and
     * enabled and empty tip drawables. It then loads a full set of looks. The vertical flag
     * chooses between image names without and with the _lc suffix. Each pressable look comes from
     * loadStateful with the play-sound image first and the matching state image second.
     */
    private TooltipStateButton createTrackButton(int viewId, String label, int tooltipId, boolean vertical)
    {
        TooltipStateButton button = new TooltipStateButton(8);

        // setupTextView is applied to the raw view before it is prepared as a control.
        setupTextView(findView(viewId));

        CustomButton trackButton;

        if (vertical) trackButton = (CustomButton)prepareControl(viewId);
        else          trackButton = (CustomButton)prepareControl(viewId);
        
        // Highlight is off and hold is on for track buttons, the same settings the special play
        // button gets in setupSpecialButtons.
        trackButton.setHighlightEnabled(false);
        button.button = trackButton;

        trackButton.setHoldEnabled(true);
        trackButton.setTextSizeRatio(0.3096f);

        // The label passed in already has the track-button format applied by setupTrackButtons. It
        // may later be replaced by a dash for disabled tracks.
        trackButton.setText(label);

        button.tooltipView = (DynamicSolidTwWithToolTip)findView(tooltipId);
        // Both tip drawables are built with argument 0: one tied to the tooltip view and one
        // empty.
        button.tipEnabledDrawable = createToolTip(button.tooltipView, 0);
        button.tipDisabledDrawable = createEmptyToolTip(0);

        // The idle look is the same play-sound image in both layouts; only the looks below differ
        // by layout.
        button.idleDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);

        if (vertical)
        {
            button.disabledDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), null);

            button.plainDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
            button.invertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);

            button.latchedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_solo.9.png"), null);
            button.dimmedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_mute.9.png"), null);

            button.latchedInvertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_solo.9.png"), null);
            button.dimmedInvertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_mute.9.png"), null);

            button.pressablePlainDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_off.9.png", false), null); 
            button.pressableInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on.9.png", false), null);
            button.pressableLatchedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_solo.9.png", false), null);
            button.pressableDimmedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_mute.9.png", false), null); 
            button.pressableLatchedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_solo.9.png", false), null);
            button.pressableDimmedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_mute.9.png", false), null);
        }
        else
        {
            button.disabledDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), null);
            
            button.plainDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc.9.png"), null);
            button.invertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), null);
            
            button.latchedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_solo_lc.9.png"), null);
            button.dimmedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_mute_lc.9.png"), null);
            
            button.latchedInvertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_solo_lc.9.png"), null);
            button.dimmedInvertedDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_and_mute_lc.9.png"), null);
            
            button.pressablePlainDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_off_lc.9.png", false), null); 
            button.pressableInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_lc.9.png", false), null);
            button.pressableLatchedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_solo_lc.9.png", false), null);
            button.pressableDimmedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_mute_lc.9.png", false), null); 
            button.pressableLatchedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_solo_lc.9.png", false), null);
            button.pressableDimmedInvertedDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_playsound.9.png", "rbutton_on_and_mute_lc.9.png", false), null);
        }
        
        return button;
    }

    /**
     * Fills twelve track buttons for the current page and registers them with the dialog and main
     * handlers. transposeMode 1 labels them with index labels 13 to 24; any other value uses 1 to
     * 12. Each button is enabled only if its absolute track index is below ParamSender.trackLimit.
     * Disabled buttons get the disabled background and a dash label.
     */
    void setupTrackButtons()
    {
        Resources res = getResources();
        
        TooltipStateButton[] trackButtons   = new TooltipStateButton[12];

        // ledScreen is true for the non-LC layout. It is passed as createTrackButton's vertical
        // flag, which selects the image set without the _lc suffix.
        boolean ledScreen = !isLcLayout();
        
        // Read from the controller on every call. This lets changePage store a new page and call
        // this method again to rebuild the same twelve views.
        int mixerScreen = controller.transposeMode;

        if (mixerScreen == 1)
        {
            trackButtons[ 0] = createTrackButton(ViewIds.trackButton01, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel13)), ViewIds.trackToolTip01, ledScreen);
            trackButtons[ 1] = createTrackButton(ViewIds.trackButton02, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel14)), ViewIds.trackToolTip02, ledScreen);
            trackButtons[ 2] = createTrackButton(ViewIds.trackButton03, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel15)), ViewIds.trackToolTip03, ledScreen);
            trackButtons[ 3] = createTrackButton(ViewIds.trackButton04, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel16)), ViewIds.trackToolTip04, ledScreen);
            trackButtons[ 4] = createTrackButton(ViewIds.trackButton05, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel17)), ViewIds.trackToolTip05, ledScreen);
            trackButtons[ 5] = createTrackButton(ViewIds.trackButton06, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel18)), ViewIds.trackToolTip06, ledScreen);
            trackButtons[ 6] = createTrackButton(ViewIds.trackButton07, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel19)), ViewIds.trackToolTip07, ledScreen);
            trackButtons[ 7] = createTrackButton(ViewIds.trackButton08, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel20)), ViewIds.trackToolTip08, ledScreen);
            trackButtons[ 8] = createTrackButton(ViewIds.trackButton09, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel21)), ViewIds.trackToolTip09, ledScreen);
            trackButtons[ 9] = createTrackButton(ViewIds.trackButton10, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel22)), ViewIds.trackToolTip10, ledScreen);
            trackButtons[10] = createTrackButton(ViewIds.trackButton11, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel23)), ViewIds.trackToolTip11, ledScreen);
            trackButtons[11] = createTrackButton(ViewIds.trackButton12, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel24)), ViewIds.trackToolTip12, ledScreen);
        }
        else
        {
            trackButtons[ 0] = createTrackButton(ViewIds.trackButton01, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel01)), ViewIds.trackToolTip01, ledScreen);
            trackButtons[ 1] = createTrackButton(ViewIds.trackButton02, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel02)), ViewIds.trackToolTip02, ledScreen);
            trackButtons[ 2] = createTrackButton(ViewIds.trackButton03, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel03)), ViewIds.trackToolTip03, ledScreen);
            trackButtons[ 3] = createTrackButton(ViewIds.trackButton04, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel04)), ViewIds.trackToolTip04, ledScreen);
            trackButtons[ 4] = createTrackButton(ViewIds.trackButton05, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel05)), ViewIds.trackToolTip05, ledScreen);
            trackButtons[ 5] = createTrackButton(ViewIds.trackButton06, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel06)), ViewIds.trackToolTip06, ledScreen);
            trackButtons[ 6] = createTrackButton(ViewIds.trackButton07, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel07)), ViewIds.trackToolTip07, ledScreen);
            trackButtons[ 7] = createTrackButton(ViewIds.trackButton08, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel08)), ViewIds.trackToolTip08, ledScreen);
            trackButtons[ 8] = createTrackButton(ViewIds.trackButton09, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel09)), ViewIds.trackToolTip09, ledScreen);
            trackButtons[ 9] = createTrackButton(ViewIds.trackButton10, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel10)), ViewIds.trackToolTip10, ledScreen);
            trackButtons[10] = createTrackButton(ViewIds.trackButton11, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel11)), ViewIds.trackToolTip11, ledScreen);
            trackButtons[11] = createTrackButton(ViewIds.trackButton12, res.getString(StringRes.trackButtonFormat, res.getString(StringRes.indexLabel12)), ViewIds.trackToolTip12, ledScreen);
        }

        int trackButtonCount = trackButtons.length;

        for (int i = 0; i < trackButtonCount; i++)
        {
            TooltipStateButton button   = trackButtons[i];

            // b is the absolute track index. On page 1, button 3 maps to 3 + 12 = 15, and button 1
            // maps to 13. With a trackLimit of 14, button 1 would be enabled and button 3
            // disabled.
            int b = (mixerScreen == 1) ? i + trackButtonCount: i;
            
            boolean enabled = b < ParamSender.trackLimit;
            
            // The enabled state is set on the holder before the background is chosen, for both
            // enabled and disabled buttons.
            button.setEnabledState(enabled);

            // Enabled buttons start on plainDrawable, whatever looks the controller applies later.
            if (enabled) applyBackground(button.button, button.plainDrawable);
            else
            {
                applyBackground(button.button, button.disabledDrawable);
                // The dash replaces the formatted track label, so unavailable tracks show no
                // number.
                button.setLabel("-");
            }
        }

        // changePage calls this method again, so registration repeats with freshly built holders
        // and freshly loaded drawables each time.
        controller.registerTrackButtons(trackButtons, dialogHandler, mainHandler);
    }

    /**
     * Builds the LabeledButtonState for the play and memory buttons. It fills in the play button's
     * state images, the seven label strings, the memory button's stateful idle and active images,
     * and this screen's handler, then passes the holder to bindSpecialButtons.
     */
    private void setupSpecialButtons()
    {
        Resources res = getResources();

        LabeledButtonState specialButtons = new LabeledButtonState();
        
        CustomButton playButton = (CustomButton)prepareControl(ViewIds.specialPlayButton);
        specialButtons.labelButton = playButton;
        playButton.setHighlightEnabled(false);
        // The same host and getSelectionStyle pair is set on many controls in this screen,
        // including the memory button just below.
        playButton.setSelectionHost(host, getSelectionStyle());
        playButton.setHoldEnabled(true);

        specialButtons.firstStateDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_mute_lc.9.png"), null);
        specialButtons.secondStateDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_solo_lc.9.png"), null);
        
        specialButtons.offDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), null);
        specialButtons.onDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), null);
        
        // The third and fourth states load the same play-sound image through separate calls.
        specialButtons.thirdStateDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);
        specialButtons.fourthStateDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_playsound.9.png"), null);

        specialButtons.labelPrimary = res.getString(StringRes.specialMuteLabel);       
        specialButtons.labelSecondary = res.getString(StringRes.specialSoloLabel);       
        specialButtons.labelActive = res.getString(StringRes.specialOnLabel); 
        specialButtons.labelSelected = res.getString(StringRes.specialSelectLabel); 
        specialButtons.labelAlt = res.getString(StringRes.specialPlayLabel);       
        specialButtons.labelAltSecondary = res.getString(StringRes.specialPlayAltLabel); 
        specialButtons.labelLevel = res.getString(StringRes.specialLevelLabel);
        
        CustomButton popMemButton = (CustomButton)prepareControl(ViewIds.memoryButton);
        specialButtons.iconButton = popMemButton;
        // Each of the memory button's looks comes from loadStateful, with an on image first, an
        // off image second and false as the third argument.
        specialButtons.idleDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false),                 null);
        specialButtons.activeDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), null);
        specialButtons.activeAltDrawable = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lcsel.9.png",    "rbutton_off_lcsel.9.png", false),     null);

        popMemButton.setSelectionHost(host, getSelectionStyle());
        popMemButton.setHoldEnabled(true);
        popMemButton.setText(res.getString(StringRes.memoryLabel));

        // Shares the RefreshHandler created in the constructor instead of creating a new one.
        specialButtons.handler = handler;
        
        bindSpecialButtons(specialButtons);
    }

    /**
     * Attaches the play toggle listener to the label button before registering, so the controller
     * receives a button that is already wired. The icon button gets no listener here.
     */
    void bindSpecialButtons(LabeledButtonState sbs)
    {
        sbs.labelButton.setOnClickListener(new PlayToggleClickListener(this));
        
        controller.registerSpecialButtons(sbs);
    }

    /**
     * Wires the small section as one ToggleTextPanel: a main and an auxiliary seek bar, a toggle
     * button, and a value label, then binds it through bindVolumePanel.
     */
    private void setupSmallSection()
    {
        Resources res     = getResources();
        
        ToggleTextPanel playToggle = new ToggleTextPanel();
        
        playToggle.seekBar = (VerticalSeekBar)prepareControl(ViewIds.smallMainSeekBar);
        
        CustomButton button = (CustomButton)prepareControl(ViewIds.smallButton);
        playToggle.toggleButton = button;
        playToggle.iconOff = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_small_on.9.png", "rbutton_small_off.9.png", false), null);
        playToggle.iconOn = DrawableFactory.combine(DrawableSource.load("rbutton_small_on.9.png"), null);
        // The initial background and text both match the off state. iconOn and textOn are only
        // stored on the panel here.
        applyBackground(button, playToggle.iconOff);
        // The text size ratio of 0.67 applies to this small button only; the other small buttons
        // in setupPanelControls use 0.83.
        button.setTextSizeRatio(0.67f);

        playToggle.textOff = res.getString(StringRes.smallDefaultText);
        playToggle.textOn = res.getString(StringRes.smallAlternateText);
        button.setText(playToggle.textOff);

        playToggle.secondarySeekBar = (VerticalSeekBar)prepareControl(ViewIds.smallAuxSeekBar);
        playToggle.label = (DynamicTextView)prepareControl(ViewIds.smallAuxValueText);

        controller.bindVolumePanel(playToggle);
    }

    /**
     * Builds two LED rows of eight views each, seven LED images, previous and next buttons, a
     * container and a toggle. It sets their starting looks, then binds them. The selection row
     * starts all off and the display row all dim.
     */
    private void setupLedRows()
    {
        Resources res     = getResources();
        
        ButtonGroupPanel ledData = new ButtonGroupPanel();

        // Both arrays hold eight views. selectPreset and createPresetMenu take the bank count from
        // primaryViews.length, so changing this length changes the number of banks.
        View[] displayViews = {findView(ViewIds.displayLed1), findView(ViewIds.displayLed2), findView(ViewIds.displayLed3), findView(ViewIds.displayLed4), findView(ViewIds.displayLed5), findView(ViewIds.displayLed6), findView(ViewIds.displayLed7), findView(ViewIds.displayLed8)};
        View[] lcSelViews   = {findView(ViewIds.selectLed1), findView(ViewIds.selectLed2), findView(ViewIds.selectLed3), findView(ViewIds.selectLed4), findView(ViewIds.selectLed5), findView(ViewIds.selectLed6), findView(ViewIds.selectLed7), findView(ViewIds.selectLed8)};

        ledData.primaryViews = displayViews;
        ledData.secondaryViews = lcSelViews;

        // The boolean passed to loadDrawable is true for each of the seven LED images loaded here.
        ledData.iconSelected = DrawableSource.loadDrawable("rled_red_on.png", true);
        ledData.iconOff = DrawableSource.loadDrawable("rled_red_off.png", true);
        ledData.iconNormal = DrawableSource.loadDrawable("rled_red_off_clone.png", true);

        ledData.iconHighlight = DrawableSource.loadDrawable("rled_yellow_on.png", true);
        ledData.iconDim = DrawableSource.loadDrawable("rled_yellow_off.png", true);

        ledData.iconOn = DrawableSource.loadDrawable("rled_purple_on.png", true);
        ledData.iconAlt = DrawableSource.loadDrawable("rled_purple_off.png", true);

        // Starting looks: selection LEDs use iconOff and display LEDs use iconDim. The other five
        // images are only stored on the panel.
        for (View v: lcSelViews) applyBackground(v, ledData.iconOff);
        for (View v: displayViews) applyBackground(v, ledData.iconDim);

        CustomButton previousButton = (CustomButton)prepareControl(ViewIds.ledPreviousButton);
        ledData.prevButton = previousButton;

        // Each arrow icon is combined over the stateful LC button images, loaded with false as the
        // third argument.
        applyBackground(previousButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tleft.png", false)));

        CustomButton nextButton = (CustomButton)prepareControl(ViewIds.ledNextButton);
        ledData.nextButton = nextButton;

        applyBackground(nextButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tright.png", false)));

        CustomLinearLayout ledLayout = (CustomLinearLayout)findView(ViewIds.ledLayout);
        ledData.container = ledLayout;
        // The container gets the selection host here. Its click and long-click listeners are set
        // in bindLedRows.
        ledLayout.setSelectionHost(host, getSelectionStyle());

        CustomToggleButton toggleButton = (CustomToggleButton)prepareControl(ViewIds.ledToggle);
        ledData.toggleButton = toggleButton;
        toggleButton.setSelectionHost(host, getSelectionStyle());

        // The toggle's muted and active looks pass true as loadStateful's third argument, unlike
        // the arrow buttons above.
        ledData.iconMuted = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
        ledData.iconActive = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
        // The toggle starts on iconMuted; iconActive is only stored.
        applyBackground(toggleButton, ledData.iconMuted);

        toggleButton.setText(res.getString(StringRes.ledToggleLabel));

        bindLedRows(ledData);
    }

    /**
     * Attaches tap and long-press listeners, each holding this screen and the panel, to the LED
     * container, then binds the panel through bindFilterEnvPanel. The listeners are set before
     * binding.
     */
    private void bindLedRows(ButtonGroupPanel ledData)
    {
        ledData.container.setOnClickListener(new PresetClickListener(this, ledData));
        ledData.container.setOnLongClickListener(new PresetLongClickListener(this, ledData));  
        controller.bindFilterEnvPanel(ledData);
    }

    /**
     * Builds the two effect buttons in one PaddedButtonGroup and binds them through
     * bindPanSection. The channel button has four looks: one off image plus three on images with
     * different icons. The effect button has a plain and an active look for each value from minus
     * one to two.
     */
    private void setupEffectButtons()
    {
        Resources res     = getResources();
        
        PaddedButtonGroup fxData = new PaddedButtonGroup();
        
        CustomPaddingButton effectButtonOff = (CustomPaddingButton)prepareControl(ViewIds.effectChannelButton);
        fxData.secondaryButton = effectButtonOff;
        effectButtonOff.setHighlightEnabled(false);
        setButtonLabel(effectButtonOff, res.getString(StringRes.effectChannelLabel));

        // The last loadIcon argument is 3 on the off look and 0 on the on looks, the same split
        // the step buttons use for their halftone icons.
        fxData.zeroStateDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxchnoff.png", 3));

        fxData.oneStateDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxchn12.png", 0));
        fxData.twoStateDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxchn23.png", 0));
        fxData.threeStateDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxchn123.png", 0));

        CustomPaddingButton effectButton = (CustomPaddingButton)prepareControl(ViewIds.effectButton);
        fxData.primaryButton = effectButton;
        effectButton.setHighlightEnabled(false);
        setButtonLabel(effectButton, res.getString(StringRes.effectLabel));
        
        effectButton.setSelectionHost(host, getSelectionStyle());

        // drawable is reused: each icon is loaded once and shared by the plain and active look of
        // the same value.
        Drawable drawable;
        
        drawable = DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxnone.png", 3);
        // Value minus one uses off base images; values zero to two use on base images. Every
        // active variant switches to the matching lcsel image.
        fxData.minusOneDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc.9.png"), drawable);
        fxData.minusOneActiveDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc_lcsel.9.png"), drawable);

        drawable = DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx1.png", 0);
        fxData.zeroDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), drawable);
        fxData.zeroActiveDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), drawable);

        drawable = DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx2.png", 0);
        fxData.oneDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), drawable);
        fxData.oneActiveDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), drawable);

        drawable = DrawableFactory.loadIcon(2, "rbutton_cmnland_tefx3.png", 0);
        fxData.twoDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), drawable);
        fxData.twoActiveDrawable = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), drawable);

        controller.bindPanSection(fxData);
    }

    /**
     * Fills one ChannelPanel, constructed with 23, with the main channel controls. These are
     * sliders with their value labels, collapsed and expanded section views, toggles, page and
     * command buttons, the waveform and multiplier selectors, and the XY pad with its option
     * buttons. Each control gets its background and text here. The panel goes to bindMatrixPanel
     * only at the end, after applyBrowserConfig and all fields are set.
     */
    private void setupPanelControls()
    {
        Resources res     = getResources();
        
        ChannelPanel panelControls = new ChannelPanel(23);
        
        // Each field is fixed here by view id. For example, mainSeekBar goes to pitchSlider,
        // levelValueText to rateLabel, splitSeekBar to volumeSlider and tuneSeekBar to
        // resonanceSlider; keep these pairings when editing.
        panelControls.pitchSlider = (VerticalSeekBar)prepareControl(ViewIds.mainSeekBar);
        panelControls.infoLabel = (DynamicTextView)prepareControl(ViewIds.mainValueText);

        panelControls.defaultLabel  = res.getString(StringRes.mainLabel);        
        panelControls.alternateLabel  = res.getString(StringRes.playLabel);         
        
        panelControls.levelSlider = (VerticalSeekBar)prepareControl(ViewIds.levelSeekBar);
        panelControls.rateLabel  = (DynamicTextView)prepareControl(ViewIds.levelValueText);

        panelControls.panSlider = (VerticalSeekBar)prepareControl(ViewIds.panSeekBar);
        panelControls.valueLabel = (DynamicTextView)prepareControl(ViewIds.panValueText);

        panelControls.volumeSlider = (VerticalSeekBar)prepareControl(ViewIds.splitSeekBar);
        panelControls.lengthLabel = (DynamicTextView)prepareControl(ViewIds.splitValueText);
        
        CustomToggleButton halfHpfButton = (CustomToggleButton)prepareControl(ViewIds.splitToggle);
        panelControls.flagAToggle = halfHpfButton;
        // Within this method, toggle backgrounds pass true as loadStateful's third argument and
        // plain buttons pass false.
        applyBackground(halfHpfButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_small_on.9.png", "rbutton_small_off.9.png", true), DrawableFactory.icon("rbutton_smallwide_tarrowsplit.png", true)));
        halfHpfButton.setRelativeTextHeight(0.83f);
        
        panelControls.cutoffSlider = (VerticalSeekBar)prepareControl(ViewIds.splitRangeSeekBar);
        panelControls.levelLabel  = (DynamicTextView)prepareControl(ViewIds.splitRangeValueText);

        panelControls.resonanceSlider = (VerticalSeekBar)prepareControl(ViewIds.tuneSeekBar);
        panelControls.panLabel = (DynamicTextView)prepareControl(ViewIds.tuneValueText);        

        // Both the collapsed and the expanded section view are stored on the panel; neither one's
        // visibility is changed here.
        panelControls.collapsedPanelA = findView(ViewIds.sectionView);
        panelControls.expandedPanelA = findView(ViewIds.sectionAltView);
        
        CustomToggleButton reverseButton = (CustomToggleButton)prepareControl(ViewIds.reverseToggle);
        panelControls.headerToggle = reverseButton;
        applyBackground(reverseButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_small_on.9.png", "rbutton_small_off.9.png", true), null));
        reverseButton.setRelativeTextHeight(0.83f);

        reverseButton.setText(res.getString(StringRes.reverseLabel));
        
        CustomButton hardPrevButton = (CustomButton)prepareControl(ViewIds.pagePreviousButton);
        applyBackground(hardPrevButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.icon("rbutton_wide_tleft.png", false)));
        // The page and command buttons get their listeners here directly instead of through the
        // panel.
        hardPrevButton.setOnClickListener(new PrevPageClickListener(this));

        CustomButton hardNextButton = (CustomButton)prepareControl(ViewIds.pageNextButton);
        applyBackground(hardNextButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.icon("rbutton_wide_tright.png", false)));
        hardNextButton.setOnClickListener(new NextPageClickListener(this));

        CustomButton commandButton = (CustomButton)prepareControl(ViewIds.commandButton);
        applyBackground(commandButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));
        commandButton.setText(res.getString(StringRes.commandLabel));
        commandButton.setOnClickListener(new CommandClickListener(this));

        CustomToggleButton button = (CustomToggleButton)prepareControl(ViewIds.lcSelToggle);
        panelControls.lockToggle = button;
        button.setSelectionHost(host, getSelectionStyle());
        
        panelControls.playIconOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
        panelControls.playIconOff  = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
        
        // Applies FileBrowserConfig.current before the lock toggle's line count, text and checked
        // state are set.
        panelControls.applyBrowserConfig(FileBrowserConfig.current);
        
        button.setMaxLines(2);
        button.setText(res.getString(StringRes.lcSelToggleLabel));
        // The toggle's starting checked state comes from SampleEditor.toggleDefault.
        button.setChecked(SampleEditor.toggleDefault);

        // The click listener gets the resources and the panel; the long-click listener gets only
        // the panel.
        button.setOnClickListener(new SampleFolderLockListener(this, res, panelControls));
        button.setOnLongClickListener(new ToggleLongClickListener(this, panelControls));

        // The caption gets setupTextView, and the type text is linked to its area with argument 3.
        // The type text itself is not passed to setupTextView.
        setupTextView((DynamicTextView)findView(ViewIds.filterTypeCaption));
        panelControls.titleLabel = (DynamicTextView)findView(ViewIds.filterTypeText);
        panelControls.filterTypeView = findView(ViewIds.filterTypeView);

        linkTextView(panelControls.filterTypeView, panelControls.titleLabel, 3);

        setupTextView((DynamicTextView)findView(ViewIds.infoCaption));
        // Unlike the filter type text, the info and detail texts get setupTextView as well as
        // their captions.
        panelControls.subtitleLabel = (DynamicTextView)findView(ViewIds.infoText);
        setupTextView(panelControls.subtitleLabel);
        
        setupTextView((DynamicTextView)findView(ViewIds.detailCaption));
        panelControls.detailLabel = (DynamicTextView)findView(ViewIds.detailText);
        setupTextView(panelControls.detailLabel);
        
        // The area is made clickable explicitly and opens the same ViewClickListener type that
        // setupExtendedControls attaches to the select view button.
        panelControls.filterTypeView.setClickable(true);
        panelControls.filterTypeView.setOnClickListener(new ViewClickListener(this));

        CustomToggleButton toggleButton = (CustomToggleButton)prepareControl(ViewIds.scaledToggle);
        panelControls.flagBToggle = toggleButton;
        applyBackground(toggleButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        toggleButton.setText(res.getString(StringRes.scaledLabel));
        // Text is squeezed horizontally to 94 percent; scaledAltToggle gets the same setting
        // further down.
        toggleButton.setTextScaleX(0.94f);

        CustomButton customButton = (CustomButton)prepareControl(ViewIds.leftSmallButton);
        
        panelControls.firstButton = customButton;
        
        // The two small buttons store their on and off images but get no background in this
        // method; only text size and label are set.
        panelControls.firstIconOn = DrawableFactory.combine(DrawableSource.load("rbutton_small_on.9.png"), null);
        panelControls.firstIconOff = DrawableFactory.combine(DrawableSource.load("rbutton_small_off.9.png"), null);

        customButton.setTextSizeRatio(0.83f);
        
        customButton.setText(res.getString(StringRes.leftSmallLabel));

        customButton = (CustomButton)prepareControl(ViewIds.rightSmallButton);
        
        panelControls.secondButton = customButton;
        
        panelControls.secondIconOn = DrawableFactory.combine(DrawableSource.load("rbutton_small_on.9.png"), null);
        panelControls.secondIconOff = DrawableFactory.combine(DrawableSource.load("rbutton_small_off.9.png"), null);

        customButton.setTextSizeRatio(0.83f);
        
        customButton.setText(res.getString(StringRes.rightSmallLabel));

        panelControls.widthSlider = (VerticalSeekBar)prepareControl(ViewIds.envSeekBar);
        panelControls.widthLabel = (DynamicTextView)prepareControl(ViewIds.envValueText);

        panelControls.depthSlider = (VerticalSeekBar)prepareControl(ViewIds.envTimeSeekBar);
        panelControls.depthLabel = (DynamicTextView)prepareControl(ViewIds.envTimeValueText);

        CustomToggleButton toneButton = (CustomToggleButton)prepareControl(ViewIds.toneToggle);
        panelControls.modeToggleA = toneButton;
        applyBackground(toneButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        toneButton.setText(res.getString(StringRes.toneLabel));
        
        CustomToggleButton envButton6 = (CustomToggleButton)prepareControl(ViewIds.envToggle);
        panelControls.modeToggleB = envButton6;
        applyBackground(envButton6, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        envButton6.setText(res.getString(StringRes.envLabel));
        
        CustomToggleButton envButton7 = (CustomToggleButton)prepareControl(ViewIds.envAltToggle);
        panelControls.modeToggleC = envButton7;        
        applyBackground(envButton7, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        envButton7.setText(res.getString(StringRes.envAltLabel));
        // the second page of the envelope and filter controls, the track's lock and the pad target
        panelControls.modeToggleD = (CustomToggleButton)prepareControl(ViewIds.modeToggleD);
        applyBackground(panelControls.modeToggleD, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        // modeToggleD shows the rightSmallLabel string, the same text as the second small button.
        panelControls.modeToggleD.setText(res.getString(StringRes.rightSmallLabel));
        panelControls.fourthToggle = (CustomToggleButton)prepareControl(ViewIds.fourthToggle);
        applyBackground(panelControls.fourthToggle, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        panelControls.fourthToggle.setText(res.getString(StringRes.lockLabel));
        panelControls.extraButton = (CustomButton)prepareControl(ViewIds.extraButton);
        applyBackground(panelControls.extraButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));
        panelControls.extraButton.setText(res.getString(StringRes.padTargetLabel));

        CustomButton customButton8 = (CustomButton)prepareControl(ViewIds.envShapeButton);
        
        panelControls.shapeButton = customButton8;
        // The shape button stores two looks that differ only in icon, and neither is applied here.
        panelControls.shapeIconOff = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.icon("rbutton_mainland_tenvlin.png", false));
        panelControls.shapeIconOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.icon("rbutton_mainland_tenvexp.png", false));

        CustomToggleButton scaledButton9 = (CustomToggleButton)prepareControl(ViewIds.scaledAltToggle);
        panelControls.fxToggleA = scaledButton9;        
        applyBackground(scaledButton9, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        scaledButton9.setText(res.getString(StringRes.scaledLabel));
        scaledButton9.setTextScaleX(0.94f);
        
        CustomToggleButton button10 = (CustomToggleButton)prepareControl(ViewIds.lfoToggle);
        panelControls.fxToggleB = button10;
        button10.setSelectionHost(host, getSelectionStyle());
        
        panelControls.fxIconOff = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
        panelControls.fxIconOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
        // Only the off look is applied; fxIconOn is only stored on the panel.
        applyBackground(button10, panelControls.fxIconOff);

        button10.setText(res.getString(StringRes.lfoLabel));

        customButton = (CustomButton)prepareControl(ViewIds.waveformButton);
        
        panelControls.stepButton = customButton;
        customButton.setSelectionHost(host, getSelectionStyle());
        
        // Seven waveform looks for each state. Index n uses the same icon in both the Off and On
        // sets, and the On set uses the lcsel base images.
        panelControls.stepIconOff0 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png",  "rbutton_off_lc.9.png",  false), DrawableFactory.icon("rbutton_mainland_ttriangle.png",       false));
        panelControls.stepIconOff1 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png",  "rbutton_off_lc.9.png",  false), DrawableFactory.icon("rbutton_mainland_tsaw.png",            false));
        panelControls.stepIconOff2 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png",  "rbutton_off_lc.9.png",  false), DrawableFactory.icon("rbutton_mainland_tpulse.png",          false));
        panelControls.stepIconOff3 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png",  "rbutton_off_lc.9.png",  false), DrawableFactory.icon("rbutton_mainland_trandom.png",         false));
        panelControls.stepIconOff4 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png",  "rbutton_off_lc.9.png",  false), DrawableFactory.icon("rbutton_mainland_trandomsmooth.png",   false));
        panelControls.stepIconOff5 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png",  false), DrawableFactory.icon("rbutton_mainland_ttriplepeak.png",     false));
        panelControls.stepIconOff6 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png",  false), DrawableFactory.icon("rbutton_mainland_tsine.png",           false));

        panelControls.stepIconOn0 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_mainland_ttriangle.png",       false));
        panelControls.stepIconOn1 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_mainland_tsaw.png",            false));
        panelControls.stepIconOn2 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_mainland_tpulse.png",          false));
        panelControls.stepIconOn3 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_mainland_trandom.png",         false));
        panelControls.stepIconOn4 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_mainland_trandomsmooth.png",   false));
        panelControls.stepIconOn5 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_mainland_ttriplepeak.png",     false));
        panelControls.stepIconOn6 = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", false), DrawableFactory.icon("rbutton_mainland_tsine.png",           false));

        // The waveform button starts on look 0 of the off set.
        applyBackground(panelControls.stepButton, panelControls.stepIconOff0);
        
        customButton = (CustomButton)prepareControl(ViewIds.multiplierButton);
        panelControls.selectorButton = customButton;
        customButton.setHighlightEnabled(false);

        customButton.setSelectionHost(host, getSelectionStyle());
        
        // Two off and two on images: the A variants use off base images and the B variants use on
        // base images.
        panelControls.selectorIconOffA = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc.9.png"), null);
        panelControls.selectorIconOffB = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), null);
        panelControls.selectorIconOnA = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc_lcsel.9.png"), null);
        panelControls.selectorIconOnB = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), null);

        // Eight selector texts. Index 0 is the plain label; indexes 1 to 7 fill the format with 2
        // to 8.
        panelControls.selectorText0 = res.getString(StringRes.multiplierLabel);
        panelControls.selectorText1 = res.getString(StringRes.multiplierFormat, 2);
        panelControls.selectorText2 = res.getString(StringRes.multiplierFormat, 3);
        panelControls.selectorText3 = res.getString(StringRes.multiplierFormat, 4);
        panelControls.selectorText4 = res.getString(StringRes.multiplierFormat, 5);
        panelControls.selectorText5 = res.getString(StringRes.multiplierFormat, 6);
        panelControls.selectorText6 = res.getString(StringRes.multiplierFormat, 7);
        panelControls.selectorText7 = res.getString(StringRes.multiplierFormat, 8);

        panelControls.expandedPanel = findView(ViewIds.padArea);
        panelControls.collapsedPanel = findView(ViewIds.padAltArea);        

        // button now points to the pad toggle. The lock toggle it held before was fully wired
        // earlier.
        button = (CustomToggleButton)prepareControl(ViewIds.padToggle);
        panelControls.recordToggle = button;
        applyBackground(button, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_small_on.9.png", "rbutton_small_off.9.png", true), null));
        button.setRelativeTextHeight(0.83f);
        button.setText(res.getString(StringRes.padToggleLabel));

        XyPad xyPad = (XyPad)prepareControl(ViewIds.xyPad);
        panelControls.xyPad = xyPad;

        panelControls.levelSliderA = (VerticalSeekBar)prepareControl(ViewIds.padXSeekBar);
        panelControls.levelALabel = (DynamicTextView)prepareControl(ViewIds.padXValueText);
        
        panelControls.levelSliderB = (VerticalSeekBar)prepareControl(ViewIds.padYSeekBar);
        // The Y value label is stored in both levelBLabel and pageText.
        panelControls.levelBLabel = panelControls.pageText = (DynamicTextView)prepareControl(ViewIds.padYValueText);

        panelControls.normalValue = res.getString(StringRes.padXLabel);
        panelControls.alternateValue = res.getString(StringRes.padYLabel);
        panelControls.normalText = res.getString(StringRes.padTargetLabel);
        panelControls.alternateText = res.getString(StringRes.padTargetAltLabel);
        panelControls.extraValue = res.getString(StringRes.padTargetOffLabel);

        // Eight option buttons, indexes 0 to 7, each with highlight off and its own label. Their
        // looks are stored below, not applied.
        customButton = (CustomButton)prepareControl(ViewIds.xUpButton);
        panelControls.optionButton0 = customButton;
        customButton.setHighlightEnabled(false);
        customButton.setText(res.getString(StringRes.xUpLabel));

        customButton = (CustomButton)prepareControl(ViewIds.xDownButton);
        panelControls.optionButton1 = customButton;
        customButton.setHighlightEnabled(false);
        customButton.setText(res.getString(StringRes.xDownLabel));

        customButton = (CustomButton)prepareControl(ViewIds.yUpButton);
        panelControls.optionButton2 = customButton;
        customButton.setHighlightEnabled(false);
        customButton.setText(res.getString(StringRes.yUpLabel));

        customButton = (CustomButton)prepareControl(ViewIds.yDownButton);
        panelControls.optionButton3 = customButton;
        customButton.setHighlightEnabled(false);
        customButton.setText(res.getString(StringRes.yDownLabel));

        customButton = (CustomButton)prepareControl(ViewIds.centerButton);
        panelControls.optionButton4 = customButton;
        customButton.setHighlightEnabled(false);
        customButton.setText(res.getString(StringRes.centerLabel));

        customButton = (CustomButton)prepareControl(ViewIds.resetButton);
        panelControls.optionButton5 = customButton;
        customButton.setHighlightEnabled(false);
        customButton.setText(res.getString(StringRes.resetLabel));

        customButton = (CustomButton)prepareControl(ViewIds.randomButton);
        panelControls.optionButton6 = customButton;
        customButton.setHighlightEnabled(false);
        customButton.setText(res.getString(StringRes.randomLabel));

        customButton = (CustomButton)prepareControl(ViewIds.mirrorButton);
        panelControls.optionButton7 = customButton;
        customButton.setHighlightEnabled(false);
        customButton.setText(res.getString(StringRes.mirrorLabel));

        // Off looks for indexes 0 to 7, each loaded separately from the same image.
        panelControls.optionIcon0 = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
        panelControls.optionIcon1 = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
        panelControls.optionIcon2 = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
        panelControls.optionIcon3 = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
        panelControls.optionIcon4 = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
        panelControls.optionIcon5 = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
        panelControls.optionIcon6 = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);
        panelControls.optionIcon7 = DrawableFactory.combine(DrawableSource.load("rbutton_off.9.png"), null);

        // Every active look here comes from the same on image, each loaded by its own call.
        panelControls.optionIconActive0 = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
        panelControls.optionIconActive2 = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
        panelControls.optionIconActive5 = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
        panelControls.optionIconActive3 = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
        panelControls.optionIconActive4 = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
        panelControls.optionIconActive6 = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
        panelControls.optionIconActive7 = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
        panelControls.optionIconActive8 = DrawableFactory.combine(DrawableSource.load("rbutton_on.9.png"), null);
        
        // toggleButton is reused for the latch toggle and then the hold toggle.
        toggleButton = (CustomToggleButton)prepareControl(ViewIds.padLatchToggle);
        panelControls.thirdToggle = toggleButton;        
        applyBackground(toggleButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        toggleButton.setText(res.getString(StringRes.padLatchLabel));

        toggleButton = (CustomToggleButton)prepareControl(ViewIds.padHoldToggle);
        panelControls.playToggle = toggleButton;        
        applyBackground(toggleButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        toggleButton.setText(res.getString(StringRes.padHoldLabel));

        customButton = (CustomButton)prepareControl(ViewIds.padModeButton);
        panelControls.promptButton = customButton;
        customButton.setHighlightEnabled(false);

        customButton.setSelectionHost(host, getSelectionStyle());
        
        panelControls.promptOffA = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc.9.png"), null);
        panelControls.promptOffB = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc.9.png"), null);
        panelControls.promptOnA = DrawableFactory.combine(DrawableSource.load("rbutton_off_lc_lcsel.9.png"), null);
        panelControls.promptOnB = DrawableFactory.combine(DrawableSource.load("rbutton_on_lc_lcsel.9.png"), null);

        // promptTextA takes the off label; B and C take the two mode labels.
        panelControls.promptTextB = res.getString(StringRes.padModeLabel);
        panelControls.promptTextC = res.getString(StringRes.padModeAltLabel);
        panelControls.promptTextA = res.getString(StringRes.padModeOffLabel);
        
        // Horizontal text scale of 0.95 keeps the mode labels narrower on this button.
        customButton.setTextScaleX(0.95f);

        controller.bindMatrixPanel(panelControls);
    }

    /**
     * Builds the bottom bar's TogglePanel and the play-along ButtonParams, then passes both to
     * bindBottomPanel. The TogglePanel holds the container, three rows, a fixed position and seven
     * toggles; the ButtonParams holds the previous and next buttons and the title.
     */
    private void setupBottomPanel()
    {
        Resources res     = getResources();
        
        TogglePanel bottomData = new TogglePanel();
        
        ButtonParams playAlongData = new ButtonParams();

        CustomLinearLayout bottomLayout = (CustomLinearLayout)findView(ViewIds.bottomBar);
        bottomData.container = bottomLayout;
        // The selection host is set on the container at index 0.
        bottomLayout.setSelectionHostAt(host, getSelectionStyle(), 0);
        
        bottomData.firstRow = (LinearLayout)findView(ViewIds.bottomRow);
        bottomData.secondRow = (LinearLayout)findView(ViewIds.bottomLeftColumn);
        bottomData.thirdRow = (LinearLayout)findView(ViewIds.bottomRightColumn);
        // positionX and positionY are the fixed values 60.1 and 101.8, stored on the panel as they
        // stand.
        bottomData.positionX = 60.1f;
        bottomData.positionY = 101.8f;

        CustomButton prevButton = (CustomButton)prepareControl(ViewIds.playAlongPreviousButton);
        playAlongData.firstButton = prevButton;
        applyBackground(prevButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tleft.png", false)));
        
        CustomButton nextButton = (CustomButton)prepareControl(ViewIds.playAlongNextButton);
        playAlongData.secondButton = nextButton;
        applyBackground(nextButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.icon("rbutton_ppansmall_tright.png", false)));

        DynamicTextView text = (DynamicTextView)findView(ViewIds.playAlongTitle);
        playAlongData.valueText = text;
        // Links the title area with the title text using argument 1; setupPanelControls uses 3 for
        // the filter type text.
        linkTextView(findView(ViewIds.playAlongTitleArea), text, 1);

        CustomToggleButton playButton = (CustomToggleButton)prepareControl(ViewIds.playToggle);
        bottomData.firstToggle = playButton;
        playButton.setSelectionHost(host, getSelectionStyle());
        
        // For the play toggle, iconOn holds the plain LC images and iconOff the lcsel images, and
        // iconOn is applied first. The output and pop-pad toggles follow the same pattern with
        // their own field names.
        bottomData.iconOn = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
        bottomData.iconOff = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
        applyBackground(playButton, bottomData.iconOn);
        
        playButton.setText(res.getString(StringRes.playLabel));            

        CustomToggleButton metroButton = (CustomToggleButton)prepareControl(ViewIds.metronomeToggle);
        bottomData.secondToggle = metroButton;
        applyBackground(metroButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null));
        metroButton.setText(res.getString(StringRes.metronomeLabel));

        CustomToggleButton saveButton = (CustomToggleButton)prepareControl(ViewIds.saveToggle);
        bottomData.thirdToggle = saveButton;
        bottomData.thirdToggle.setSelectionHost(host, getSelectionStyle());
        
        // The save toggle uses the same two image pairs as the play toggle, stored in the D
        // fields.
        bottomData.iconOnD   = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
        bottomData.iconOffD = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
        applyBackground(saveButton, bottomData.iconOnD);
        
        // The save, quantize, pad-play and output toggles each allow two lines of text.
        saveButton.setMaxLines(2);
        saveButton.setText(res.getString(StringRes.saveLabel));

        CustomToggleButton quantButton = (CustomToggleButton)prepareControl(ViewIds.quantizeToggle);
        bottomData.fourthToggle = quantButton;
        applyBackground(quantButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        quantButton.setMaxLines(2);
        quantButton.setText(res.getString(StringRes.quantizeLabel));
        
        CustomToggleButton padPlayButton = (CustomToggleButton)prepareControl(ViewIds.padPlayToggle);
        bottomData.fifthToggle = padPlayButton;
        applyBackground(padPlayButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", true), null));
        padPlayButton.setMaxLines(2);
        padPlayButton.setText(res.getString(StringRes.padPlayLabel));

        CustomToggleButton outToggleButton = (CustomToggleButton)prepareControl(ViewIds.outputToggle);
        bottomData.sixthToggle = outToggleButton;
        outToggleButton.setSelectionHost(host, getSelectionStyle());

        bottomData.iconOnB = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
        bottomData.iconOffB = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
        applyBackground(outToggleButton, bottomData.iconOnB);

        outToggleButton.setMaxLines(2);
        outToggleButton.setText(res.getString(StringRes.outputLabel));

        CustomToggleButton popPadButton = (CustomToggleButton)prepareControl(ViewIds.popPadToggle);
        bottomData.seventhToggle = popPadButton;
        bottomData.seventhToggle.setSelectionHost(host, getSelectionStyle());
        
        bottomData.iconOnAlt = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", true), null);
        bottomData.iconOffAlt = DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc_lcsel.9.png", "rbutton_off_lc_lcsel.9.png", true), null);
        applyBackground(popPadButton, bottomData.iconOnAlt);

        // Horizontal text scale of 0.85 is the narrowest used in this file.
        popPadButton.setTextScaleX(0.85f);
        popPadButton.setText(res.getString(StringRes.popPadLabel));

        bindBottomPanel(bottomData, playAlongData);
    }

    /**
     * The metronome long-click is attached before registration. The activity's event log is passed
     * in with both data holders.
     */
    public void bindBottomPanel(TogglePanel bottomData, ButtonParams playAlongData)
    {
        // The long-click listener is set on the second toggle, which holds the metronome toggle
        // from setupBottomPanel.
        bottomData.secondToggle.setOnLongClickListener(new MixerLongClickListener(this));

        controller.attachControlPanel(bottomData, playAlongData, activity.sharedState);
    }

    /**
     * Styles one choice button in the select-view dialog. Unless the choice is the controller's
     * current mode, it attaches a listener that gets the choice index, the button and the dialog.
     * The current mode's button is disabled instead, so it can't be chosen again.
     */
    private void setupDialogButton(int buttonId, final int index, View dialogView, final Dialog dialog)
    {
        CustomButton button = (CustomButton)dialogView.findViewById(buttonId);
        
        // statesWithDisabled gets the on, off and on images, so the disabled look reuses the on
        // image.
        applyBackground(button, DrawableFactory.combine(DrawableSource.statesWithDisabled("rbutton_on.9.png", "rbutton_off.9.png", "rbutton_on.9.png", false), null));
        // The disabled colour is the normal colour at index 0, so the disabled current choice
        // keeps the same text colour as the others.
        button.setTextColors(AppInfo.textColors[0], AppInfo.pressedTextColors[0], AppInfo.textColors[0]);
        button.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        button.setSelectableLook(true);

        if (controller.currentMode == index) button.setEnabled(false);
        else
        {
            button.setOnClickListener(new DialogButtonClickListener(this, index, button, dialog));
        }
    }

    /**
     * Inflates the select-view dialog layout, sets up six choices with indexes 0 to 5, and shows
     * trackPadDialog. If createTrackPadView returns null, nothing is set up or shown.
     */
    void showDialog()
    {
        View dialogView = createTrackPadView(LayoutRes.selectViewDialog);
        if (dialogView == null) return;
        
        // trackPadDialog is read only after createTrackPadView has returned a view, and all six
        // buttons share this instance.
        Dialog dialog = this.trackPadDialog;

        setupDialogButton(ViewIds.viewChoice0, 0, dialogView, dialog);
        setupDialogButton(ViewIds.viewChoice1, 1, dialogView, dialog);
        setupDialogButton(ViewIds.viewChoice2, 2, dialogView, dialog);
        setupDialogButton(ViewIds.viewChoice3, 3, dialogView, dialog);
        setupDialogButton(ViewIds.viewChoice4, 4, dialogView, dialog);
        setupDialogButton(ViewIds.viewChoice5, 5, dialogView, dialog);

        dialog.show();
    }

    /** The marks over the sixteen steps: the mark of the playing step lights. */
    protected Filter[] getParamButtons()
    {
        // One Filter per child of the mark row, in child order; a row with no children gives an
        // empty array. Each mark gets its own StateListDrawable, showing the red on LED when
        // activated and the red off LED otherwise.
        ViewGroup row = (ViewGroup)findView(ViewIds.stepMarkRow);
        Filter[] marks = new Filter[row.getChildCount()];
        for (int i = 0; i < marks.length; i++)
        {
            marks[i] = new Filter();
            marks[i].view = row.getChildAt(i);
            StateListDrawable led = new StateListDrawable();
            led.addState(new int[] {android.R.attr.state_activated}, DrawableSource.loadDrawable("rled_red_on.png", true));
            // The empty state set matches any state, so it must be added after the activated
            // entry; StateListDrawable uses the first entry that matches.
            led.addState(new int[0], DrawableSource.loadDrawable("rled_red_off.png", true));
            applyBackground(marks[i].view, led);
        }
        return marks;
    }

    /** The full layout's header: SELECT VIEW opens the select-view dialog, EXIT the exit dialog. */
    @Override
    protected void setupExtendedControls()
    {
        CustomPaddingButton selectViewButton = (CustomPaddingButton)findView(ViewIds.selectViewButton);
        // The icon uses loadIconOverlay with false, like the other enabled header buttons in
        // setupLayout.
        applyBackground(selectViewButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tselectview.png", false)));
        setButtonLabel(selectViewButton, getResources().getString(StringRes.selectViewLabel));
        selectViewButton.setOnClickListener(new ViewClickListener(this));
        // The exit view only gets its listener here. In the full branch of setupLayout, its
        // background and text are applied right after this call.
        findView(ViewIds.exitButton).setOnClickListener(new ExitClickListener(this));
    }

    /** The two halves of a row share its width equally. */
    void pairViews(View left, View right)
    {
        ((LinearLayout.LayoutParams) left.getLayoutParams()).weight = 1;
        ((LinearLayout.LayoutParams) right.getLayoutParams()).weight = 1;
    }

    /** An XY pad of the page, framed as a screen when asked. */
    void initPad(int id, boolean screen)
    {
        // screen true chooses the screen frame image and false the scroll area image. setupLayout
        // passes false for the XY pad.
        prepareControl(id).setBackground(DrawableSource.load(screen ? "rbutton_screen_n.9.png" : "rbutton_scrollarea.9.png"));
    }

    /** A tap on the LED rows steps to the next bank, after the last back to the first. */
    void selectPreset(ButtonGroupPanel leds)
    {
        // Worked case with eight LEDs: bank 7 wraps to (7 + 1) % 8 = 0, and bank 3 moves to 4.
        controller.applyBank((controller.bankIndex + 1) % leds.primaryViews.length);
    }

    /** The LED rows' menu: one entry per bank. */
    Dialog createPresetMenu(ButtonGroupPanel leds)
    {
        // One entry per LED, labelled by formatTrackNumber for indexes 0 to length - 1.
        String[] banks = new String[leds.primaryViews.length];
        for (int i = 0; i < banks.length; i++) banks[i] = formatTrackNumber(i);
        // Built but not shown here. PresetMenuClickListener receives the chosen item.
        return new AlertBuilder(activity).setItems(banks, new PresetMenuClickListener(this)).create();
    }

    /** Shows the previous (direction 0) or next (1) twelve tracks on the track buttons, if the session has them. */
    void changePage(int page, int direction)
    {
        // Any direction other than 0 moves forward.
        int next = direction == 0 ? page - 1 : page + 1;
        // A page is accepted only if its first track exists. With 20 tracks, page 1 starts at 12,
        // which is below 20, so it is allowed; page 2 starts at 24 and is refused. A refused move
        // changes nothing.
        if (next < 0 || next * 12 >= controller.trackCount) return;
        // The page is stored as transposeMode, which setupTrackButtons reads to choose labels and
        // absolute indexes.
        controller.transposeMode = next;
        setupTrackButtons();
    }

    @Override
    public void setupLayout(RelativeLayout towerView)
    {
        // The base layout runs first with the tower view; everything below looks up views by id.
        super.setupLayout(towerView);

        Resources res         = getResources();
        
        applyBackground(findView(ViewIds.headerView), Backgrounds.createPanel());

        // Common views and the level meter are set up before the seek bars and the control
        // sections.
        initCommonViews();
        setupLevelMeter();

        initSeekBar(ViewIds.smallMainSeekBar); initSeekBar(ViewIds.smallAuxSeekBar);
        // Only mainSeekBar goes through configureSeekBar with true; the other eleven seek bars use
        // initSeekBar.
        configureSeekBar(ViewIds.mainSeekBar, true); initSeekBar(ViewIds.levelSeekBar); initSeekBar(ViewIds.panSeekBar); initSeekBar(ViewIds.splitSeekBar); initSeekBar(ViewIds.splitRangeSeekBar); initSeekBar(ViewIds.tuneSeekBar); initSeekBar(ViewIds.padXSeekBar); initSeekBar(ViewIds.padYSeekBar); initSeekBar(ViewIds.envTimeSeekBar); initSeekBar(ViewIds.envSeekBar);

        initPad(ViewIds.xyPad, false);

        // The gap values come from the base class. The main panel's last padding is 0.
        applyDualPadding(findView(ViewIds.topLeftPanel), findView(ViewIds.topRightPanel), gapNarrow, gapNone, gapNarrow, gapNarrow);
        applyPadding(findView(ViewIds.mainPanel), gapNarrow, gapMid, gapNarrow, 0.0f);

        // Each left and right pair gets equal weight. The casts need LinearLayout parents, or they
        // throw ClassCastException.
        pairViews(findView(ViewIds.upperLeftArea), findView(ViewIds.upperRightArea));
        pairViews(findView(ViewIds.middleLeftArea), findView(ViewIds.middleRightArea));
        pairViews(findView(ViewIds.lowerLeftArea), findView(ViewIds.lowerRightArea));
        pairViews(findView(ViewIds.footerLeftArea), findView(ViewIds.footerRightArea));

        applyFrameStyle(findView(ViewIds.dividerTop));
        applyFrameStyle(findView(ViewIds.dividerBottom));
        applyFrameStyle(findView(ViewIds.dividerLeft));
        applyFrameStyle(findView(ViewIds.dividerRight));

        applySectionStyle(findView(ViewIds.sectionLeft));
        applySectionStyle(findView(ViewIds.sectionRight));

        // Sections are built in this fixed order, from the bottom panel to the special buttons.
        // setupTrackButtons reads controller.transposeMode, so that value must be set before this
        // point.
        setupBottomPanel();

        setupStepButtons();

        setupTrackButtons();

        setupSmallSection();

        setupLedRows();

        setupEffectButtons();

        setupPanelControls();

        setupSpecialButtons();

        CustomPaddingButton menuButton = (CustomPaddingButton)findView(ViewIds.menuButton);
        
        // The menu image set follows isLcLayout: LC images in the LC layout and plain ones
        // otherwise, with the same menu icon overlay in both.
        applyBackground(menuButton, DrawableFactory.combine(isLcLayout() ? DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false) : DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tmenu.png", false)));
        setButtonLabel(menuButton, res.getString(StringRes.menuLabel));

        menuButton.setOnClickListener(new MenuClickListener(this));

        // Long press on the menu exists only in the LC layout; otherwise the button keeps its
        // default long-click setting.
        if (isLcLayout())
        {
            menuButton.setLongClickable(true);
            menuButton.setOnLongClickListener(new MenuLongClickListener(this));
        }

        CustomButton matcapButton = (CustomButton)findView(ViewIds.matcapButton);

        applyBackground(matcapButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));

        matcapButton.setText(res.getString(StringRes.matcapLabel));

        // The listener is given the resources as well as this screen.
        matcapButton.setOnClickListener(new ResourceClickListener(this, res));

        CustomButton optionButton = (CustomButton)findView(ViewIds.optionButton);

        applyBackground(optionButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), null));

        optionButton.setText(res.getString(StringRes.optionLabel));

        optionButton.setOnClickListener(new OptionClickListener(this));
        
        // Restricted mode disables the mixer, effect edit, timmsr and select view buttons with
        // disabled images. Exit stays active, and the pattern-set view stays active as the add-on
        // button when add-on packs exist. setupExtendedControls is not called in this branch.
        if (AppInfo.restricted)
        {
            // Here the title and common controls are set up before the header buttons; the full
            // branch sets them up after.
            setupTitleView();
            setupCommonControls();
            CustomPaddingButton mixerButton = (CustomPaddingButton)findView(ViewIds.mixerButton);
            // The disabled mixer and effect edit icons use loadIcon with 4, where the enabled
            // versions use loadIconOverlay.
            applyBackground(mixerButton, DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), DrawableFactory.loadIcon(2, "rbutton_cmnland_tmixer.png", 4)));
            setButtonLabel(mixerButton, res.getString(StringRes.mixerLabel));
            mixerButton.setEnabled(false);

            CustomPaddingButton fxEditButton = (CustomPaddingButton)findView(ViewIds.fxEditButton);
            applyBackground(fxEditButton, DrawableFactory.combine(DrawableSource.load("rbutton_disabled_lc.9.png"), DrawableFactory.loadIcon(2, "rbutton_cmnland_tefxedit.png", 4)));
            setButtonLabel(fxEditButton, res.getString(StringRes.fxEditLabel));
            fxEditButton.setEnabled(false);

            CustomPaddingButton timmsrButton = (CustomPaddingButton)findView(ViewIds.timmsrButton);
            applyBackground(timmsrButton, DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_ttimmsr.png", false)));
            setButtonLabel(timmsrButton, res.getString(StringRes.timmsrLabel));
            timmsrButton.setEnabled(false);

            CustomPaddingButton sampleEditButton = (CustomPaddingButton)findView(ViewIds.patternSetButton);
            
            // With add-on packs, the pattern-set view becomes an active add-on pack button;
            // without them, it is disabled.
            if (Capabilities.hasAddOnPacks())
            {
                applyBackground(sampleEditButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_taddonpk.png", false)));
                setButtonLabel(sampleEditButton, res.getString(StringRes.addOnPackLabel));
                sampleEditButton.setTextScaleX(0.95f);
                sampleEditButton.setOnClickListener(new AddOnClickListener(this));
            }
            else
            {
                applyBackground(sampleEditButton, DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tptrnset.png", false)));
                setButtonLabel(sampleEditButton, res.getString(StringRes.patternSetLabel));
                sampleEditButton.setEnabled(false);
            }

            // This is the same view setupExtendedControls would wire. Since that method is skipped
            // in this mode, it is only disabled here.
            CustomPaddingButton loadButton = (CustomPaddingButton)findView(ViewIds.selectViewButton);
            applyBackground(loadButton, DrawableFactory.combine(DrawableSource.load("rbutton_disabled.9.png"), DrawableFactory.loadIcon(2, "rbutton_cmnland_tselectview.png", 4)));
            setButtonLabel(loadButton, res.getString(StringRes.selectViewLabel));
            loadButton.setEnabled(false);

            CustomPaddingButton exitButton = (CustomPaddingButton)findView(ViewIds.exitButton);
            applyBackground(exitButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_texit.png", false)));
            setButtonLabel(exitButton, res.getString(StringRes.exitLabel));
            // Exit gets its listener here because setupExtendedControls is not called in
            // restricted mode.
            exitButton.setOnClickListener(new ExitClickListener(this));
        }
        else
        {
            // In full mode, the mixer, effect edit and timmsr buttons get stateful images and
            // click listeners, and effect edit also gets a long press.
            CustomPaddingButton mixerButton = (CustomPaddingButton)findView(ViewIds.mixerButton);
            applyBackground(mixerButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tmixer.png", false)));
            setButtonLabel(mixerButton, res.getString(StringRes.mixerLabel));
            mixerButton.setOnClickListener(new MixerClickListener(this));
            
            CustomPaddingButton fxEditButton = (CustomPaddingButton)findView(ViewIds.fxEditButton);
            applyBackground(fxEditButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on_lc.9.png", "rbutton_off_lc.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tefxedit.png", false)));
            setButtonLabel(fxEditButton, res.getString(StringRes.fxEditLabel));
            fxEditButton.setOnClickListener(new FxEditClickListener(this));
            fxEditButton.setOnLongClickListener(new FxEditLongClickListener(this));
  
            CustomPaddingButton timmsrButton = (CustomPaddingButton)findView(ViewIds.timmsrButton);
            applyBackground(timmsrButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_ttimmsr.png", false)));
            setButtonLabel(timmsrButton, res.getString(StringRes.timmsrLabel));
            timmsrButton.setOnClickListener(new TimmsrClickListener(this));
            
            CustomPaddingButton sampleEditButton = (CustomPaddingButton)findView(ViewIds.patternSetButton);            
            // Without add-on packs, the button stays the pattern-set button with
            // ClearClickListener; with them, it becomes the add-on button as in restricted mode.
            if (Capabilities.hasAddOnPacks() == false)
            {
                applyBackground(sampleEditButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_tptrnset.png",    false)));
                setButtonLabel(sampleEditButton, res.getString(StringRes.patternSetLabel));
                sampleEditButton.setOnClickListener(new ClearClickListener(this));
            }
            else
            {
                applyBackground(sampleEditButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png", "rbutton_off.9.png", false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_taddonpk.png",    false)));
                setButtonLabel(sampleEditButton, res.getString(StringRes.addOnPackLabel));
                sampleEditButton.setTextScaleX(0.95f);
                sampleEditButton.setOnClickListener(new AddOnClickListener(this));
            }
            
            setupTitleView();
            setupCommonControls();
            // setupExtendedControls wires the select view and exit buttons. The exit button's
            // background and text are applied right after.
            setupExtendedControls();
            CustomPaddingButton exitButton = (CustomPaddingButton)findView(ViewIds.exitButton);
            applyBackground(exitButton, DrawableFactory.combine(DrawableSource.loadStateful("rbutton_on.9.png",  "rbutton_off.9.png",  false), DrawableFactory.loadIconOverlay(2, "rbutton_cmnland_texit.png", false)));
            // Exit text is set with setText here, while the restricted branch uses setButtonLabel.
            exitButton.setText(res.getString(StringRes.exitLabel));
        }
    }

    @Override
    public void release()
    {
        // The superclass releases first. Then the timer, controller and extraHandler are each
        // released only if present.
        super.release();

        if (refreshTimer != null) refreshTimer.cancel();

        if (controller != null) controller.shutdown();

        if (extraHandler != null)
        {
            extraHandler.release();

            // Cleared so that a second release, or a later result callback, does not reach the
            // handler already released.
            extraHandler = null;
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Activity results go only to extraHandler; nothing happens when none is set.
        if (extraHandler != null) extraHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handlePermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // Permission results go to extraHandler first when it is set, then to the superclass in
        // every case.
        if (extraHandler != null) extraHandler.handlePermissionsResult(requestCode, permissions, grantResults);

        super.handlePermissionsResult(requestCode, permissions, grantResults);
    }    
}
