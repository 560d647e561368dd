// Stand-in for the native audio output driver (the sound device).
package com.jalvilix.audio.driver;

/**
 * While open, the device asks its source for one block of bufferSize frames each block period at
 * the output rate, as a device's callback does; the stand-in has no speaker and drops the blocks.
 */
public class AudioDriver {
	/** The side that fills the device's blocks. */
	public interface BlockSource {
		void render(int frames);
	}

	final int rate;
	volatile Thread pulls;

	/** Opens the device at the sample rate asked for. */
	public AudioDriver(int rate) {
		this.rate = rate;
	}

	public int inputRate() {
		return rate;
	}

	public int outputRate() {
		return rate;
	}

	public int latencyMs() {
		return 0;
	}

	public int bufferSize() {
		return 512;
	}

	/** Starts pulling blocks from source, one a block period, until close. */
	public synchronized void open(final BlockSource source) {
		close();
		final long period = bufferSize() * 1000000000L / rate;
		pulls = new Thread("AudioDriver") {
			@Override
			public void run() {
				long next = System.nanoTime();
				while (pulls == this) {
					source.render(bufferSize());
					next += period;
					long wait = next - System.nanoTime();
					// a device that fell behind by more than a few blocks goes on from now
					if (wait < -4 * period)
						next = System.nanoTime();
					else if (wait > 0) {
						try {
							sleep(wait / 1000000L, (int) (wait % 1000000L));
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}
		};
		pulls.setDaemon(true);
		pulls.start();
	}

	/** Stops the pulls; the block being filled is finished first. */
	public synchronized void close() {
		Thread t = pulls;
		pulls = null;
		if (t != null && t != Thread.currentThread()) {
			t.interrupt();
			try {
				t.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
