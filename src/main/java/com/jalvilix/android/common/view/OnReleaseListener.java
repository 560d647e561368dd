package com.jalvilix.android.common.view;

import android.view.View;

/**
 * Told when a pressed button is released.
 */
public interface OnReleaseListener {

	void onRelease(View view);
}
