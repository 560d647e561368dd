/*
 * Mutable holder that pairs a playback Sample with a SampleInfo. Both fields start null.
 */
package com.jalvilix.gstompercommon;

class SampleInfoHolder {

	com.jalvilix.audio.playback.Sample data;
	com.jalvilix.audio.sample.SampleInfo sample;

}
