/*
 * Combines a few user settings kept in the default SharedPreferences with the ad logic shared by
 * the apps built on it. The setters and onCreate keep each flag, its subclass hook and its stored
 * preference in step. initAds must run first: it builds a network banner, an inflated promo view
 * used as the fallback banner, and an interstitial. It also sets the adsInitialized flag that
 * getBannerLayout, hideBanner, onAppResumed and showInterstitial check. getBannerLayout attaches
 * one of the two banner views to a new container, and hideBanner must detach it before that view
 * can be returned again; showInterstitial needs interstitialReady, which every
 * restartInterstitialTimer call clears.
 */
package com.jalvilix.gstompercommon;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.util.AdCheck;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicSolidTextView;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.core.timer.CountdownTimer;
import com.jalvilix.core.util.AdvertisingIdProvider;
import com.jalvilix.core.util.LocaleUtils;

public abstract class GstBaseApplication extends Application {

    /**
     * Variant codes returned by getStoreVariant; a package matching neither yields 2, which both
     * promo switches handle in their default branch.
     */
    private static final int PROMO_RHYTHM = 0;
    private static final int PROMO_VA_BEAST = 1;

    boolean adsDefault;

    protected boolean premiumUnlocked;

    /**
     * These start as true and false, are overwritten from preferences in onCreate, and are
     * persisted again by their setters.
     */
    protected boolean pushNotificationsAllowed;
    protected boolean subscrTestPushEnabled;

    protected boolean analyticsOptedOut;

    /**
     * Network banner created once by initAds and reused by every getBannerLayout call; it is
     * stored even when no load was requested for it.
     */
    private AdView bannerAd;
    /**
     * Promo view inflated once in initAds; getBannerLayout shows it whenever no network banner is
     * loaded and after each run of five banner showings.
     */
    private View fallbackBanner;
    /**
     * Set during initAds; getBannerLayout, hideBanner, onAppResumed and showInterstitial return
     * early while it is false.
     */
    private boolean adsInitialized;

    /**
     * Computed in initAds from AdCheck.isBlocked and folded into isAdsAllowed.
     */
    boolean adsBlocked;
    boolean bannerLoaded;
    String bannerPlacement;
    /**
     * Rotation counter for getBannerLayout, advanced only while a network banner is loaded and
     * reset to 0 each time the fallback branch runs.
     */
    int bannerShowCount;
    /**
     * Wrapper returned by the latest successful getBannerLayout; hideBanner detaches the banner
     * views from it and then forgets it.
     */
    private RelativeLayout bannerContainer;

    InterstitialAd interstitialAd;
    /**
     * Cleared by restartInterstitialTimer; showInterstitial shows neither the network ad nor the
     * fallback dialog while it is false.
     */
    boolean interstitialReady;
    CountdownTimer interstitialTimer;
    /**
     * Counts network interstitial showings; reaching 6 routes that call to the fallback dialog,
     * which resets it to 0.
     */
    int interstitialShowCount;
    /**
     * Delay timer started when an interstitial appears over a visible, running mixer panel; any
     * earlier one is cancelled before a new one is created.
     */
    CountdownTimer interstitialDelayTimer;

    /**
     * Explicitly sets the instance fields: push notifications start allowed, everything else off,
     * null or 0 until onCreate and initAds run.
     */
    protected GstBaseApplication(boolean adsDefault) {
        this.adsDefault = adsDefault;
        premiumUnlocked = false;
        pushNotificationsAllowed = true;
        subscrTestPushEnabled = false;
        analyticsOptedOut = false;
        bannerAd = null;
        fallbackBanner = null;
        adsInitialized = false;
        adsBlocked = false;
        bannerLoaded = false;
        bannerPlacement = null;
        bannerShowCount = 0;
        bannerContainer = null;
        interstitialAd = null;
        interstitialReady = false;
        interstitialTimer = null;
        interstitialShowCount = 0;
        interstitialDelayTimer = null;
    }

    /**
     * Leaves adsDefault false.
     */
    public GstBaseApplication() {
        this(false);
    }

    /**
     * The field is set and the subclass hook runs before the write, so the hook sees the new value
     * even if persisting throws; apply() stores asynchronously and any exception is swallowed.
     */
    public void setPushNotificationsAllowed(boolean allow) {
        pushNotificationsAllowed = allow;
        onPushNotificationsChanged();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("allowPushNotifications", allow);
            editor.apply();
        } catch (Exception e) {}
    }

    protected void onPushNotificationsChanged() {}

    /**
     * Same order as setPushNotificationsAllowed: field, hook, then an asynchronous write under its
     * own key.
     */
    public void setSubscrTestPushEnabled(boolean enabled) {
        subscrTestPushEnabled = enabled;
        onSubscrTestPushChanged();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("subscrTestPushNotifications", enabled);
            editor.apply();
        } catch (Exception e) {}
    }

    protected void onSubscrTestPushChanged() {}

    /**
     * Same field, hook, write order; onCreate reads this key back with false as default.
     */
    public void setAnalyticsOptedOut(boolean optOut) {
        analyticsOptedOut = optOut;
        onAnalyticsOptOutChanged();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("optOutAnalytics", optOut);
            editor.apply();
        } catch (Exception e) {}
    }

    protected void onAnalyticsOptOutChanged() {}

    /**
     * Returns 0 both when the key was never written and when reading preferences throws.
     */
    public int getNrOfAppStarts() {
        int res = 0;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            res = prefs.getInt("nrOfAppStarts", 0);
        } catch (Exception e) {}
        return res;
    }

    /**
     * No field holds this count, so callers read it back through getNrOfAppStarts; the hook gets
     * the new value before it is stored.
     */
    public void setNrOfAppStarts(int nrOfStarts) {
        onNrOfAppStartsChanged(nrOfStarts);
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("nrOfAppStarts", nrOfStarts);
            editor.apply();
        } catch (Exception e) {}
    }

    protected void onNrOfAppStartsChanged(int nrOfStarts) {}

    public void storeDeviceId() {
        try {
            String gId = AdvertisingIdProvider.getId();
            // The id must parse as a decimal long; otherwise the NumberFormatException is
            // swallowed and onDeviceIdStored is never called. Formatting it back normalizes it,
            // e.g. "007" becomes "7".
            long idVal = Long.parseLong(gId);
            String idStr = "" + idVal;
            onDeviceIdStored(idStr);
        } catch (Exception e) {}
    }

    protected void onDeviceIdStored(String idStr) {}

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Restores the three flags saved by the setters and runs each hook once so subclasses
            // start in step. The push keys fall back to the constructor values, analytics to
            // false, and an exception part way stops the remaining loads.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            pushNotificationsAllowed = prefs.getBoolean("allowPushNotifications", pushNotificationsAllowed);
            onPushNotificationsChanged();
            subscrTestPushEnabled = prefs.getBoolean("subscrTestPushNotifications", subscrTestPushEnabled);
            onSubscrTestPushChanged();
            analyticsOptedOut = prefs.getBoolean("optOutAnalytics", false);
            onAnalyticsOptOutChanged();
        } catch (Exception e) {}
    }

    /**
     * Builds a referrer parameter to append to a store URL. Example: a package ending in ".drums",
     * source "push" and id "42" give
     * &referrer=utm_source%3Dapp_drums%26utm_medium%3Dpush%26utm_content%3D42%26utm_campaign%3Dhprm.
     */
    protected String buildReferrerQuery(String source, String id) {
        StringBuffer referrerBuf = new StringBuffer();
        String appSuffix = null;
        String medium;

        // Only "scloud" keeps the caller's source and gets medium "referral"; any other source,
        // null included, goes to the else branch.
        if(source != null && source.equals("scloud")) {
            medium = "referral";
        }
        else {
            // source becomes "app_" + last package segment, the given source becomes the medium
            String pn = getPackageName();
            try {
                appSuffix = pn.substring(pn.lastIndexOf('.') + 1);
            }
            catch(Exception e) {
            }
            // appSuffix stays null only if reading the package name threw, and then the result is
            // empty; a name without a dot gives lastIndexOf -1, so the whole name is used.
            if(appSuffix == null)
                return "";
            medium = source;
            source = "app_" + appSuffix;
        }

        // '=' and '&' are percent-encoded as %3D and %26 so all UTM pairs travel as the single
        // value of referrer.
        referrerBuf.append("&referrer=utm_source%3D");
        referrerBuf.append(source);
        // A null source reaches here as a null medium, so utm_medium is omitted; a null or empty
        // id likewise drops utm_content.
        if(medium != null && medium.length() > 0) {
            referrerBuf.append("%26utm_medium%3D");
            referrerBuf.append(medium);
        }
        if(id != null && id.length() > 0) {
            referrerBuf.append("%26utm_content%3D");
            referrerBuf.append(id);
        }
        referrerBuf.append("%26utm_campaign%3D");
        referrerBuf.append("hprm");
        return referrerBuf.toString();
    }

    /**
     * Supplies the tail that openStorePage appends after the store prefix and app name;
     * openStorePage passes "inapp" as the first argument.
     */
    public abstract String buildStoreUrl(String appName, String id);

    public void onAdActivityStarted(Activity currActivity, String placement) {}

    /**
     * No-op hooks for subclasses; the banner, interstitial and notification code wrap each
     * trackEvent call in try/catch so an override that throws does not stop them.
     */
    public void trackEvent(String action, String label, CharSequence value) {}
    public void onBooleanOptionChanged(String prefName, boolean newVal) {}
    public void onActivityOpened(Activity activity) {}
    public void onActivityClosed(Activity activity) {}

    /**
     * API 21+ uses the theme-aware overload with no theme; older releases only have the
     * one-argument form.
     */
    private Drawable getIconDrawable(int resId) {
        if(Build.VERSION.SDK_INT >= 21)
            return getResources().getDrawable(resId, null);
        else
            return getResources().getDrawable(resId);
    }

    /**
     * Returns false only on API 26+ when the manufacturer equals or contains "sony" and the model
     * contains "xperia", both case-insensitive; null build fields count as empty, and any
     * exception yields true.
     */
    boolean isSupportedDevice() {
        try {
            String devManuf = Build.MANUFACTURER;
            if(devManuf == null)
                devManuf = "";
            String devModel = Build.MODEL;
            if(devModel == null)
                devModel = "";
            if(Build.VERSION.SDK_INT >= 26) {
                if (("SONY".equalsIgnoreCase(devManuf) ||
                        devManuf.toLowerCase(LocaleUtils.DEFAULT_LOCALE).contains("sony")) &&
                        devModel.toLowerCase(LocaleUtils.DEFAULT_LOCALE).contains("xperia"))
                    return false;
            }
        } catch (Exception e) {}
        return true;
    }

    /**
     * Each icon getter re-checks the device on every call and picks the IconRes resource when
     * isSupportedDevice is true, the DrawableRes one otherwise.
     */
    Drawable getRhythmIcon() {
        final boolean supported = isSupportedDevice();
        return supported ? getIconDrawable(IconRes.rhythmIcon) : getIconDrawable(DrawableRes.rhythmIcon);
    }

    Drawable getVaIcon() {
        final boolean supported = isSupportedDevice();
        return supported ? getIconDrawable(IconRes.vaIcon) : getIconDrawable(DrawableRes.vaIcon);
    }

    Drawable getStudioIcon() {
        final boolean supported = isSupportedDevice();
        return supported ? getIconDrawable(IconRes.studioIcon) : getIconDrawable(DrawableRes.studioIcon);
    }

    Drawable getFullVersionIcon() {
        final boolean supported = isSupportedDevice();
        return supported ? getIconDrawable(IconRes.fullVersionIcon) : getIconDrawable(DrawableRes.fullVersionIcon);
    }

    Drawable getAdFreeIcon() {
        final boolean supported = isSupportedDevice();
        return supported ? getIconDrawable(IconRes.adFreeIcon) : getIconDrawable(DrawableRes.adFreeIcon);
    }

    Drawable getUnlimitedIcon() {
        final boolean supported = isSupportedDevice();
        return supported ? getIconDrawable(IconRes.unlimitedIcon) : getIconDrawable(DrawableRes.unlimitedIcon);
    }

    // selects which app gets promoted, based on the package of this app
    private int getStoreVariant() {

        // The rhythm host package is tested first; both the vaBeast promo host and the vaBeast
        // package itself map to PROMO_VA_BEAST.
        Resources res = getResources();
        String pn = getPackageName();
        if(pn.equals(res.getString(StringRes.rhythmPromoHostPackage)))
            return PROMO_RHYTHM;

        if(pn.equals(res.getString(StringRes.vaBeastPromoHostPackage)) || pn.equals(res.getString(StringRes.vaBeastPackage)))
            return PROMO_VA_BEAST;

        return 2;
    }

    /**
     * The URL is storeUrlPrefix + appName + buildStoreUrl("inapp", id); FLAG_ACTIVITY_NEW_TASK is
     * needed because startActivity runs on the Application context, not an Activity.
     */
    void openStorePage(String appName, String id) {
        Resources res = getResources();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(res.getString(StringRes.storeUrlPrefix) + appName + buildStoreUrl("inapp", id)));
        if(Build.VERSION.SDK_INT >= 21)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        else
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivity(intent);
    }

    /**
     * The promoted icon, background and label depend on which app this is.
     */
    PromoInfo buildPromoInfo() {
        // Switches on the same variant as buildInterstitialInfo, so for each variant the banner
        // promo and the fallback interstitial use the same icon getter and package.
        Resources res = getResources();
        PromoInfo info = new PromoInfo();
        final int variant = getStoreVariant();
        switch(variant) {
            case PROMO_RHYTHM:
                info.icon = getVaIcon();
                info.background = getIconDrawable(DrawableRes.rhythmPromoBackground);
                info.label = res.getString(StringRes.rhythmPackage);
                break;
            case PROMO_VA_BEAST:
                info.icon = getStudioIcon();
                info.background = getIconDrawable(DrawableRes.vaBeastPromoBackground);
                info.label = res.getString(StringRes.vaBeastPackage);
                break;
            default:
                info.icon = getAdFreeIcon();
                info.background = getIconDrawable(DrawableRes.studioPromoBackground);
                info.label = res.getString(StringRes.studioPackage);
                break;
        }
        return info;
    }

    /**
     * The texts come from the labels filled in the static block; closeText and storeText are set
     * after the switch, so all variants share them.
     */
    InterstitialInfo buildInterstitialInfo() {
        Resources res = getResources();
        InterstitialInfo info = new InterstitialInfo();
        final int variant = getStoreVariant();
        switch(variant) {
            case PROMO_RHYTHM:
                info.icon = getVaIcon();
                info.title = rhythmTitle;
                info.keyTitle = adFreeKeyLabel;
                info.subtitle = adFreeFunLabel;
                info.buttonText = getPremiumKeyLabel;
                info.targetPackage = res.getString(StringRes.rhythmPackage);
                break;
            case PROMO_VA_BEAST:
                info.icon = getStudioIcon();
                info.title = vaBestTitle;
                info.keyTitle = fullVersionLabel;
                info.subtitle = unlimitedAdFreeLabel;
                info.buttonText = getFullVersionLabel;
                info.targetPackage = res.getString(StringRes.vaBeastPackage);
                break;
            default:
                info.icon = getAdFreeIcon();
                info.title = studioTitle;
                info.keyTitle = fullVersionLabel;
                info.subtitle = unlimitedAdFreeLabel;
                info.buttonText = getFullVersionLabel;
                info.targetPackage = res.getString(StringRes.studioPackage);
                break;
        }
        info.closeText = noThanksLabel;
        info.storeText = "on " + res.getString(StringRes.storeName);
        return info;
    }

    /**
     * adsBlocked is set only inside initAds, so before that runs the result depends on
     * AdCheck.isEnabled alone.
     */
    boolean isAdsAllowed() {
        return AdCheck.isEnabled(getApplicationContext()) && !adsBlocked;
    }

    protected void initAds(String bannerAdId, String interstitialAdId, String appId) {

        // Setup order matters: SDK init, fallback banner, network banner, interstitial, then
        // adsInitialized and the first interstitial timer. adsBlocked is computed before
        // isAdsAllowed is consulted, and the banner gets its listener only when a load is actually
        // requested.
        MobileAds.initialize(this, appId);

        PromoInfo pi = buildPromoInfo();
        View fbBanner;
        fbBanner = LayoutInflater.from(this).inflate(R.layout.donate_ad, null);
        DialogUtils.setBackground(fbBanner, pi.background);
        View icon = fbBanner.findViewById(ViewIds.promo_icon);
        DialogUtils.setBackground(icon, pi.icon);

        RelativeLayout.LayoutParams lp;

        // On API 26+ the promo icon gets an equal margin on all sides, but only when
        // isSupportedDevice is true.
        if(Build.VERSION.SDK_INT >= 26) {
            if(isSupportedDevice()) {
                ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
                // Adding 0.5f before the int cast rounds the positive pixel dimension to the
                // nearest whole pixel, e.g. 7.6 becomes 8.
                final int padding = (int) (getResources().getDimension(AttrResourceIds.attrThird) + 0.5f);
                clp.setMargins(padding, padding, padding, padding);
                icon.setLayoutParams(clp);
            }
        }

        // The fallback banner gets a fixed size from two dimension resources; getBannerLayout
        // later repeats the same size when it attaches it.
        lp = new RelativeLayout.LayoutParams((int) (getResources().getDimension(AttrResourceIds.attrSecond) + 0.5f),
                (int) (getResources().getDimension(AttrResourceIds.attrFirst) + 0.5f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        fbBanner.setLayoutParams(lp);
        fbBanner.setOnClickListener(new PromoClickListener(this, pi));
        fallbackBanner = fbBanner;

        AdView adView = new AdView(this);
        adView.setAdUnitId(bannerAdId);
        adView.setAdSize(AdSize.BANNER);
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adView.setLayoutParams(lp);

        InterstitialAd iad = new InterstitialAd(this);
        iad.setAdUnitId(interstitialAdId);

        // The interstitial is only created here; loadInterstitial requests its content.
        interstitialAd = iad;

        adsInitialized = true;

        restartInterstitialTimer();

        adsBlocked = AdCheck.isBlocked(adMobTag);
        if(isAdsAllowed()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdListener(new BannerAdListener(this));
            adView.loadAd(adRequest);
        }
        bannerAd = adView;
    }

    /**
     * Does nothing until initAds has created the interstitial; each call issues a new request.
     */
    void loadInterstitial() {
        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Marks the banner as usable for getBannerLayout's rotation and replaces whichever listener
     * was set for the load with BannerLoadListener.
     */
    void onBannerLoaded() {
        bannerLoaded = true;
        if(bannerAd != null)
            bannerAd.setAdListener(new BannerLoadListener(this));
    }

    /** The banner under the name the synth dialogs use (see getBannerLayout). */
    public RelativeLayout createPanelLayout(int placement, String placementId) {
        return getBannerLayout(placement, placementId);
    }

    /**
     * Returns a full-size RelativeLayout holding either the network banner or the fallback promo,
     * aligned to the top and to the side given by the RelativeLayout rule in placement. Returns
     * null before initAds, and when the chosen view is still attached to an earlier container,
     * which hideBanner must clear first.
     */
    public RelativeLayout getBannerLayout(int placement, String placementId) {

        if(!adsInitialized)
            return null;

        // the loaded banner is shown up to 5 times in a row, then the fallback banner once
        if(bannerLoaded && ++bannerShowCount < 6) {
            // ++ runs only when bannerLoaded is true, so an unloaded banner leaves the counter
            // alone and every call takes the fallback branch. Trace: calls 1-5 raise the count to
            // 1-5 and show the banner; call 6 raises it to 6, falls through and resets it to 0. A
            // null return for an attached banner still uses up one count.
            if (bannerAd.getParent() == null) {
                RelativeLayout result = new RelativeLayout(this);
                result.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
                View adView = bannerAd;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(placement);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                adView.setLayoutParams(layoutParams);
                result.addView(adView);
                bannerContainer = result;
                bannerPlacement = placementId;
                // placementId doubles as the tracked action, so statistics are split by where the
                // banner appeared.
                try {
                    trackEvent(placementId, "Banner shown", null);
                }
                catch(Exception e) {}
                return result;
            }
        }
        else {
            // Resetting here makes the next loaded-banner run start at 1 again.
            bannerShowCount = 0;
            if (fallbackBanner.getParent() == null) {
                RelativeLayout result = new RelativeLayout(this);
                result.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
                View adView = fallbackBanner;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        (int) (getResources().getDimension(AttrResourceIds.attrSecond) + 0.5f),
                        (int) (getResources().getDimension(AttrResourceIds.attrFirst) + 0.5f));
                layoutParams.addRule(placement);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                adView.setLayoutParams(layoutParams);
                result.addView(adView);
                bannerContainer = result;
                bannerPlacement = placementId;
                try {
                    trackEvent(placementId, "Fallback Banner shown", null);
                }
                catch(Exception e) {}
                return result;
            }
        }

        return null;
    }

    /**
     * Detaches both candidates because the caller does not say which one was shown; removing a
     * view that is not a child leaves the container unchanged, and each try block absorbs its own
     * failure.
     */
    public void hideBanner() {
        if(!adsInitialized)
            return;

        if(bannerContainer == null)
            return;

        try {
            bannerContainer.removeView(fallbackBanner);
        }
        catch(Exception e) {}

        try {
            bannerContainer.removeView(bannerAd);
        }
        catch(Exception e) {}

        try {
            bannerContainer = null;
            bannerPlacement = null;
            // Hiding is also the point where a banner that never loaded is requested again, with
            // BannerReloadListener, provided ads are still allowed.
            if (bannerAd != null && !bannerLoaded && isAdsAllowed()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.setAdListener(new BannerReloadListener(this));
                bannerAd.loadAd(adRequest);
            }
        }
        catch(Exception e) {}
    }

    /**
     * Each resume restarts the countdown, so readiness is dropped and the full interval starts
     * over.
     */
    public void onAppResumed() {
        if(!adsInitialized)
            return;
        restartInterstitialTimer();
    }

    /**
     * Cancelling the old timer first keeps a single countdown pending; the new one runs 60 * 1000
     * = 60000 ms with InterstitialTimerCallback.
     */
    void restartInterstitialTimer() {
        interstitialReady = false;

        if (interstitialTimer != null) {
            interstitialTimer.cancel();
            interstitialTimer = null;
        }

        int ms = 60 * 1000;
        interstitialTimer = new CountdownTimer(ms, new InterstitialTimerCallback(this));
    }

    /**
     * Returns true only when the network interstitial is shown; the fallback dialog and no show at
     * all both return false.
     */
    public boolean showInterstitial(String placement, Activity activity) {

        if(!adsInitialized)
            return false;

        if (AdSuppression.isActive())
            return false;

        // The network ad needs the timer readiness and a finished load; failing either falls
        // through to the fallback check.
        if (interstitialAd != null && interstitialReady && interstitialAd.isLoaded()) {
            interstitialShowCount++;
            // Trace: eligible calls 1-5 show the network ad; call 6 raises the count to 6, skips
            // it and, with interstitialReady still true, shows the fallback dialog, which resets
            // the count to 0.
            if (interstitialShowCount < 6) {
                MixerPanel mp = (MixerPanel) AudioEngine.activePanel;
                interstitialAd.setAdListener(new InterstitialAdListener(this, mp, placement));
                // Only a panel that is visible and not paused gets the pause request and the 700
                // ms delay timer; the listener receives the panel either way, possibly null.
                if(mp != null && mp.visible && !mp.paused) {
                    ErrorReporter.pauseRequested = true;
                    if(interstitialDelayTimer != null) {
                        interstitialDelayTimer.cancel();
                        interstitialDelayTimer = null;
                    }
                    interstitialDelayTimer = new CountdownTimer(700, 1,
                            new InterstitialDelayCallback(this, mp), true);
                }
                interstitialAd.show();
                try {
                    trackEvent(placement, "Interstitial shown", null);
                } catch(Exception e) {}
                return true;
            }
        }

        // Reached when the network ad is unavailable or the count hit 6; it still needs
        // interstitialReady, so it cannot appear again until the restart at the end of this block
        // has been readied.
        if (interstitialReady) {
            interstitialShowCount = 0;

            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display disp = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            disp.getMetrics(dm);
            int h = dm.heightPixels;
            int w = dm.widthPixels;
            // w holds the longer side, h the shorter one
            if (h >= w) {
                int tmp = w;
                w = h;
                h = tmp;
            }

            View interstitialDialog =
                    LayoutInflater.from(this).inflate(R.layout.gst_interstitial, null);
            int verticalPadding;
            // Pads the dialog so its content fits a 1.6 aspect ratio. Example 1920x1080: portrait
            // gives (1920 - 1080/1.6) / 2 = 622.5, rounded to 623; landscape gives (1080 -
            // 1920/1.6) / 2 = -60, rounded to -59, so no padding.
            if(AppInfo.isPortraitMode) {
                float vpf = ((float) w - ((float) h / 1.6f)) / 2f;
                verticalPadding = (int) (vpf + 0.5f);
            }
            else {
                float vpf = ((float) h - ((float) w / 1.6f)) / 2f;
                verticalPadding = (int) (vpf + 0.5f);
            }
            // Zero or negative padding is skipped, leaving the layout's own background instead of
            // black bars.
            if (verticalPadding > 0) {
                interstitialDialog.setPadding(0, verticalPadding, 0, verticalPadding);
                interstitialDialog.setBackgroundColor(Color.BLACK);
            }

            InterstitialInfo info = buildInterstitialInfo();

            View icon = interstitialDialog.findViewById(ViewIds.promo_icon);

            // The background image is loaded by file name through DrawableSource rather than from
            // resources.
            DialogUtils.setBackground(
                    interstitialDialog.findViewById(ViewIds.rinit_background),
                    DrawableSource.loadDrawable("rinit_bg.png", true));

            DialogUtils.setBackground(icon, info.icon);
            ((DynamicSolidTextView) interstitialDialog.findViewById(ViewIds.rinit_title)).setText(info.title);
            ((DynamicSolidTextView) interstitialDialog.findViewById(ViewIds.rinit_key_title)).setText(info.keyTitle);
            ((DynamicSolidTextView) interstitialDialog.findViewById(ViewIds.rinit_on)).setText(info.storeText);
            ((DynamicSolidTextView) interstitialDialog.findViewById(ViewIds.rinit_ad_free_fun)).setText(info.subtitle);
            CustomButton btnUpgradeKey =
                    (CustomButton) interstitialDialog.findViewById(ViewIds.rinit_upgrade_button);
            btnUpgradeKey.setTextColors(Color.WHITE, Color.WHITE, Color.WHITE);
            btnUpgradeKey.setBackgroundColor(Color.BLACK);
            btnUpgradeKey.setText(info.buttonText);
            // One listener serves both the upgrade button and the icon, so either tap leads to the
            // same target.
            FallbackInterstitialClickListener clickListener =
                    new FallbackInterstitialClickListener(this, info, placement);
            btnUpgradeKey.setOnClickListener(clickListener);
            icon.setOnClickListener(clickListener);
            // The Dialog is built on the caller's Activity rather than this Application, because a
            // Dialog needs an Activity window.
            Dialog interstitial = new Dialog(activity, LayoutResourceIds.layoutId);
            CustomButton btnClose = (CustomButton) interstitialDialog.findViewById(ViewIds.rinit_close_button);
            btnClose.setTextColors(Color.WHITE, Color.WHITE, Color.WHITE);
            btnClose.setBackgroundColor(0xff606060);
            btnClose.setText(info.closeText);
            btnClose.setOnClickListener(new FallbackDialogCloseListener(this, interstitial));
            interstitial.setContentView(interstitialDialog);
            interstitial.setOnShowListener(new FallbackDialogShowListener(this, interstitial));
            interstitial.setOnDismissListener(new FallbackDialogDismissListener(this));
            interstitial.show();

            // Clears interstitialReady right after showing, so neither kind of interstitial can
            // appear again until the new timer's callback readies it.
            restartInterstitialTimer();

            try {
                trackEvent(placement, "Fallback Interstitial shown", null);
            } catch(Exception e) {}
        }

        return false;
    }

    /**
     * Label texts filled once by the static block and read by buildInterstitialInfo.
     */
    private static final String rhythmTitle;
    private static final String vaBestTitle;
    private static final String studioTitle;
    private static final String adFreeKeyLabel;
    private static final String adFreeFunLabel;
    private static final String getPremiumKeyLabel;
    private static final String fullVersionLabel;
    private static final String unlimitedAdFreeLabel;
    private static final String getFullVersionLabel;
    private static final String noThanksLabel;

    /**
     * Passed to AdCheck.isBlocked in initAds.
     */
    private static final String adMobTag;

    static {

        // Each value is built by clearing the shared buffer with setLength(0), appending
        // characters one at a time and copying the result out with toString(), so reusing the
        // buffer never changes a label built before.
        StringBuffer tmp = new StringBuffer();

        tmp.setLength(0);
        tmp.append('G');
        tmp.append('-');
        tmp.append('S');
        tmp.append('t');
        tmp.append('o');
        tmp.append('m');
        tmp.append('p');
        tmp.append('e');
        tmp.append('r');
        tmp.append(' ');
        tmp.append('R');
        tmp.append('h');
        tmp.append('y');
        tmp.append('t');
        tmp.append('h');
        tmp.append('m');
        rhythmTitle = tmp.toString();

        tmp.setLength(0);
        tmp.append('G');
        tmp.append('-');
        tmp.append('S');
        tmp.append('t');
        tmp.append('o');
        tmp.append('m');
        tmp.append('p');
        tmp.append('e');
        tmp.append('r');
        tmp.append(' ');
        tmp.append('V');
        tmp.append('A');
        tmp.append('-');
        tmp.append('B');
        tmp.append('e');
        tmp.append('a');
        tmp.append('s');
        tmp.append('t');
        tmp.append(' ');
        tmp.append('S');
        tmp.append('y');
        tmp.append('n');
        tmp.append('t');
        tmp.append('h');
        vaBestTitle = tmp.toString();

        tmp.setLength(0);
        tmp.append('G');
        tmp.append('-');
        tmp.append('S');
        tmp.append('t');
        tmp.append('o');
        tmp.append('m');
        tmp.append('p');
        tmp.append('e');
        tmp.append('r');
        tmp.append(' ');
        tmp.append('S');
        tmp.append('t');
        tmp.append('u');
        tmp.append('d');
        tmp.append('i');
        tmp.append('o');
        studioTitle = tmp.toString();

        tmp.setLength(0);
        tmp.append('P');
        tmp.append('r');
        tmp.append('e');
        tmp.append('m');
        tmp.append('i');
        tmp.append('u');
        tmp.append('m');
        tmp.append(' ');
        tmp.append('(');
        tmp.append('A');
        tmp.append('D');
        tmp.append(' ');
        tmp.append('F');
        tmp.append('R');
        tmp.append('E');
        tmp.append('E');
        tmp.append(')');
        tmp.append(' ');
        tmp.append('K');
        tmp.append('e');
        tmp.append('y');
        adFreeKeyLabel = tmp.toString();

        tmp.setLength(0);
        tmp.append('F');
        tmp.append('o');
        tmp.append('r');
        tmp.append(' ');
        tmp.append('A');
        tmp.append('D');
        tmp.append(' ');
        tmp.append('F');
        tmp.append('R');
        tmp.append('E');
        tmp.append('E');
        tmp.append(' ');
        tmp.append('F');
        tmp.append('u');
        tmp.append('n');
        tmp.append('!');
        adFreeFunLabel = tmp.toString();

        tmp.setLength(0);
        tmp.append('G');
        tmp.append('E');
        tmp.append('T');
        tmp.append(' ');
        tmp.append('P');
        tmp.append('R');
        tmp.append('E');
        tmp.append('M');
        tmp.append('I');
        tmp.append('U');
        tmp.append('M');
        tmp.append(' ');
        tmp.append('K');
        tmp.append('E');
        tmp.append('Y');
        getPremiumKeyLabel = tmp.toString();

        tmp.setLength(0);
        tmp.append('F');
        tmp.append('u');
        tmp.append('l');
        tmp.append('l');
        tmp.append(' ');
        tmp.append('V');
        tmp.append('e');
        tmp.append('r');
        tmp.append('s');
        tmp.append('i');
        tmp.append('o');
        tmp.append('n');
        fullVersionLabel = tmp.toString();

        tmp.setLength(0);
        tmp.append('F');
        tmp.append('o');
        tmp.append('r');
        tmp.append(' ');
        tmp.append('U');
        tmp.append('N');
        tmp.append('L');
        tmp.append('I');
        tmp.append('M');
        tmp.append('I');
        tmp.append('T');
        tmp.append('E');
        tmp.append('D');
        tmp.append(' ');
        tmp.append('&');
        tmp.append(' ');
        tmp.append('A');
        tmp.append('D');
        tmp.append(' ');
        tmp.append('F');
        tmp.append('R');
        tmp.append('E');
        tmp.append('E');
        tmp.append(' ');
        tmp.append('F');
        tmp.append('u');
        tmp.append('n');
        tmp.append('!');
        unlimitedAdFreeLabel = tmp.toString();

        tmp.setLength(0);
        tmp.append('G');
        tmp.append('E');
        tmp.append('T');
        tmp.append(' ');
        tmp.append('F');
        tmp.append('U');
        tmp.append('L');
        tmp.append('L');
        tmp.append(' ');
        tmp.append('V');
        tmp.append('E');
        tmp.append('R');
        tmp.append('S');
        tmp.append('I');
        tmp.append('O');
        tmp.append('N');
        getFullVersionLabel = tmp.toString();

        tmp.setLength(0);
        tmp.append('N');
        tmp.append('O');
        tmp.append(' ');
        tmp.append('T');
        tmp.append('H');
        tmp.append('A');
        tmp.append('N');
        tmp.append('K');
        tmp.append('S');
        noThanksLabel = tmp.toString();

        tmp.setLength(0);
        tmp.append('a');
        tmp.append('d');
        tmp.append('m');
        tmp.append('o');
        tmp.append('b');
        adMobTag = tmp.toString();
    }
}
