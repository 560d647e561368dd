package com.jalvilix.android.common.view;

import android.view.View;

/**
 * Told when a button of an indexed row is tapped.
 */
public interface TapListener {

	void onIndexTap(View view);
}
