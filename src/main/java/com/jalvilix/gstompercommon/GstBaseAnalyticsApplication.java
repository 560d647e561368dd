package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.Tracker;

/**
 * Application base of the apps with analytics and push topics: a small string store kept in the
 * default preferences, the store URL and the count of app starts.
 */
public abstract class GstBaseAnalyticsApplication extends GstBaseApplication {

    public abstract String resolveString(String key, String def);

    protected abstract Tracker getTracker();

    protected void putValue(String key, String value) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {}
    }

    protected String getValue(String key, String def) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(this).getString(key, def);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * The store page's query part; appName is the referrer source ("inapp").
     */
    @Override
    public String buildStoreUrl(String appName, String id) {
        return buildReferrerQuery(appName, id);
    }

    /**
     * Called once per process when the init has finished: counts the start and reports the
     * advertising id.
     */
    public void onFirstStart() {
        setNrOfAppStarts(getNrOfAppStarts() + 1);
        storeDeviceId();
    }
}
