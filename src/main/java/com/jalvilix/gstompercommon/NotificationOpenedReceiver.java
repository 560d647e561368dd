/*
 * Handles the broadcast sent when a notification is tapped by reading three extras from the
 * intent. When the turn-off flag is present it cancels the notification by id, and when that flag
 * is true it switches push notifications off in the app and stops. Otherwise it opens the target
 * URL, or relaunches this app when no URL is given, and records the outcome through trackEvent.
 * That only happens when the application context is a GstBaseApplication; any failure is logged.
 */
package com.jalvilix.gstompercommon;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class NotificationOpenedReceiver extends BroadcastReceiver {

    /**
     * Returns null when the application context is not a GstBaseApplication, so callers must check
     * before using it.
     */
    private GstBaseApplication getGstApplication(Context context) {
        Context app = context.getApplicationContext();
        if(app instanceof GstBaseApplication)
            return (GstBaseApplication) app;
        return null;
    }

    /**
     * Swallows any exception from the subclass trackEvent so tracking can never abort the tap
     * handling.
     */
    private void trackNotificationEvent(String action, String label, Context context) {
        try {
            GstBaseApplication gstBaseApp = getGstApplication(context);
            if(gstBaseApp != null)
                gstBaseApp.trackEvent(action, label, null);
        }
        catch(Exception e) {}
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String notificationUrl = null;
            // Stays -1 when the id extra is missing, and cancel is then called with -1.
            int notificationId = -1;
            boolean disableNotifications = false;
            // An intent without extras makes b null; the resulting exception is caught and logged
            // below.
            Bundle b = intent.getExtras();
            if(b.containsKey("com.jalvilix.target_url"))
                notificationUrl = b.getString("com.jalvilix.target_url");
            if(b.containsKey("com.jalvilix.notification_id"))
                notificationId = b.getInt("com.jalvilix.notification_id");
            // The notification is cancelled whenever this key is present, even when its value is
            // false.
            if(b.containsKey("com.jalvilix.turn_off_notifications")) {
                disableNotifications = b.getBoolean("com.jalvilix.turn_off_notifications");
                NotificationManager mNotificationMgr =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationMgr.cancel(notificationId);
            }
            // Disabling returns early, so neither the URL nor the app is opened and no OPEN event
            // is recorded.
            if(disableNotifications) {
                GstBaseApplication gstBaseApp = getGstApplication(context);
                if(gstBaseApp != null)
                    gstBaseApp.setPushNotificationsAllowed(false);
                trackNotificationEvent("Notification", "DISABLED", context);
                return;
            }
            if(notificationUrl != null && notificationUrl.length() > 0) {
                Intent targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationUrl));
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // Activity.
                if(Build.VERSION.SDK_INT >= 21)
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                else
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(targetIntent);
            }
            else {
                // Without a URL the app's own launcher activity is started; REORDER_TO_FRONT
                // brings an existing instance forward instead of stacking a new one.
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                if(launchIntent != null) {
                    launchIntent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(launchIntent);
                }
            }
            // Recorded for both the URL path and the launch path, even when no launch intent was
            // found.
            trackNotificationEvent("Notification", "OPEN", context);
        }
        catch(Exception e) {
            Log.e("NotificationOpenedReceiver", "Could not handle notification tap", e);
        }
    }
}
