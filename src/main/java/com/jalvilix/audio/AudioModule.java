package com.jalvilix.audio;

import com.jalvilix.audio.effect.ParamEvent;

/**
 * A unit of the render graph: it has an index in its owner's module list, byte parameters, and
 * takes the ParamEvents the sequencer addressed to it.
 */
public abstract class AudioModule {
	public int index = -1;
	protected int blockSize;

	protected void update(int value) {
	}

	public void applyBlockSize(int size) {
		blockSize = size;
	}

	public void clear() {
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void handleEvent(ParamEvent event) {
	}

	public void setParameter(int param, byte value) {
	}

	public void setStaticParameter(int param, byte value) {
	}
}
