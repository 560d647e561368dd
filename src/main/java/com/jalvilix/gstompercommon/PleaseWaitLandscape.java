/*
 * An activity with no members of its own; OrientationActivity supplies all behavior.
 */
package com.jalvilix.gstompercommon;

public class PleaseWaitLandscape extends OrientationActivity { }
