/*
 * Builds a one-line diagnostic string by appending audio details to the base provider's info:
 * input and output rates and latency of the current engine, a short amp-type code and a loop-mode
 * code. Non-release builds also add the MIDI interval and several ParamSender values.
 */
package com.jalvilix.audio.util;

import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.app.InfoProvider;
import com.jalvilix.audio.AudioSettings;
import com.jalvilix.audio.driver.AudioDriver;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.engine.AudioEngine;

public class DebugInfo extends InfoProvider
{
	// Short code for the loop mode; amp type 2 always gives "d"
	static String loopMode(int loopMode, int ampType) {
		String loopModeStrg;
		// Decides from the global AudioSettings.ampType, not from the ampType argument.
		if (AudioSettings.ampType==2) loopModeStrg="d";
		else {
			switch(loopMode) {
			case -1: loopModeStrg="l"; break;
			case 1: loopModeStrg="h"; break;
			case -2: loopModeStrg="ul"; break;
			// Any loop mode other than -1, 1 or -2, such as 0, gives "m".
			default: loopModeStrg="m";
			}
		}
		return loopModeStrg;
	}

	@Override
	public String getInfo() {
		// These stay at -1 in the output when no engine is current.
		int inputRate=-1;
		int outputRate=-1;
		int latencyMs=-1;
		AudioDriver engine=AudioEngine.current;
		if (engine!=null) {
			inputRate=engine.inputRate();
			outputRate=engine.outputRate();
			latencyMs=engine.latencyMs();
		}
		String as;
		if (AudioSettings.ampType==0) as="OSL";
		else if (AudioSettings.ampType==2) as="ATN";
		else if (AudioSettings.ampType==3) as="AAU";
		else as="AT";
		String info=super.getInfo()+", ir: "+inputRate+"Hz, or: "+outputRate+"Hz";
		if (!AppInfo.release) info+=", mi: "+AudioEngine.midiInterval;
		info+=", as: " + as + ", ll: " + loopMode(AudioSettings.loopMode, AudioSettings.ampType) + ", lt: "+latencyMs+"ms";
		if (!AppInfo.release) {
			info += ", dt: " + ParamSender.delayTime;
			info += ", st: " + ParamSender.stretchNum + "/" + ParamSender.stretchDen;
			info += ", ps: " + ParamSender.pitchShift;
		}
		return info;
	}
}
