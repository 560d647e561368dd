package com.jalvilix.android.common.util;

/** Settings a sample editor screen is opened with. */
public class ActivityConfig {
}
