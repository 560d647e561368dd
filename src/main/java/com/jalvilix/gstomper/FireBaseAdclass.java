package com.jalvilix.gstomper;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FireBaseAdclass {

    private AdView mAdView;
    public InterstitialAd mInterstitialAd;

    public void DistributAds(Context context){
        mInterstitialAd = new InterstitialAd(context);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(new String(Base64.decode("Y2EtYXBwLXB1Yi04MTMzNjUyNjE3NjQ0MjgwLzM0MjY2Mzg4MDk=", 0)));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        // Show ads on the basis of condition
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
