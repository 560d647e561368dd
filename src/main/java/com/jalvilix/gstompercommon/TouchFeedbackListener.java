package com.jalvilix.gstompercommon;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

/**
 * The page's controls answer a touch with a key-press feedback, where the control allows it; the
 * touch itself goes on to the control.
 */
class TouchFeedbackListener implements View.OnTouchListener
{
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		return false;
	}
}
