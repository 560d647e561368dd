/*
 * Timer task that samples this process's memory and stores the free amount and the usage
 * percentage in static AudioEngine fields for other code to read.
 */
package com.jalvilix.gstompercommon;

import android.app.ActivityManager;
import android.os.Debug;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.core.timer.Task;

class MemoryUsageUpdater implements Task {

	final BaseInitActivity activity;
	final ActivityManager actMgr;
	final int pids[], criticalLevel;

	MemoryUsageUpdater (BaseInitActivity activity, ActivityManager actMgr, int pids[], int criticalLevel) {
		this.activity = activity;
		this.actMgr = actMgr;
		this.pids = pids;
		this.criticalLevel = criticalLevel;
	}

	// Publishes the process memory (PSS) relative to the critical level
	@Override
	public void execute () {
		Debug.MemoryInfo[] m = actMgr.getProcessMemoryInfo(pids);
		// Only a reply with exactly one entry is used; otherwise the previous values stay. With
		// criticalLevel 200000 and 150000 used, pct is 75 and freeMemory is 50000. Usage above the
		// level gives a pct over 100 and a negative freeMemory.
		if (m != null && m.length == 1) {
			int used = m[0].getTotalPss();
			int pct = used * 100 / criticalLevel;
			AudioEngine.freeMemory = criticalLevel - used;
			AudioEngine.memoryPercent = pct; 
		}
	}

}
