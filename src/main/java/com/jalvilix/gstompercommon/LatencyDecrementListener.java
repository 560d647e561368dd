/*
 * Lowers the latency by one millisecond per click, starting from ParamSender.getLatencyMs() rather
 * than the seek bar, and keeps the seek bar and its label in step.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.audio.effect.ParamSender;

class LatencyDecrementListener implements View.OnClickListener {
	
	final GlobalSettingsActivity owner;
	final SeekBar latency;
	final TextView latencyValue;
	
	LatencyDecrementListener(
			GlobalSettingsActivity owner,
			SeekBar latency,
			TextView latencyValue) {
		this.owner = owner;
		this.latency = latency;
		this.latencyValue = latencyValue;
	}

    @Override
    public void onClick(View v) {
        int val = ParamSender.getLatencyMs() - 1;
        // Clamped at 0: a click at 0 ms computes -1 and stays at 0.
        if (val < 0) {
            val = 0;
        }
        owner.setLatency(val);
        latency.setProgress(val);
        latencyValue.setText(val + "ms");
    }

}
