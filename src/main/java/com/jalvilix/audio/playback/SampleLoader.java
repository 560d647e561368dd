package com.jalvilix.audio.playback;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.sample.SampleFactory;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.common.ProgressListener;

import java.util.HashMap;

/**
 * Loads Samples described by a SampleInfo.
 *
 */
public final class SampleLoader {

    /**
     * Loads a Sample either from an entry inside a zip file or from a plain file.
     * 
     * @param info
     * @return the loaded Sample
     * @throws MemoryException if there is not enough free memory
     */

    public static Sample loadSample (SampleInfo info, final ProgressListener progressListener) {
        // Checked before any file is opened, so low memory fails at once with the sample name in
        // the message.
        if (AudioEngine.isMemoryLow())
            throw new MemoryException("Not enough free Memory to load Sample '" + info.name +"'!");

        final String file = info.path;
        // A part's empty sample has no file and no frames.
        if (file == null)
            return new Sample(info, 1, 0);
        // Zip detection uses info.path, while a non-zip sample is loaded from info.file.
        boolean zipped = ZipPaths.isZipEntry(file);
        String entry = file;
        if (zipped) entry = ZipPaths.getEntryName(file);

        final Sample sample = (zipped
                ? SampleFactory.loadFromZip(ZipPaths.getZipPath(file), entry, progressListener)
                : SampleFactory.loadFromFile(info.file, progressListener));

        return sample;
    }

    public static void readSample (Sample sample, String points, ProgressListener progressListener) {
        sample.read(points, progressListener);
    }

    /** The sample each target plays, and one pending load that awaits commit or discard. */
    public static final HashMap<Connectable, PatchController> loaded = new HashMap<Connectable, PatchController>();
    static Connectable pendingTarget;
    static PatchController pending;

    /**
     * Loads info for target and makes it the target's sample. With async the load runs on its
     * own thread, null is returned and target.connect gets the result.
     */
    public static PatchController load (Connectable target, SampleInfo info, boolean async, ProgressListener progressListener) {
        if (async) {
            new Thread(new PatchLoadTask(target, info, progressListener)).start();
            return null;
        }
        PatchController controller = new PatchController(info, loadSample(info, progressListener));
        PatchController old = loaded.put(target, controller);
        if (old != null) old.sample.unloaded = true;
        return controller;
    }

    /**
     * Loads info for target without replacing its sample until commitPending.
     */
    public static PatchController loadPending (Connectable target, SampleInfo info, boolean async, boolean mapped, ProgressListener progressListener) {
        pendingTarget = target;
        pending = new PatchController(info, loadSample(info, progressListener));
        return pending;
    }

    public static void commitPending () {
        if (pending == null) return;
        PatchController old = loaded.put(pendingTarget, pending);
        if (old != null) old.sample.unloaded = true;
        pending = null;
        pendingTarget = null;
    }

    public static void discardPending () {
        if (pending != null) pending.sample.unloaded = true;
        pending = null;
        pendingTarget = null;
    }

    public static void release (Connectable target) {
        PatchController old = loaded.remove(target);
        if (old != null) old.sample.unloaded = true;
    }
}
