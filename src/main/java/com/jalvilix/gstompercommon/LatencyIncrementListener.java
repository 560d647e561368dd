/*
 * Raises the latency by one millisecond per click, starting from ParamSender.getLatencyMs() rather
 * than the seek bar, and keeps the seek bar and its label in step.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.audio.effect.ParamSender;

class LatencyIncrementListener implements View.OnClickListener {
	
	final GlobalSettingsActivity owner;
	final SeekBar latency;
	final TextView latencyValue;
	
	LatencyIncrementListener(
			GlobalSettingsActivity owner,
			SeekBar latency,
			TextView latencyValue) {
		this.owner = owner;
		this.latency = latency;
		this.latencyValue = latencyValue;
	}

    @Override
    public void onClick(View v) {
        int val = ParamSender.getLatencyMs() + 1;
        // Clamped at 300: a click at 300 ms computes 301 and stays at 300.
        if (val > 300) {
            val = 300;
        }
        owner.setLatency(val);
        latency.setProgress(val);
        latencyValue.setText(val + "ms");
    }

}
