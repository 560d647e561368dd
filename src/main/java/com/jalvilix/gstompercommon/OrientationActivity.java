package com.jalvilix.gstompercommon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.core.timer.CountdownTimer;

/**
 * Base activity with locked orientation that finishes itself once stopped.
 */
abstract class OrientationActivity extends Activity
{
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

		// fixed portrait or landscape orientation, sensor-based if enabled
		if (AppInfo.isPortraitMode)
		{
			// The sensor variant also allows the upside-down portrait.
			setRequestedOrientation(AppInfo.isAutoReverseOriEnabled ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else
		{
			setRequestedOrientation(AppInfo.isAutoReverseOriEnabled ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

    /**
     * Only delegates. It is called only for changes the manifest declares as handled.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
    }

	/**
	 * The activity is finished 500 ms after being stopped.
	 */
	@Override
    protected void onStop()
	{
		super.onStop();

		// Nothing here cancels the timer, so the activity finishes even if restarted within 500
		// ms.
		new CountdownTimer(500, new ActivityFinisher(this));
	}
}
