/*
 * An activity with no members of its own; OrientationActivity supplies all behavior.
 */
package com.jalvilix.gstompercommon;

public class PleaseWaitPortrait extends OrientationActivity { }
