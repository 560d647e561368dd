/*
 * Builds the tabbed effect-selection dialog for a panel and ties its buttons to the mixer's
 * presets. showDialog inflates the layout, creates the dialog with AlertBuilder and keeps it in
 * effectDialog; that field blocks a second dialog while one exists, and dismissDialog closes the
 * dialog through it. Each category binder themes a header view and then calls bindButton once per
 * effect name. bindButton asks the handler's mixer for a preset index and builds the click
 * listener from it. The other helpers are thin wrappers over view flags, display metrics and the
 * page layout's message queue.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.view.CustomButton;

public class BasePanel extends com.jalvilix.gstompercommon.ErrorReporter {
    /**
     * Set only in showDialog; while it is non-null, showDialog returns at once and dismissDialog
     * acts on it. The dismiss listener attached in showDialog receives this panel.
     */
    Dialog effectDialog = null;
    static String sharedName = null;

    public BasePanel(GstomperBaseActivity base, Integer integer) {
        super(base, integer);
    }

    @Override
    public void setupLayout(RelativeLayout rellayout) {
        super.setupLayout(rellayout);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    /** Touch controls: haptic feedback on or off. */
    protected void setupInput(View view, boolean haptic) {
        view.setHapticFeedbackEnabled(haptic);
    }

    /** Views the session redraws (meters, info texts, pad rows): they keep no saved state of their own. */
    protected void prepareView(View view) {
        view.setSaveEnabled(false);
    }

    /** Size of button labels in pixels: 12sp. */
    protected float labelTextSize() {
        return 12 * getResources().getDisplayMetrics().scaledDensity;
    }

    /** Runs the task on the UI thread after the current layout pass. */
    protected void postTask(Runnable task) {
        pageLayout.post(task);
    }

    // Effects the mixer does not know (other than "<none>") are shown as plain text instead of a button.
    void bindButton(View view, int i, String s, AbstractIndexHandler abstractindexhandler) {
        int j = abstractindexhandler.mixer.findPreset(s);
        if (j != -1 || "<none>".equals(s)) {
            CustomButton custombutton = findButton(view, i);
            custombutton.setText(s);
            // The preset index is fixed when the dialog is built, not looked up again when the
            // button is clicked.
            custombutton.setOnClickListener(new EffectSelectListener(this, abstractindexhandler, j));
        } else {
            // No listener is set on this branch, so the effect name is visible but cannot be
            // picked.
            TextView textview = findText(view, i);
            textview.setText(s);
        }
    }

    /**
     * Each category binder first themes the header of the given tab page and then binds its
     * effects in a fixed order. Every call pairs a view id with an effect name, and any name the
     * mixer does not know becomes plain text.
     */
    void bindDynamicsButtons(View view, AbstractIndexHandler abstractindexhandler) {
        applyTheme(view.findViewById(Ids.header));
        getResources();
        bindButton(view, Ids.compressorLimiter, "Compressor/Limiter", abstractindexhandler);
        bindButton(view, Ids.compressorLimiter2, "Compressor/Limiter II", abstractindexhandler);
        bindButton(view, Ids.compressorSimple, "Compressor (simple)", abstractindexhandler);
        bindButton(view, Ids.limiterSimple, "Limiter (simple)", abstractindexhandler);
        bindButton(view, Ids.stereoTool, "Stereo Tool", abstractindexhandler);
        bindButton(view, Ids.gate, "Gate", abstractindexhandler);
        bindButton(view, Ids.transientShaper, "Transient Shaper", abstractindexhandler);
        bindButton(view, Ids.exciter, "Exciter", abstractindexhandler);
        bindButton(view, Ids.bottomBooster, "Bottom Booster", abstractindexhandler);
        bindButton(view, Ids.stereoEnhancer, "Stereo Enhancer", abstractindexhandler);
    }

    void bindDistortionButtons(View view, AbstractIndexHandler abstractindexhandler) {
        applyTheme(view.findViewById(Ids.header));
        getResources();
        bindButton(view, Ids.distortion, "Distortion", abstractindexhandler);
        bindButton(view, Ids.overdrive, "Overdrive", abstractindexhandler);
        bindButton(view, Ids.overdrive2, "Overdrive II", abstractindexhandler);
        bindButton(view, Ids.saturation, "Saturation", abstractindexhandler);
        bindButton(view, Ids.bitCrusher, "Bit Crusher", abstractindexhandler);
        bindButton(view, Ids.waveshaper, "Waveshaper", abstractindexhandler);
        bindButton(view, Ids.benderDistortion, "Bender Distortion", abstractindexhandler);
    }

    void bindDelayButtons(View view, AbstractIndexHandler abstractindexhandler) {
        applyTheme(view.findViewById(Ids.header));
        getResources();
        bindButton(view, Ids.stereoDelay, "Stereo Delay", abstractindexhandler);
        bindButton(view, Ids.singleXDelay, "Single X-Delay", abstractindexhandler);
        bindButton(view, Ids.dualXDelay, "Dual X-Delay", abstractindexhandler);
        bindButton(view, Ids.lfoXDelay, "LFO X-Delay", abstractindexhandler);
        bindButton(view, Ids.reverb, "Reverb", abstractindexhandler);
        bindButton(view, Ids.reverbXLarge, "Reverb (X-Large)", abstractindexhandler);
        bindButton(view, Ids.shortDelay, "Short Delay", abstractindexhandler);
    }

    void bindModButtons(View view, AbstractIndexHandler abstractindexhandler) {
        applyTheme(view.findViewById(Ids.header));
        getResources();
        bindButton(view, Ids.tremolo, "Tremolo", abstractindexhandler);
        bindButton(view, Ids.autoPanner, "Auto Panner", abstractindexhandler);
        bindButton(view, Ids.chorusFlanger, "Chorus/Flanger", abstractindexhandler);
        bindButton(view, Ids.phaser, "Phaser", abstractindexhandler);
        bindButton(view, Ids.staticPhaser, "Static Phaser", abstractindexhandler);
    }

    void bindFilterButtons(View view, AbstractIndexHandler abstractindexhandler) {
        applyTheme(view.findViewById(Ids.header));
        getResources();
        bindButton(view, Ids.lpFilter12, "LP Filter 12dB", abstractindexhandler);
        bindButton(view, Ids.lpFilter24, "LP Filter 24dB", abstractindexhandler);
        bindButton(view, Ids.bpFilter12, "BP Filter 12dB", abstractindexhandler);
        bindButton(view, Ids.moogLpFilter24, "Moog LP Filter 24dB", abstractindexhandler);
        bindButton(view, Ids.equalizer1Band, "Equalizer (1-Band)", abstractindexhandler);
        bindButton(view, Ids.hpFilter12, "HP Filter 12dB", abstractindexhandler);
        bindButton(view, Ids.hpFilter24, "HP Filter 24dB", abstractindexhandler);
        bindButton(view, Ids.notchFilter12, "Notch Filter 12dB", abstractindexhandler);
        bindButton(view, Ids.moogHpFilter24, "Moog HP Filter 24dB", abstractindexhandler);
        bindButton(view, Ids.equalizer2Band, "Equalizer (2-Band)", abstractindexhandler);
    }

    void bindPitchButtons(View view, AbstractIndexHandler abstractindexhandler) {
        applyTheme(view.findViewById(Ids.header));
        getResources();
        bindButton(view, Ids.singlePitchShifter, "Single Pitch Shifter", abstractindexhandler);
        bindButton(view, Ids.dualPitchShifter, "Dual Pitch Shifter", abstractindexhandler);
        bindButton(view, Ids.granulator, "Granulator", abstractindexhandler);
        bindButton(view, Ids.vocoderA, "Vocoder A (8-Band)", abstractindexhandler);
        bindButton(view, Ids.vocoderB, "Vocoder B (8-Band)", abstractindexhandler);
        bindButton(view, Ids.vocoderC, "Vocoder C (8-Band)", abstractindexhandler);
        bindButton(view, Ids.vocoderD, "Vocoder D (8-Band)", abstractindexhandler);
    }

    /**
     * Dismissing fires the dismiss listener set in showDialog. If no dialog has been created yet,
     * this does nothing.
     */
    protected void dismissDialog() {
        if (effectDialog != null) {
            effectDialog.dismiss();
            return;
        } else {
            return;
        }
    }

    /**
     * Passes null as the extra string that both tab listeners receive.
     */
    protected void showDialog(AbstractIndexHandler abstractindexhandler) {
        showDialog(abstractindexhandler, null);
    }

    protected void showDialog(AbstractIndexHandler abstractindexhandler, String s) {
        // A call made while a dialog already exists is ignored, so only one effect dialog can be
        // built at a time.
        if (effectDialog != null) {
            return;
        }
        Resources resources = getResources();
        // The six localized category names are fetched once and passed to both tab listeners in
        // the same order as their matching tab pages.
        String s1 = resources.getString(Strings.dynamics);
        String s2 = resources.getString(Strings.distortion);
        String s3 = resources.getString(Strings.delay);
        String s4 = resources.getString(Strings.modulation);
        String s5 = resources.getString(Strings.filter);
        String s6 = resources.getString(Strings.pitch);
        // Inflated with a null parent because the view goes to the dialog builder below, not into
        // an existing layout.
        View view = LayoutInflater.from(activity).inflate(Layouts.effectSelectDialog, null);
        View view1 = view.findViewById(Ids.dynamicsTab);
        View view2 = view.findViewById(Ids.distortionTab);
        View view3 = view.findViewById(Ids.delayTab);
        View view4 = view.findViewById(Ids.modulationTab);
        View view5 = view.findViewById(Ids.filterTab);
        View view6 = view.findViewById(Ids.pitchTab);
        TabHost tabhost = (TabHost)view.findViewById(android.R.id.tabhost);
        // The change listener gets each category name paired with its page view, plus the handler.
        // It is attached before the dialog exists, so it is already in place when the dialog is
        // shown.
        tabhost.setOnTabChangedListener(new TabChangeListener(this, s, s1, view1, abstractindexhandler, s2, view2, s3, view3, s4, view4, s5, view5, s6, view6));
        // The tabhost and the names go to the show listener, so its work on the tabs waits until
        // the dialog is actually shown.
        Dialog dialog = new AlertBuilder(activity)
                .setOnShowListener(new TabSetupShowListener(this, tabhost, s1, s2, s3, s4, s5, s6, s)).setView(view)
                .create();
        // Assigned before show(), so the guard at the top already sees a dialog while it is
        // showing.
        effectDialog = dialog;
        effectDialog.setOnDismissListener(new DialogDismissListener2(this));
        effectDialog.show();
    }

}
