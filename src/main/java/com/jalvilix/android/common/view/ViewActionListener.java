package com.jalvilix.android.common.view;

import android.view.View;

/**
 * Told when the action of a view is triggered.
 */
public interface ViewActionListener {

	void onAction(View view);
}
