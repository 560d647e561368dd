package com.jalvilix.gstomper;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalvilix.gstompercommon.GstBaseAnalyticsApplication;
import com.sdappstudio.kontakt5.R;

public class GstApplication extends GstBaseAnalyticsApplication {
    Tracker tracker;

    public GstApplication() {
        analyticsOptedOut = false;
    }


    @Override
    protected void onPushNotificationsChanged() {
        try {
            FirebaseMessaging m = FirebaseMessaging.getInstance();

            if (pushNotificationsAllowed) {
                putValue("ph_notif_topic_news","1");
                m.subscribeToTopic("news");
            } else {
                putValue("ph_notif_topic_news","0");
                m.unsubscribeFromTopic("news");
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onSubscrTestPushChanged() {
        try {
            FirebaseMessaging m = FirebaseMessaging.getInstance();
            if (subscrTestPushEnabled) {
                putValue("ph_notif_topic_test","1");

                m.subscribeToTopic("test");
            } else {
                putValue("ph_notif_topic_test","0");

                m.unsubscribeFromTopic("test");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public String resolveString(String key, String def) {
        return getValue(key, def);
    }


    @Override
    synchronized protected Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = analytics.newTracker(R.xml.app_tracker);
            t.c(true);
            tracker = t;
        }
        return tracker;
    }

}
