// Stand-in for the Link tempo-sync library's bridge (com.jalvilix.abllink, a native library not on Maven Central).
package com.jalvilix.abllink;

/**
 * Tempo and beat session shared with other apps on the network. The stand-in joins no network:
 * the session has no peers, tempo and beat follow the local clock, and only this app changes them,
 * so no change of tempo or play state is ever reported back.
 */
public final class LinkBridge
{
	private static boolean enabled;
	private static double tempo=120;
	/** Beat at originNanos */
	private static double originBeat;
	private static long originNanos=System.nanoTime();
	private static LinkPeerListener peerListener;

	/** Whether the session is on; same as isLinkActive, as there is nothing to connect to. */
	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean isLinkActive() {
		return enabled;
	}

	/** Whether the library is loaded; the stand-in always is. */
	public static boolean isLinkReady() {
		return true;
	}

	/** Turns the session on or off and returns whether it is on now; a session turned on reports its peers: none. */
	public static boolean setLinkEnabled(boolean enable) {
		enabled=enable;
		if (enabled && peerListener!=null)
			peerListener.onPeersChanged(0);
		return enabled;
	}

	public static synchronized double getTempo() {
		return tempo;
	}

	/** Changes the tempo from now on, keeping the beat where it is. */
	public static synchronized void setTempo(double bpm) {
		alignBeat(getBeat(), bpm);
	}

	public static synchronized double getBeat() {
		return originBeat+(System.nanoTime()-originNanos)*tempo/60e9;
	}

	/** Puts the session at beat now, at the given tempo; without peers no phase needs keeping. */
	public static synchronized void alignBeat(double beat, double bpm) {
		originNanos=System.nanoTime();
		originBeat=beat;
		tempo=bpm;
	}

	/** 0: stopped; only peers start or stop the session. */
	public static int getPlayState() {
		return 0;
	}

	/**
	 * Takes the session state for the audio buffer at rawPos and returns which parts peers changed
	 * (0x10 tempo, 0x100 play state): none without peers.
	 */
	public static int captureState(int rawPos) {
		return 0;
	}

	/** Sets the beats per bar used for phase alignment with peers; without peers it changes nothing. */
	public static void setQuantum(float quantum) {
	}

	/** Passes over the audio buffer at rawPos while the session is off. */
	public static void skipTick(int rawPos) {
	}

	/** Run when peers change the tempo: never without peers. */
	public static void setTempoCallback(Runnable callback) {
	}

	/** Told the number of peers when the session starts and whenever it changes (never without peers). */
	public static void setPeerListener(LinkPeerListener listener) {
		peerListener=listener;
	}

	/** Run when peers start or stop the session: never without peers. */
	public static void setStartStopCallback(Runnable callback) {
	}
}
