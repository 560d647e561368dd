package com.jalvilix.gstomper;

/**
 * Main activity used in landscape orientation.
 */
public class GstomperMainLandscape extends LaunchActivity {
}
