/*
 * Calls owner.advance(100) once per tick interval while the owner is playing and the 16 flag of
 * ParamSender.modeFlags is set. Each sleep is shortened by how far the previous sleep overran and
 * by the time advance took, so ticks stay near the interval.
 */
package com.jalvilix.audio.effect;

class TimerThread extends Thread {

    final ParamSender owner;
    long startNanos;
    boolean running;

    TimerThread(ParamSender paramSender, long startTime) {
        super();
        running = true;
        owner = paramSender;
        startNanos = startTime;
    }

    @Override
    public void run() {
        // An interrupt during any sleep ends run quietly through the empty catch.
        try {
            long lastLatencyApplication = startNanos;
            long now = System.nanoTime();
            // The first wait covers what is left of the first interval counted from startNanos; if
            // that time has already passed, the first tick runs at once.
            long remaining = (owner.tickIntervalNanos - (now - lastLatencyApplication));
            lastLatencyApplication = now;
            long drift = 0L;
            long correctionTime = 0L;
            if (remaining <= 0L) {
                drift = correctionTime = 0L;
            } else {
                // Thread.sleep takes milliseconds plus a nanosecond part below one million, so the
                // remainder is split off.
                int nanosPart = (int) (remaining % 1000000L);
                correctionTime = remaining;
                sleep((remaining - nanosPart) / 1000000L, nanosPart);
            }
            while (running) {
                if (!owner.playing || (ParamSender.modeFlags & 16) != 16) {
                    // Once cleared, run finishes, and a new TimerThread is needed to tick again.
                    running = false;
                    continue;
                }

                long currentNanos = System.nanoTime();
                if (lastLatencyApplication != -1L) {
                    // how much longer the previous sleep took than requested
                    drift = currentNanos - lastLatencyApplication - correctionTime;
                }
                owner.advance(100);
                remaining = owner.tickIntervalNanos - drift;
                now = System.nanoTime();
                // Example: interval 10 ms and the last sleep asked 8 ms but took 8.5 ms, so drift
                // is 0.5 ms; if advance took 1 ms, the next sleep is 10 - 0.5 - 1 = 8.5 ms.
                correctionTime = remaining - (now - currentNanos);
                lastLatencyApplication = now;
                if (correctionTime <= 0L) {
                    correctionTime = 0L;
                } else {
                    int nanosPart = (int) (correctionTime % 1000000L);
                    sleep((correctionTime - nanosPart) / 1000000L, nanosPart);
                }
            }
        } catch (InterruptedException e) {}
    }
}
