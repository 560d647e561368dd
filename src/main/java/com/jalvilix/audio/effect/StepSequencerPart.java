/*
 * Runs one sequencer part. It keeps a byte parameter array and a flag array that mirror the host
 * curve (cast to ModeSelector), except that parameter 15 lives locally in rate. applyParams pushes
 * the arrays to the host and storeParams pulls them back, so activation, deactivation, patch
 * switching and preset loading bracket host changes with these two calls. playStep reads one grid
 * cell, sends its per-step overrides, decides from armed, random hits and the cell's mod condition
 * whether to trigger, and queues note events for a NoteDispatcher, carrying lastStep and lastGate
 * between calls. The other methods edit notes at data index 14 in place, using the Track skipped
 * flag as the selection mark and -128 as "no value".
 */
package com.jalvilix.audio.effect;

import com.jalvilix.common.ProgressListener;
import com.jalvilix.audio.NoteDispatcher;
import com.jalvilix.audio.curve.Curve;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.audio.playback.Connectable;
import com.jalvilix.audio.playback.PatchController;
import com.jalvilix.audio.playback.SampleLoader;

import java.util.NoSuchElementException;

public class StepSequencerPart extends EffectModule implements Connectable {
    /**
     * Sample currently connected to this part; getOutput returns it, and connect, loadPatch,
     * attachPatchPlain, switchPatch and commitPendingPatch replace it, while stashPatch leaves it
     * untouched so revertPendingPatch can reload it.
     */
    public SampleInfo patch;

    /**
     * Controller handed to the host on activate; set by the SampleLoader load calls, taken back
     * from the host binding on deactivate and commitPendingPatch, and nulled by releaseController.
     */
    public PatchController controller;
    /** The part's modulation source. */
    public final ModSource source = new ModSource();
    /** Whether the modulation source is switched on (the part's state toggle). */
    public boolean sourceEnabled;

    /**
     * Any value above zero lets playStep add random hits when strike is set; reset and presets 0
     * and 1 put it back to 0, and sendParams sends it as track event 13.
     */
    public int phase = 0;
    /**
     * Sent by sendParams as track event 14, encoded 1 for true and 0 for false; reset and presets
     * 0 and 1 restore it to true.
     */
    public boolean enabled = true;
    /** Set when the part's sample must be loaded again from its file. */
    public boolean needsReload;
    /**
     * Local copy of parameter 15, which never reaches the host through setParam; cycleParams keeps
     * it within 0..7, and obtainNoteEvent picks the note event's division from it.
     */
    public byte rate = 0;
    /** The mixer's values kept on the part: scene parameter 15, output, hold, pitch, level meter. */
    public byte specialParam;
    public byte assignedOutput;
    public boolean holdEnabled;
    public byte pitch;
    public int meterValue;

    /**
     * Set by beginChange and cleared by endChange, so a batch of changes ends in a single host
     * update.
     */
    protected boolean dirty = false;
    /**
     * True from activate until deactivate; while it is false, connect only records its arguments.
     */
    private boolean activated = false;

    /**
     * State carried from one playStep call to the next: lastStep feeds the mod conditions 1 and 2,
     * and lastGate decides the gate of the next random hit.
     */
    boolean lastGate = false, lastStep = false;

    // CONSTRUCTOR

    public StepSequencerPart(int codeNameID, int codePresetPrefixID, Curve host,
            Generator[] generators) {
        super(codeNameID, codePresetPrefixID, 33,14, host, generators);
    }

    /**
     * Marks the part dirty so that the matching endChange updates the host once, however many
     * changes come in between.
     */
    @Override
    public void beginChange() {
        super.beginChange();
        dirty = true;
    }

    /**
     * The flag is cleared before the host update, so a second endChange without a new beginChange
     * skips the update.
     */
    @Override
    public void endChange() {
        super.endChange();
        if (dirty) {
            dirty = false;
            ((ModeSelector)host).update();
        }
    }

    /**
     * Unlike the beginChange/endChange batch, a tempo change is forwarded to the host and applied
     * at once with its own update.
     */
    @Override
    public void setTempo(float rate) {
        super.setTempo(rate);
        ModeSelector stepSequencer = (ModeSelector)host;
        stepSequencer.setTempo(rate);
        stepSequencer.update();
    }

    /**
     * Delegates to the host selector; the part's own arrays are not touched.
     */
    public void refresh() {
        ((ModeSelector)host).refresh();
    }

    /**
     * After the superclass load, presets 0 and 1 also put phase back to 0 and enabled back to
     * true; any other preset keeps the values the part already had.
     */
    @Override
    public void onLoad(int presetNo, boolean restoreArrangement,
            boolean restoreMixer, boolean restoreGenModSels, int[] codePatches) {
        super.onLoad(presetNo, restoreArrangement, restoreMixer, restoreGenModSels, codePatches);
        if (presetNo==0 || presetNo==1) {
            phase = 0;
            enabled = true;
        }
    }

    /**
     * Loads without code patches (null), then sends every parameter with trkNo passed as the sPh
     * argument of sendAllParams.
     */
    public void loadPreset(int presetNo, boolean restoreArrangement,
            boolean restoreMixer, boolean restoreGenModSels, int trkNo) {
        onLoad(presetNo, restoreArrangement, restoreMixer, restoreGenModSels, null);
        sendAllParams(trkNo);
    }

    /**
     * Besides the superclass reset, restores the same two defaults that presets 0 and 1 restore in
     * onLoad.
     */
    @Override
    public void reset() {
        super.reset();
        phase = 0;
        enabled = true;
    }

    /**
     * Precondition: params and flags must both exist, since neither is checked for null here;
     * activate creates them before calling this.
     */
    public void applyParams() {
        // Param 15 is kept locally, all others go to the host
        //
        int c;

        for (c=0; c<paramCount; c++) {
            switch (c) {
                case 15:
                    // Parameter 15 is kept on the part as rate and is never passed to
                    // host.setParam.
                    rate = params[c];
                    break;
                default:
                    host.setParam(c, params[c]);
                    break;
            }
        }

        // Flags are pushed index by index with setModParam; they have no local exception like
        // parameter 15.
        for (c=0; c<flagCount; c++) host.setModParam(c, flags[c]);
    }

    /**
     * Inverse of applyParams, but it skips an array that is still null instead of failing, so it
     * can run before initParams or initModParams.
     */
    public void storeParams() {
        // Param 15 is read locally, all others from the host
        //
        int c;

        if (params!=null) {
            for (c=0; c<paramCount; c++) {
                switch (c) {
                    case 15:
                        params[c] = rate;
                        break;
                    default:
                        params[c] = host.getParam(c);
                        break;
                }
            }
        }
        if (flags!=null) {
            for (c=0; c<flagCount; c++) flags[c] = host.getModParam(c);
        }
    }

    /**
     * Each index from 0 to 32 gets an explicit default; any index above 32 stays at the zero a new
     * array holds. Parameter 9 starts at -1, which is the value cycleParams wraps it back to.
     * Parameter 15 starts at 0, the rate under which obtainNoteEvent sets the event's paramIndex
     * and value to -1.
     */
    public void initParams() {
        // A fresh array is allocated each time. Index 32 is written, so paramCount must be at
        // least 33.
        params = new byte[paramCount];

        params[ 0] =  10;
        params[ 4] = 100;
        params[ 3] =   0;
        params[ 1] =  85;
        params[31] =   0;
        params[27] =  85;
        params[ 5] =   0;
        params[32] =   0;
        params[ 2] =   0;
        params[ 6] =   0;
        params[ 7] =   0;
        params[ 8] =   0;
        params[16] =  50;
        params[ 9] =  -1;
        params[10] =   0;
        params[11] =  50;
        params[12] =  25;
        params[13] =   0;
        params[14] =  60;
        params[15] =   0;
        params[17] =   0;
        params[18] =   0;
        params[19] =   0;
        params[20] =  50;
        params[21] =   0;
        params[22] =   0;
        params[23] = 100;
        params[24] =   0;
        params[25] =   0;
        params[26] =   0;
        params[28] =   0;
        params[29] =  30;
        params[30] =  50;
    }

    /** Sets param id back to the value initParams gives it. */
    public void resetParam(int id) {
        // Works by keeping the live array, building a fresh default array through initParams,
        // copying only entry id across, and putting the live array back. params must already
        // exist, and an id outside 0..paramCount-1 throws ArrayIndexOutOfBoundsException.
        byte[] current = params;
        initParams();
        current[id] = params[id];
        params = current;
    }

    /**
     * Steps every parameter at once by directionFlag, then wraps or bounds each index by its own
     * rule.
     */
    public void cycleParams(int directionFlag) {
        if (params==null) {
            initParams();
        }

        byte newVal;
        for (int c=0; c<paramCount; c++) {
            // The sum is cast to byte, so a step that leaves the byte range wraps before the range
            // checks below run.
            newVal = (byte)(params[c]+directionFlag);
            switch (c) {
                case 6:
                case 8:
                case 13:
                    // These three indexes toggle between 0 and 1; only the upper bound is tested
                    // here.
                    if (newVal>1) newVal = 0;
                    params[c] = newVal;
                    break;
                case 7:
                case 28:
                    // Wraps above 7, for example 7 + 1 = 8 becomes 0.
                    if (newVal>7) newVal = 0;
                    params[c] = newVal;
                    break;
                case 9:
                    // Runs from -1 through 2 and wraps back to -1, for example 2 + 1 = 3 becomes
                    // -1.
                    if (newVal>2) newVal = -1;
                    params[c] = newVal;
                    break;
                case 10:
                    if (newVal>8) newVal = 0;
                    params[c] = newVal;
                    break;
                case 15:
                    // Same 0..7 range that obtainNoteEvent handles for rate.
                    if (newVal>7) newVal = 0;
                    params[c] = newVal;
                    break;
                default:
                    // Values bounce back instead of wrapping: 100 + 1 = 101 is replaced by 100 - 1
                    // = 99. Results below zero clamp to 0.
                    if (newVal>100) newVal = (byte)(params[c]-directionFlag);
                    if (newVal<0) newVal = 0;
                    params[c] = newVal;
                    break;
            }
        }
    }

    public void resetKeepingRates() {
        // Pulls the host values first, so the kept entries are the live ones and not stale array
        // contents. The flags array must already exist, because storeParams skips a null one and
        // flags[7] is read below.
        storeParams();
        byte f16 = params[0];
        byte f10 = params[9];
        byte fsR = params[15];
        byte fF8 = flags[7];

        initParams();
        // Unlike plain initParams, this reset raises parameters 1 and 27 to 100 instead of 85.
        params[1] = 100;
        params[27] = 100;

        // Restore the values we want to keep
        params[0] = f16;
        params[9] = f10;
        params[15] = fsR;
        // Nothing here is pushed to the host; the caller still has to applyParams or activate for
        // the reset to sound.
        initModParams();
        flags[7] = fF8;
    }

    public void resetAll() {
        // Fresh defaults, except parameters 1 and 27 at 100 and parameter 0 at 0 instead of 10; no
        // value from the current state survives.
        initParams(); // Reset Everything
        params[1] = 100;
        params[27] = 100;
        params[0] = 0;
        initModParams();
    }

    /**
     * Replaces the flag array with a new one in which every entry is 0, including any index above
     * 13.
     */
    public void initModParams() {
        // All ModParams
        //
        flags = new byte[flagCount];

        flags[ 0] = 0;
        flags[ 1] = 0;
        flags[ 7] = 0;
        flags[12] = 0;
        flags[ 2] = 0;
        flags[ 3] = 0;
        flags[ 4] = 0;
        flags[ 5] = 0;
        flags[ 6] = 0;
        flags[13] = 0;
        flags[ 9] = 0;
        flags[ 8] = 0;
        flags[10] = 0;
        flags[11] = 0;
    }

    /**
     * Like cycleParams but for flags: each flag steps by directionFlag and then wraps by its own
     * rule.
     */
    public void cycleModParams(int directionFlag) {
        if (flags==null) {
            initModParams();
        }

        int c;
        byte newVal;
        for (c=0; c<flagCount; c++) {
            newVal = (byte)(flags[c]+directionFlag);
            switch (c) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                    // Toggles: 0 + 1 = 1, and 1 + 1 = 2 wraps to 0.
                    if (newVal>1) newVal = 0;
                    flags[c] = newVal;
                    break;
                case 9:
                    // Range 0..6, for example 6 + 1 = 7 becomes 0.
                    if (newVal>6) newVal = 0;
                    flags[c] = newVal;
                    break;
                case 10:
                    // Range 0..2.
                    if (newVal>2) newVal = 0;
                    flags[c] = newVal;
                    break;
                case 13:
                    // Flag 13 is forced to 0 on every cycle, whatever the direction.
                    flags[c] = 0;
                    break;
                default:
                    // Any index above 13 bounces at 100 and clamps at 0, the same as the default
                    // parameter rule.
                    if (newVal>100) newVal = (byte)(flags[c]-directionFlag);
                    if (newVal<0) newVal = 0;
                    flags[c] = newVal;
                    break;
            }
        }
    }

    /**
     * Gives this part's controller back to SampleLoader and drops the reference, so a later
     * activate hands null to the selector unless a patch is loaded again.
     */
    public void releaseController() {
        SampleLoader.release(this);
        controller = null;
    }

    /**
     * Order matters: the host's inputs are sampled first, the arrays are created if missing, the
     * controller is attached or queued, and only then are the parameters applied, so the
     * comparison below sees the effect of applyParams.
     */
    @Override
    public void activate() {
        super.activate();

        ModeSelector selector = (ModeSelector)host;

        // Initial Input States
        int midiKeySyn = ((int)selector.getModParam(8)==1)? 1:0;
        // Snapshot taken before applyParams overwrites host flags; compared with the readings
        // after it to decide whether a full update is needed.
        int vel2ChOff = ((int)selector.getModParam(10)==1)? 1:0;
        float velOffs = selector.getVelocityOffset();

        if (params==null) initParams();
        if (flags==null) initModParams();
        // ParamSender.immediate chooses between attaching the controller now and queueing it on
        // the selector.
        if (ParamSender.immediate) selector.attachController(controller);
        else selector.queueController(controller);
        applyParams();

        // Full update only when these inputs changed
        int newMidiKeySyn = ((int)flags[8]==1)? 1:0;
        // The key-sync reading after the apply comes from the local flags[8], not from the host as
        // before, while flag 10 and the velocity offset are read from the host both times.
        int newVel2ChOff = ((int)selector.getModParam(10)==1)? 1:0;
        float newVelOffs = selector.getVelocityOffset();
        // The velocity offsets are compared with exact float equality, so any change at all
        // counts.
        if (newMidiKeySyn!=midiKeySyn
         || newVel2ChOff!=vel2ChOff
         || newVelOffs!=velOffs) {
            selector.update();
        }

        // Forgets any stashed patch, so commitPendingPatch and revertPendingPatch do nothing until
        // stashPatch runs again.
        pendingPatch = null;
        activated = true;
    }

    @Override
    public void deactivate() {
        super.deactivate();

        // Takes whatever controller the host has bound, which after stashPatch is the pending one,
        // so the next activate reattaches it.
        controller = ((ModeSelector)host).binding.controller;

        // Saves the host values into the arrays so that the next activate can apply them again.
        storeParams();

        // Once not activated, connect() only records the controller and patch without activating.
        activated = false;
    }

    /**
     * Always records the controller and patch; an already active part activates again so the
     * selector picks up the new controller with the current parameters.
     */
    @Override
    public void connect(PatchController controller, SampleInfo newPatch) {
        this.controller = controller;
        patch = newPatch;

        if (activated) {
            activate();
        }
    }

    @Override
    public SampleInfo getOutput() {
        return patch;
    }

    /**
     * Loads through SampleLoader with its boolean argument true and the given listener; unlike
     * switchPatch it neither saves parameters nor activates.
     */
    public void loadPatch(SampleInfo newPatch, ProgressListener progressListener) {
        controller = SampleLoader.load(this, newPatch, true, progressListener);
        patch = newPatch;
    }

    /**
     * Same as loadPatch but with the boolean argument false and no progress listener.
     */
    public void attachPatchPlain(SampleInfo newPatch) {
        controller = SampleLoader.load(this, newPatch, false, null);
        patch = newPatch;
    }

    /**
     * Saves host values and pulls each channel's state from the mixer before loading, so the
     * closing activate reapplies them onto the new controller.
     */
    public void switchPatch(SampleInfo newPatch, ProgressListener progressListener) {
        storeParams();
        for (EffectChannel channel:channels) channel.pullFromMixer();
        controller = SampleLoader.load(this, newPatch, false, progressListener);
        patch = newPatch;
        activate();
    }

    /**
     * With a donor, the arrays are cloned so later edits on either part don't affect the other; a
     * donor array that is null is replaced by fresh defaults. A null donor means full defaults
     * through initAllParams.
     */
    public void copyParamsFrom(StepSequencerPart donorCurve, boolean sync, int trkNo) {
        if (donorCurve==null) initAllParams(sync,trkNo);
        else {
            if (donorCurve.params!=null) params = donorCurve.params.clone();
            else initParams();

            if (donorCurve.flags!=null) flags = donorCurve.flags.clone();
            else initModParams();

            // With sync set, the copied values are applied to the host and then sent for track
            // trkNo; without it they only sit in the arrays.
            if (sync) {
                activate();
                sendAllParams(trkNo);
            }
        }
    }

    /**
     * Rebuilds both arrays from defaults; with sync set they are applied through activate and sent
     * for trkNo.
     */
    public void initAllParams(boolean sync, int trkNo) {
        initParams();
        initModParams();
        if (sync) {
            activate();
            sendAllParams(trkNo);
        }
    }

    /**
     * Non-null only between stashPatch and commitPendingPatch, revertPendingPatch or activate.
     */
    private SampleInfo pendingPatch;

    // Temporarily maps a patch until it is committed or unmapped
    public void stashPatch(SampleInfo newPatch, ProgressListener progressListener) {
        // Saves host values, binds the pending controller on the host and then applies them again,
        // so the trial patch plays with the same parameters. The controller and patch fields keep
        // the committed state.
        storeParams();
        ((ModeSelector)host).binding.controller = SampleLoader.loadPending(this, newPatch, false, true, progressListener);
        applyParams();
        pendingPatch = newPatch;
    }

    // Restores the previous patch after a temporary mapping
    public void revertPendingPatch() {
        // Does nothing without a stash. Otherwise it discards the pending load and rebinds the
        // host to a fresh load of the committed patch, carrying the parameters across with the
        // same store/apply pair; the controller field itself is not reassigned.
        if (pendingPatch!=null) {
            storeParams();
            SampleLoader.discardPending();
            ((ModeSelector)host).binding.controller = SampleLoader.load(this, patch, false, null);
            applyParams();
            pendingPatch = null;
        }
    }

    public void commitPendingPatch() {
        // Adopts the stashed patch and the controller now bound on the host, then tells
        // SampleLoader to keep the pending load.
        if (pendingPatch!=null) {
            patch = pendingPatch;
            pendingPatch = null;
            controller = ((ModeSelector)host).binding.controller;
            SampleLoader.commitPending();
        }
    }

    @Override
    public String getDisplayName() {
        // When not pending, the sample's name; a part without a sample (the empty default set) has none.
        if (!pending) {
            // A part with no sample shows an empty name instead of failing on null.
            return patch == null ? "" : patch.name;
        } else {
            // While pending, a bracketed MIDI label with thin spaces around the word is shown
            // instead of a sample name.
            return "[\u2009MIDI\u2009]";
        }
    }

    /**
     * Applies the values for one grid cell: computeTrackValue derives each entry, and -128 means
     * no value, so that entry is left alone. The limit argument is passed to sendParam in the
     * track position.
     */
    void applyStepParams(int steps, int subdivisions, int phrPh, int trkNo, int limit) {
        byte newValue;
        Track track = grid[steps][subdivisions];
        byte[] data = track.data;
        int c = data.length;
        for (int p=0; p<c; p++) {
            newValue = computeTrackValue(p,steps,subdivisions,phrPh,trkNo);
            if (newValue!=-128) {
                // Parameter 15 updates the local rate; every other index goes to the host.
                if (p==15) rate = newValue;
                else host.setParam(p, newValue);
                // The note (14) is applied but not sent
                if (p!=14) AudioEngine.paramSender.sendParam(limit,p,newValue,steps,subdivisions,false);
            }
        }
        // Each effect channel then applies the same cell, with its index as an extra argument.
        c = channels.length;
        for (int s=0; s<c; s++) channels[s].applyStepParams(steps,subdivisions,phrPh,trkNo,s,limit);
    }

    /**
     * Passing -1 for both the step and the subdivision sends every value without a grid position.
     */
    public void sendAllParams(int sPh) {
        sendParams(-1,-1,sPh);
    }

    /**
     * Sends the whole state of the part: parameters, flags, the track events and then each
     * channel's own parameters.
     */
    void sendParams(int steps, int subdivisions, int sPh) {
        Curve c = host;
        ParamSender sender = AudioEngine.paramSender;
        int q = paramCount;
        for (int p=0; p<q; p++) {
            switch (p) {
                // Parameter 14 (the note) is never sent here.
                case 14:
                    break;
                case 15:
                    // Parameter 15 is sent from the local rate, since the host does not hold it.
                    sender.sendParam(sPh,p,rate,steps,subdivisions,true);
                    break;
                default:
                    sender.sendParam(sPh,p,c.getParam(p),steps,subdivisions,true);
                    break;
            }
        }
        q = flagCount;
        for (int l=0; l<q; l++) {
            sender.sendModParam(sPh, l, c.getModParam(l), steps, subdivisions, true);
        }
        // Track events are numbered 13 for phase, 14 for enabled, 27 for muted, 29 for soloed and
        // 28 for locked, with the booleans sent as 1 or 0.
        sender.sendTrackEvent(sPh,13,(byte)phase,steps,subdivisions,true);
        byte flag = (byte)(enabled?1:0);
        sender.sendTrackEvent(sPh,14,flag,steps,subdivisions,true);
        flag = (byte)(muted?1:0);
        sender.sendTrackEvent(sPh,27,flag,steps,subdivisions,true);
        flag = (byte)(soloed?1:0);
        sender.sendTrackEvent(sPh,29,flag,steps,subdivisions,true);
        flag = (byte)(locked?1:0);
        sender.sendTrackEvent(sPh,28,flag,steps,subdivisions,true);
        int length = channels.length;
        for (int s=0; s<length; s++) {
            channels[s].sendParams(steps,subdivisions,s,sPh);
        }
    }

    /**
     * Randomizes notes and/or armed and tied states for rows of the grid. Normally every row from
     * 0 to steps-1 is processed; with randomizeOnlyTrack only the row chosenTrack is, and that row
     * is then copied to the others.
     */
    public void randomize(int steps, int subdivisions, int trkNo, boolean overwriteBeats,
            boolean overwriteVeloVariance, boolean randomizeOnlyTrack,
            int chosenTrack, boolean[] multiSelection) {
        // Run counters are shared across all steps
        int nRun = 0, nRollRun = 0;
        // Together with the next value this picks the row range, for example 1 row starting at
        // chosenTrack, or steps rows starting at 0.
        int nOverwrite = randomizeOnlyTrack? 1 : steps;
        int firstOverwrite = randomizeOnlyTrack? chosenTrack : 0;
        boolean bSel;

        for (int s=firstOverwrite; s<firstOverwrite+nOverwrite; s++) {
            for (int sub=0; sub<subdivisions; sub++) {
                // Note Position
                if (overwriteVeloVariance) {
                    byte b = (byte)(random.nextInt(12)+(trkNo+1)*12);
                    grid[s][sub].data[14] = b;
                }

                // Beat Presence with Run Control
                if (overwriteBeats) {
                    bSel = random.nextBoolean();
                    if (!bSel) nRun++;
                    for (; !bSel && nRun<1; nRun++) {
                        bSel = random.nextBoolean();
                        if (bSel) break;
                    }
                    if (!bSel) nRun = 0;
                    grid[s][sub].armed = bSel;

                    if (bSel) {
                        grid[s][sub].resetVelocity();
                        // Gate with Run Control
                        bSel = random.nextBoolean();
                        // The tie counter carries across cells. From 0, a tie needs two true draws
                        // in a row; if the second draw is false, nRollRun stays at 1, so the next
                        // armed cell ties on a single true draw, and any tie resets the counter to
                        // 0.
                        if (bSel) nRollRun++;
                        for (; bSel && nRollRun<2; nRollRun++) {
                            bSel = random.nextBoolean();
                            if (!bSel) break;
                        }
                        if (bSel) nRollRun = 0;
                        grid[s][sub].tied = bSel;
                    } else {
                        // Unarmed cells also get their velocity reset and lose any tie.
                        grid[s][sub].resetVelocity();
                        grid[s][sub].tied = false;
                    }
                }
            }
        }

        // The row range was limited to chosenTrack above, so its result is spread using
        // multiSelection.
        if (randomizeOnlyTrack) {
            copyPageToOthers(chosenTrack, steps, -1, multiSelection);
        }
    }

    /**
     * Nudges the velocity of each armed cell by a random offset in -strength..strength and returns
     * whether any cell was armed. A negative strength makes the bound of nextInt zero or less,
     * which throws IllegalArgumentException; a strength of 0 leaves velocities unchanged.
     */
    public boolean randomizeVelocities(int steps, int subdivisions, int strength) {
        boolean res = false;
        int newValue; byte ov;
        Track track;
        for (int s=0; s<steps; s++) {
            for (int p=0; p<subdivisions; p++) {
                track = grid[s][p];
                if (track.armed) {
                    ov = track.velocity;
                    int i = random.nextInt(strength*2+1)-strength;
                    // At a boundary the offset is turned around and halved: with velocity 127 and
                    // i = 6, i becomes -3 and the result is 124.
                    if ((ov==127 && i>0) || (ov==1 && i<0)) i=-i/2;
                    newValue = (i+ov);
                    // Clamped to 1..127, so velocity never reaches 0.
                    if (newValue>127) newValue=127; else if (newValue<1) newValue=1;
                    track.velocity = (byte)newValue;
                    res = true;
                }
            }
        }
        return res;
    }

    /**
     * shapeOnly and the sign of the note value decide between full velocity (127) and a scaled
     * one. The value is at least 0 with shapeOnly, or below 0 without it, for full velocity.
     * Otherwise a scale of 0.5 gives (int)(63.5 + 0.5) = 64.
     */
    int computeVelocity(boolean shapeOnly, byte customNote) {
        int velo;
        // Without a custom note the host's param 0 decides
        if (customNote==-128) {
            byte p0 = host.getParam(0);
            if ((p0>=0 && shapeOnly) || (p0<0 && !shapeOnly)) velo = 127;
            else velo = (int)(((ModeSelector)host).velocityScale*127.0f+0.5f);
        } else {
            if ((customNote>=0 && shapeOnly) || (customNote<0 && !shapeOnly)) velo = 127;
            else velo = (int)(((ModeSelector)host).getModParam(customNote)*127.0f+0.5f);
        }
        return velo;
    }

    /**
     * Picks the note from the cell's override or, when it holds -128, from host parameter 14, then
     * sends it for trkNo.
     */
    void dispatchNote(byte customNote, boolean gate, byte nVal, byte baseVelocity,
            int trkNo, int s, int p, boolean clientMidiPlaying) {
        // Mixes and Calculates Velocity
        byte note = (customNote!=-128)? customNote:host.getParam(14);
        // Averages the computed and the base velocity, for example (127 + 100) / 2 = 113; the
        // result can't exceed 127.
        byte velocity = (byte)((computeVelocity(gate,nVal)+baseVelocity)/2);
        AudioEngine.paramSender.sendNote(trkNo, note, velocity, s, p, clientMidiPlaying);
    }

    /**
     * Plays one cell: overrides first, then the trigger decision, then the effect channels.
     * restartPool chooses between resetting and rewinding the event pool, and this happens before
     * the bounds checks, so it still runs for an out-of-range cell.
     */
    void playStep(NoteDispatcher d, int s, int p, boolean strike, boolean play, boolean restartPool,
            int phrLi, int phrPh, boolean forceTrigger, int trkNo, boolean clientMidiPlaying) {
        // The event pool is reset or rewound before anything else, even when the cell turns out to
        // be out of range.
        if (restartPool) eventPool.reset();
        else eventPool.rewind();
        // Out-of-range or missing cells return quietly, skipping the channels as well.
        if (s<0 || s>=grid.length) return;
        Track[] row = grid[s];
        if (row==null) return; // Valid Check
        if (p<0 || p>=row.length) return;
        Track track = row[p];
        byte[] data = track.data;
        int dL = data.length;
        // nVal keeps the cell's parameter 0 override and nV its note (index 14); both stay at -128
        // when the cell has no value for them.
        byte nVal = -128, nV = -128;
        ParamSender sender = AudioEngine.paramSender;
        for (int pr=0; pr<dL; pr++) {
            byte displacedQuant = data[pr];
            if (displacedQuant!=-128) {
                // Parameter 15 updates rate and is sent, but gets no parameter event, unlike the
                // other indexes.
                if (pr==15) {
                    rate = displacedQuant;
                    sender.sendParam(trkNo,pr,displacedQuant,s,p,clientMidiPlaying);
                } else {
                    switch (pr) {
                        case 0:
                            nVal = displacedQuant;
                            sender.sendParam(trkNo,pr,displacedQuant,s,p,clientMidiPlaying);
                            break;
                        case 14:
                            nV = displacedQuant;
                            break;
                        default:
                            sender.sendParam(trkNo,pr,displacedQuant,s,p,clientMidiPlaying);
                            break;
                    }
                    // Dispatch Param Change Events - Except for param 15
                    ParamEvent event = (ParamEvent)eventPool.obtain();
                    // A null from the pool means it is out of events; the change is still sent but
                    // not queued.
                    if (event!=null) {
                        event.type = 3;
                        event.paramIndex = pr;
                        event.value = displacedQuant;
                        event.track = host.id;
                        d.eventQueue.add(event);
                    }
                }
            }
        }

        if (play) {
            // A forced trigger ignores armed, random hits and the mod condition, plays at velocity
            // 127 with the cell's tie as gate, and gives the event a duration of 0. lastStep is
            // not changed on this path.
            if (forceTrigger) {
                ParamEvent event = obtainNoteEvent(phrLi, trkNo, (byte)127);

                // The event is obtained before the note is sent, so its track is marked on the
                // monitor first.
                dispatchNote(nV, track.tied, nVal, (byte)127,
                        trkNo, s, p, clientMidiPlaying);
                lastGate = track.tied;

                if (event!=null) {
                    event.gate = lastGate;
                    event.duration = 0;
                    d.eventQueue.add(event);
                }
            } else {
                boolean randomHit = false;
                if (phase>0 && strike) {
                    randomHit = random.nextBoolean();
                }

                // The XOR lets a random hit sound an unarmed cell but silence an armed one; when
                // both are false the cell is skipped without touching lastStep.
                if (track.armed^randomHit) {
                    boolean trigger = randomHit;

                    if (!randomHit) {
                        switch (track.mod) {
                            // Conditions by mod value: 0 always; 1 if the previous decided cell
                            // triggered and 2 if it did not; 3 only on cycle 0 and 4 on later
                            // cycles; 5 to 23 by chance, (mod - 4) × 5 percent; 24 to 58 by
                            // cycleCount modulo 2 to 8, for example mod 27 triggers on cycles 1,
                            // 4, 7 and so on; anything else always.
                            case 0:
                                trigger = true;
                                break;

                            case 1:
                                trigger = lastStep;
                                break;

                            case 2:
                                trigger = !lastStep;
                                break;

                            case 3:
                                trigger = (sender.cycleCount==0);
                                break;

                            case 4:
                                trigger = (sender.cycleCount>0);
                                break;

                            case 5:
                                trigger = (random.nextFloat()<0.05f);
                                break;

                            case 6:
                                trigger = (random.nextFloat()<0.10f);
                                break;

                            case 7:
                                trigger = (random.nextFloat()<0.15f);
                                break;

                            case 8:
                                trigger = (random.nextFloat()<0.20f);
                                break;

                            case 9:
                                trigger = (random.nextFloat()<0.25f);
                                break;

                            case 10:
                                trigger = (random.nextFloat()<0.30f);
                                break;

                            case 11:
                                trigger = (random.nextFloat()<0.35f);
                                break;

                            case 12:
                                trigger = (random.nextFloat()<0.40f);
                                break;

                            case 13:
                                trigger = (random.nextFloat()<0.45f);
                                break;

                            case 14:
                                trigger = (random.nextFloat()<0.50f);
                                break;

                            case 15:
                                trigger = (random.nextFloat()<0.55f);
                                break;

                            case 16:
                                trigger = (random.nextFloat()<0.60f);
                                break;

                            case 17:
                                trigger = (random.nextFloat()<0.65f);
                                break;

                            case 18:
                                trigger = (random.nextFloat()<0.70f);
                                break;

                            case 19:
                                trigger = (random.nextFloat()<0.75f);
                                break;

                            case 20:
                                trigger = (random.nextFloat()<0.80f);
                                break;

                            case 21:
                                trigger = (random.nextFloat()<0.85f);
                                break;

                            case 22:
                                trigger = (random.nextFloat()<0.90f);
                                break;

                            case 23:
                                trigger = (random.nextFloat()<0.95f);
                                break;

                            case 24:
                                trigger = (sender.cycleCount%2==0);
                                break;

                            case 25:
                                trigger = (sender.cycleCount%2==1);
                                break;

                            case 26:
                                trigger = (sender.cycleCount%3==0);
                                break;

                            case 27:
                                trigger = (sender.cycleCount%3==1);
                                break;

                            case 28:
                                trigger = (sender.cycleCount%3==2);
                                break;

                            case 29:
                                trigger = (sender.cycleCount%4==0);
                                break;

                            case 30:
                                trigger = (sender.cycleCount%4==1);
                                break;

                            case 31:
                                trigger = (sender.cycleCount%4==2);
                                break;

                            case 32:
                                trigger = (sender.cycleCount%4==3);
                                break;

                            case 33:
                                trigger = (sender.cycleCount%5==0);
                                break;

                            case 34:
                                trigger = (sender.cycleCount%5==1);
                                break;

                            case 35:
                                trigger = (sender.cycleCount%5==2);
                                break;

                            case 36:
                                trigger = (sender.cycleCount%5==3);
                                break;

                            case 37:
                                trigger = (sender.cycleCount%5==4);
                                break;

                            case 38:
                                trigger = (sender.cycleCount%6==0);
                                break;

                            case 39:
                                trigger = (sender.cycleCount%6==1);
                                break;

                            case 40:
                                trigger = (sender.cycleCount%6==2);
                                break;

                            case 41:
                                trigger = (sender.cycleCount%6==3);
                                break;

                            case 42:
                                trigger = (sender.cycleCount%6==4);
                                break;

                            case 43:
                                trigger = (sender.cycleCount%6==5);
                                break;

                            case 44:
                                trigger = (sender.cycleCount%7==0);
                                break;

                            case 45:
                                trigger = (sender.cycleCount%7==1);
                                break;

                            case 46:
                                trigger = (sender.cycleCount%7==2);
                                break;

                            case 47:
                                trigger = (sender.cycleCount%7==3);
                                break;

                            case 48:
                                trigger = (sender.cycleCount%7==4);
                                break;

                            case 49:
                                trigger = (sender.cycleCount%7==5);
                                break;

                            case 50:
                                trigger = (sender.cycleCount%7==6);
                                break;

                            case 51:
                                trigger = (sender.cycleCount%8==0);
                                break;

                            case 52:
                                trigger = (sender.cycleCount%8==1);
                                break;

                            case 53:
                                trigger = (sender.cycleCount%8==2);
                                break;

                            case 54:
                                trigger = (sender.cycleCount%8==3);
                                break;

                            case 55:
                                trigger = (sender.cycleCount%8==4);
                                break;

                            case 56:
                                trigger = (sender.cycleCount%8==5);
                                break;

                            case 57:
                                trigger = (sender.cycleCount%8==6);
                                break;

                            case 58:
                                trigger = (sender.cycleCount%8==7);
                                break;

                            default:
                                trigger = true;
                                break;
                        }
                    }

                    // A random hit always triggers, since trigger starts as randomHit.
                    lastStep = trigger;
                    if (trigger) {
                        ParamEvent event = obtainNoteEvent(phrLi, trkNo, track.velocity);

                        // Random hits never gate twice in a row: after a gated hit the gate is
                        // off, otherwise it is a coin flip. Normal hits take the gate from the
                        // cell's tie.
                        if (randomHit) {
                            if (lastGate) {
                                lastGate = false;
                            } else {
                                lastGate = random.nextBoolean();
                            }
                        } else {
                            lastGate = track.tied;
                        }
                        dispatchNote(nV, lastGate, nVal, track.velocity,
                                trkNo, s, p, clientMidiPlaying);
                        if (event!=null) {
                            event.gate = lastGate;
                            // The duration comes from the cell's pan value together with phrPh.
                            event.duration = computeDuration(track.pan, phrPh);
                            d.eventQueue.add(event);
                        }
                    }
                }
            }
        }

        // Channels play for every valid cell, whether or not play was set or a note fired.
        int c = channels.length;
        for (int s1=0; s1<c; s1++) {
            channels[s1].playStep(d,s,p,restartPool,s1,trkNo,clientMidiPlaying);
        }
    }

    /**
     * Builds a note event with duration 0 outside playStep. With strike the pool is rewound first,
     * and a NoSuchElementException thrown while obtaining turns into a null return.
     */
    public ParamEvent createNoteEvent(boolean strike, int phrLi, int trkNo, byte nQ) {
        final ParamEvent audioEvent;

        if (strike) {
            eventPool.rewind();
        }

        // Event States Relating to Note Play
        try {
            audioEvent = obtainNoteEvent(phrLi, trkNo, nQ);
        } catch (NoSuchElementException ignored) {
            return null;
        }

        if (audioEvent!=null) audioEvent.duration = 0;

        return audioEvent;
    }

    /**
     * The track is marked on the monitor even when the part is pending and no event is returned.
     */
    private ParamEvent obtainNoteEvent(int phrLi, int trkNo, byte nQ) {
        AudioEngine.paramSender.monitor.markTrack(trkNo);
        ParamEvent audioEvent;
        if (!pending) {
            audioEvent = (ParamEvent)eventPool.obtain();
            if (audioEvent==null) return null;

            audioEvent.type = 0;
            audioEvent.track = host.id;
            audioEvent.secondaryValue = nQ;

            // Rate chooses the divisor of phrLi and the value code: 1→/2 value 1, 2→/4 value 3,
            // 3→/3 value 2, 4→/5, 5→/6, 6→/7 and 7→/8, with value equal to the rate from 4 up. For
            // example rate 2 with phrLi 10 gives paramIndex 2 and value 3. A rate outside 0..7
            // leaves both fields unassigned here.
            switch (rate) {
                case 0:
                    audioEvent.paramIndex = -1;
                    audioEvent.value = -1;
                    break;

                case 1:
                    audioEvent.paramIndex = phrLi/2;
                    audioEvent.value = 1;
                    break;

                case 2:
                    audioEvent.paramIndex = phrLi/4;
                    audioEvent.value = 3;
                    break;

                case 3:
                    audioEvent.paramIndex = phrLi/3;
                    audioEvent.value = 2;
                    break;

                case 4:
                    audioEvent.paramIndex = phrLi/5;
                    audioEvent.value = 4;
                    break;

                case 5:
                    audioEvent.paramIndex = phrLi/6;
                    audioEvent.value = 5;
                    break;

                case 6:
                    audioEvent.paramIndex = phrLi/7;
                    audioEvent.value = 6;
                    break;

                case 7:
                    audioEvent.paramIndex = phrLi/8;
                    audioEvent.value = 7;
                    break;
            }
        } else {
            audioEvent = null;
        }
        return audioEvent;
    }

    /**
     * Highest note among the cells in range, or among marked (skipped) cells only when
     * selectedOnly is set; cells holding -128 never win. With no note set, host parameter 14 is
     * returned.
     */
    public byte getHighestNote(int steps, int subdivisions, boolean selectedOnly) {
        byte vel, chVel = -128;

        Track track;
        for (int s=0; s<steps; s++) {
            for (int p=0; p<subdivisions; p++) {
                track = grid[s][p];
                if (!selectedOnly || track.skipped) {
                    vel = track.data[14];
                    if (chVel==-128 || (vel!=-128 && vel>chVel)) chVel = vel;
                }
            }
        }
        if (chVel==-128) chVel = host.getParam(14);

        return chVel;
    }

    /**
     * Adds add to every set note in range (marked cells only with selectedOnly). The byte cast
     * wraps a note pushed past 127, for example 120 + 12 becomes -124.
     */
    public void transposeUp(int steps, int subdivisions, boolean selectedOnly, int add) {
        byte velShape;
        Track track;
        int c;
        for (int s=0; s<steps; s++) {
            for (int p=0; p<subdivisions; p++) {
                velShape = grid[s][p].data[14];
                if (velShape!=-128) {
                    track = grid[s][p];
                    if (!selectedOnly || track.skipped) {
                        c = velShape+add;
                        track.data[14] = (byte)c;
                    }
                }
            }
        }
        c = host.getParam(14);
        // The host's default note moves only while it is below 108, for example 107 + 12 = 119;
        // the cell notes have no such limit.
        if (c<108) {
            host.setParam(14, (byte)(c+add));
        }
    }

    /**
     * Moves the content of pasteTrack (the source) into track (the destination). With
     * selectedStepsOnly an unmarked source leaves both cells untouched. The note and the mark
     * always move and are cleared from the source; the trigger fields move only with withTriggers.
     */
    private static void moveStep(Track pasteTrack, Track track, boolean withTriggers, boolean selectedStepsOnly) {
        if (selectedStepsOnly && !pasteTrack.skipped) return;

        // The destination's slot is saved before it is overwritten.
        track.saveSlot();
        // Notes are always moved, trigger data only when requested
        track.data[14] = pasteTrack.data[14]; // Note

        pasteTrack.clearParam(14);
        track.skipped = pasteTrack.skipped;
        pasteTrack.skipped = false;
        // Trigger state is saved on the destination, copied from the source, and the source's step
        // is then cleared.
        if (withTriggers) {
            track.saveState();
            track.armed = pasteTrack.armed;
            track.tied = pasteTrack.tied;
            track.velocity = pasteTrack.velocity;
            track.pan = pasteTrack.pan;
            track.mod = pasteTrack.mod;
            pasteTrack.clearStep(-1);
        }
    }

    /**
     * Clears the note and the mark, and with withTriggers the trigger state too; with
     * selectedStepsOnly an unmarked cell is left as it is.
     */
    private static void clearStep(Track track, boolean withTriggers, boolean selectedStepsOnly) {
        if (selectedStepsOnly && !track.skipped) return;

        track.clearParam(14);
        track.skipped = false;
        if (withTriggers) {
            track.clearStep(-1);
        }
    }

    /**
     * Calls resetAll on every cell in range, with no selection filter.
     */
    public void resetSteps(int steps, int subdivisions) {
        Track track;
        for (int s=0; s<steps; s++) {
            for (int p=0; p<subdivisions; p++) {
                track = grid[s][p];
                track.resetAll();
            }
        }
    }

    /**
     * Applies clearStep to the first strokeCount cells of a row.
     */
    private static void clearSteps(Track[] strokes, int strokeCount, boolean withTriggers, boolean selectedStepsOnly) {
        for (int i=0; i<strokeCount; i++) {
            clearStep(strokes[i], withTriggers, selectedStepsOnly);
        }
    }

    /**
     * Rotates cells by one place forward in row-major order: the last cell is copied and cleared,
     * each earlier cell moves to the next slot, and the copy goes to [0][0]. For a 2×2 grid:
     * [1][1] saved, [1][0]→[1][1], [0][1]→[1][0], [0][0]→[0][1], saved→[0][0]. It needs at least
     * one cell, or pasteTrack stays null.
     */
    public void shiftStepsForward(int steps, int subdivisions, boolean withTriggers, boolean selectedStepsOnly) {
        Track pasteTrack = null;

        // Rotate Right
        int pasteS;

        // Walking backwards means each destination has already been emptied before a cell moves
        // into it.
        for (int i=steps-1; i>=0; i--) {
            pasteS = i;
            for (int c=subdivisions-1; c>=0; c--) {
                if (pasteTrack==null) {
                    pasteTrack = grid[i][c].copy();
                    clearStep(grid[i][c], withTriggers, selectedStepsOnly);
                } else {
                    if (c<subdivisions-1) {
                        moveStep(grid[i][c], grid[pasteS][c + 1], withTriggers, selectedStepsOnly);
                    } else {
                        moveStep(grid[i][c], grid[pasteS+1][0], withTriggers, selectedStepsOnly);
                    }
                }
            }
        }

        // Now Paste the Pasted Step on Top
        moveStep(pasteTrack, grid[0][0], withTriggers, selectedStepsOnly);
    }

    /**
     * Rotates whole rows forward: the last row is cloned and cleared, each earlier row moves down
     * one index, and the clone fills row 0.
     */
    public void shiftRowsForward(int nSteps, int subdivisions, boolean withTriggers, boolean selectedStepsOnly) {
        Track[] pasteStroke = null;

        // Cycle Strokes Up by One
        int pasteS;

        // Descending order, so row i+1 is already free when row i moves into it.
        for (int i=nSteps-1; i>=0; i--) {
            pasteS = i;
            if (pasteStroke==null) {
                pasteStroke = cloneLanes(grid[i],subdivisions);
                clearSteps(grid[i],subdivisions,withTriggers,selectedStepsOnly);
            } else {
                for (int c=0; c<subdivisions; c++) {
                    moveStep(grid[pasteS][c], grid[pasteS + 1][c], withTriggers, selectedStepsOnly);
                }
            }
        }

        for (int c=0; c<subdivisions; c++) {
            moveStep(pasteStroke[c], grid[0][c], withTriggers, selectedStepsOnly);
        }
    }

    /**
     * Mirror of getHighestNote: lowest set note in range, falling back to host parameter 14 when
     * there is none.
     */
    public byte getLowestNote(int steps, int subdivisions, boolean selectedOnly) {
        byte vel, minVel = -128;

        Track track;
        for (int s=0; s<steps; s++) {
            for (int p=0; p<subdivisions; p++) {
                track = grid[s][p];
                if (!selectedOnly || track.skipped) {
                    vel = track.data[14];
                    if (minVel==-128 || (vel!=-128 && vel<minVel)) minVel = vel;
                }
            }
        }
        if (minVel==-128) minVel = host.getParam(14);
        return minVel;
    }

    /**
     * Subtracts minus from every set note in range; the byte cast wraps below -128 in the same way
     * as transposeUp does above 127.
     */
    public void transposeDown(int steps, int subdivisions, boolean selectedOnly, int minus) {
        byte velShape;
        Track track;
        int c;
        for (int s=0; s<steps; s++) {
            for (int p=0; p<subdivisions; p++) {
                velShape = grid[s][p].data[14];
                if (velShape!=-128) {
                    track = grid[s][p];
                    if (!selectedOnly || track.skipped) {
                        c = velShape-minus;
                        track.data[14] = (byte)c;
                    }
                }
            }
        }
        c = host.getParam(14);
        // The host's default note moves down only while it is above 12.
        if (c>12) {
            host.setParam(14, (byte)(c-minus));
        }
    }

    public void shiftStepsBack(int steps, int subdivisions, boolean withTriggers, boolean selectedStepsOnly) {
        // Rotate Left
        Track pasteTrack = null;

        // Rotates left: [0][0] is copied and cleared, each later cell moves to the slot before it,
        // crossing into the last column of the previous row at column 0, and the copy goes to the
        // last cell.
        for (int s=0; s<steps; s++) {
            for (int p=0; p<subdivisions; p++) {
                if (pasteTrack==null) {
                    pasteTrack = grid[s][p].copy();
                    clearStep(grid[s][p], withTriggers, selectedStepsOnly);
                } else {
                    if (p>0) {
                        moveStep(grid[s][p], grid[s][p-1], withTriggers, selectedStepsOnly);
                    } else {
                        moveStep(grid[s][p], grid[s - 1][subdivisions - 1], withTriggers, selectedStepsOnly);
                    }
                }
            }
        }

        // Now Paste the Pasted Step on Top
        int pasteS = steps-1;
        // Same non-empty-grid requirement as shiftStepsForward.
        int pasteP = subdivisions-1;
        moveStep(pasteTrack, grid[pasteS][pasteP], withTriggers, selectedStepsOnly);
    }

    /**
     * Rotates whole rows back: row 0 is cloned and cleared, each later row moves up one index, and
     * the clone fills the last row.
     */
    public void shiftRowsBack(int steps, int subdivisions, boolean withTriggers, boolean selectedStepsOnly) {
        Track[] pasteStroke = null;

        // Cycle Strokes Down by One
        int pasteS;

        for (int i=0; i<steps; i++) {
            pasteS = i;
            if (pasteStroke==null) {
                pasteStroke = cloneLanes(grid[i],subdivisions);
                clearSteps(grid[i],subdivisions,withTriggers,selectedStepsOnly);
            } else {
                for (int c=0; c<subdivisions; c++) {
                    moveStep(grid[pasteS][c], grid[pasteS-1][c], withTriggers, selectedStepsOnly);
                }
            }
        }
        for (int c=0; c<subdivisions; c++) {
            moveStep(pasteStroke[c], grid[steps-1][c], withTriggers, selectedStepsOnly);
        }
    }

    /**
     * Mirrors the cells in range end to end by swapping each cell with its row-major counterpart.
     * For 3 rows × 2 columns the pairs are (0,0)-(2,1), (0,1)-(2,0) and (1,0)-(1,1). Notes always
     * swap, trigger fields only with withTriggers; marks never move.
     */
    public void reverse(int steps, int subdivisions, boolean withTriggers) {
        byte pefM, pefC, pefL, pefH;
        boolean pefA, pefZ;

        // Swap mirrored slots from both ends towards the middle
        Track trackA, trackB;
        // Rows close in from both ends; when they meet, the middle row is handled once.
        for (int s = 0, bS = steps-1; s<=bS; bS--, s++) {
            int bCt = subdivisions-1;
            // In the middle row the column pairs stop before they cross, so no pair is swapped
            // back and a centre cell is left alone.
            for (int q=0; q<subdivisions && (bS!=s || q<bCt); q++, bCt--) {
                trackA = grid[s][q];
                trackB = grid[bS][bCt];

                pefM = trackA.data[14];
                pefA = trackA.armed;
                pefZ = trackA.tied;
                pefC = trackA.velocity;
                pefL = trackA.pan;
                pefH = trackA.mod;

                trackA.data[14] = trackB.data[14];

                trackB.data[14] = pefM;

                // Trigger fields swap only when asked, though they are read either way.
                if (withTriggers) {
                    trackA.armed=trackB.armed;
                    trackA.tied=trackB.tied;
                    trackA.velocity=trackB.velocity;
                    trackA.pan=trackB.pan;
                    trackA.mod=trackB.mod;

                    trackB.armed=pefA;
                    trackB.tied=pefZ;
                    trackB.velocity=pefC;
                    trackB.pan=pefL;
                    trackB.mod=pefH;
                }
            }
        }
    }

    /**
     * Mirrors each note within the range of notes present: new = max + min - note, so with min 48
     * and max 60 a 50 becomes 58. When every note is equal, or no note is set, max and min match
     * and nothing changes.
     */
    public void invertNotes(int steps, int subdivisions, boolean selectedOnly) {
        byte maxV = getHighestNote(steps,subdivisions,selectedOnly);
        byte minV = getLowestNote(steps,subdivisions,selectedOnly);

        if (maxV!=minV) {
            byte vel, newVel;
            Track track;
            for (int s=0; s<steps; s++) {
                for (int p=0; p<subdivisions; p++) {
                    track = grid[s][p];
                    vel = track.data[14];
                    if (vel==-128 || (selectedOnly && !track.skipped)) continue;
                    // Only set notes in cells that pass the selection test reach this point; the
                    // result stays within min..max.
                    newVel = (byte)((maxV-vel)+minV);
                    track.data[14] = newVel;
                }
            }
        }
    }

    /**
     * Returns -1 when the step's note differs; when it matches, toggles the step's mark
     * (toggleSkipped) and returns 1 if it is now marked, else 0.
     */
    public int matchNoteMark(byte note, int s, int p, int stepCount, int subdivisionCount) {
        // Only the cell at s, p is read; the counts passed in are not used.
        return (grid[s][p].data[14]==note)?
                grid[s][p].toggleSkipped()?
                1 : 0 : -1;
    }

    /**
     * Reports whether any cell in range is marked (skipped); scanning stops at the first one.
     */
    public boolean hasMarkedSteps(int steps, int subdivisions) {
        Track[][] grid = this.grid;
        for (int steps1=0; steps1<steps; steps1++) {
            for (int col=0; col<subdivisions; col++) {
                if (grid[steps1][col].isSkipped()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the mark from every cell in range.
     */
    public void clearMarks(int steps, int subdivisions) {
        Track[][] grid = this.grid;
        for (int steps1=0; steps1<steps; steps1++) {
            for (int col=0; col<subdivisions; col++) {
                grid[steps1][col].clearSkipped();
            }
        }
    }

    /**
     * Returns the first note set in columns 0..nxStep-1 of row absStep, or -128 when none is set
     * or absStep is not below fStep.
     */
    public byte findFirstNote(int absStep, int fStep, int nxStep) {
        // First set note in the given row
        byte b = -128;
        if (absStep<=fStep - 1) {
            Track[][] tracks = grid;
            for (int tStep=0; tStep<nxStep; tStep++) {
                byte iV = tracks[absStep][tStep].data[14]; // Notes Only!
                if (iV!=-128) {
                    b = iV;
                    break;
                }
            }
        }
        return b;
    }

    /**
     * True if any cell in range is armed. The break only ends the inner loop, so the outer loop
     * goes on, but the result stays true.
     */
    @Override
    public boolean hasActiveIn(int steps, int subdivisions) {
        boolean res = false;
        Track[][] tracks = grid;
        for (int s=0; s<steps; s++) {
            for (int p=0; p<subdivisions; p++) {
                if (tracks[s][p].armed) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }
}
