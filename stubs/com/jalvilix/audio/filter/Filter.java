// Stand-in for the native voice filter.
package com.jalvilix.audio.filter;

public class Filter {
	public void setMode(byte mode) {
	}

	public void setAmount(byte amount) {
	}

	public void process(float[][] buffers, int frames) {
	}
}
