package com.jalvilix.gstomper;

/**
 * Main activity used in portrait orientation.
 */
public class GstomperMainPortrait extends LaunchActivity {
}
