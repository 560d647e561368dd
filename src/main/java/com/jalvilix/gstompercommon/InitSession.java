package com.jalvilix.gstompercommon;

/**
 * State of one run of the init screen.
 */
class InitSession {
	/** Set once the main activity is started; the init screen then finishes by itself. */
	volatile boolean finishing;
}
