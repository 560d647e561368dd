package com.jalvilix.audio.playback;

import com.jalvilix.audio.engine.AudioRuntime;
import com.jalvilix.audio.info.SampleInfo;
import com.jalvilix.audio.loader.SampleFactory;
import com.jalvilix.common.ProgressListener;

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
        if (AudioRuntime.isMemoryLow())
            throw new MemoryException("Not enough free Memory to load Sample '" + info.name +"'!");

        final String file = info.path;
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
}
