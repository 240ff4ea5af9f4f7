/*
 * Keeps one AppLovin MAX interstitial loaded and shows it when the game script asks.
 * createInterstitialAd must be called first: it registers this object as both ad and revenue
 * listener and starts the first load. After that, hiding an ad or failing to display one starts
 * the next load. interstitialAdShow runs on the UI thread; it notifies the script when an ad is
 * ready and otherwise schedules a reload after a growing delay. Paid revenue is logged to Firebase
 * Analytics as two events sharing one parameter bundle.
 */
package com.cocos.game;

import android.os.Bundle;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

public class InterstitialAd implements MaxAdListener,MaxAdRevenueListener {
    private static final String LOG_TAG = "InterstitialAd";
    private static AppActivity _activity;
    private static FirebaseAnalytics _mFirebaseAnalytics ;

    private MaxInterstitialAd interstitialAd = null;
    /**
     * Consecutive load failures since the last successful load; it sets the backoff in
     * onAdLoadFailed.
     */
    private int retryAttempt = 0;
    /**
     * Number of show requests made while no ad was ready; it sets the reload delay in
     * interstitialAdShow.
     */
    private int showRetryAttempt = 0;

    void createInterstitialAd(AppActivity activity){
        _activity = activity ;
        _mFirebaseAnalytics = FirebaseAnalytics.getInstance(_activity);

        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", _activity);
        interstitialAd.setExtraParameter("container_view_ads", "true");
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(this);

        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
        // Reset retry attempt
        retryAttempt = 0;
        // Both counters reset here, so the next failure or unready show starts again from its
        // shortest delay.
        showRetryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Load fail
        retryAttempt++;
        // Delay is min(4, attempts) seconds: the first failure waits 1000 ms, the second 2000 ms,
        // and the fourth and later 4000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis( Math.min( 4, retryAttempt ) );
        // new Handler() posts to the looper of the thread this callback runs on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display skips the backoff and reloads at once.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    public void interstitialAdShow(){
        JSPluginUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Interstitial ad is ready to be shown. interstitialAd.isReady() will return 'true' if the ad was loaded successfully
                if ( interstitialAd.isReady() )
                {
                    interstitialAd.showAd();
                    // The script is told as soon as showAd is called, not when onAdDisplayed
                    // fires.
                    JSPluginUtil.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString("GlobalApi.interstitialAdShowed();");
                        }
                    });
                } else {
                    // The delay is taken before the counter grows: the first unready request
                    // reloads at once, then after 1 s and 2 s, capped at 3 s until onAdLoaded
                    // resets it.
                    long delayMillis = TimeUnit.SECONDS.toMillis( Math.min( 3, showRetryAttempt) );
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.loadAd();
                        }
                    }, delayMillis);

                    showRetryAttempt = showRetryAttempt + 1;
                }
            }
        });
    }

    @Override
    public void onAdRevenuePaid( final MaxAd ad )
    {
        // Ad revenue paid. Use this callback to track user revenue.
        if( _mFirebaseAnalytics != null) {

            // The same bundle goes into both events below, with the currency fixed as USD whatever
            // the network reports.
            double value = ad.getRevenue();

            // Log ad imp

            Bundle params = new Bundle();
            params.putString("ad_platform", "appLovin");
            params.putString("ad_source", ad.getNetworkName());
            params.putString("ad_format", ad.getFormat().getDisplayName());
            params.putString("ad_unit_name", ad.getAdUnitId());
            params.putDouble("value", value);
            params.putString("currency", "USD");
            _mFirebaseAnalytics.logEvent("ad_impression", params);

            // Log ad revenue
            _mFirebaseAnalytics.logEvent("ad_revenue", params);
        }
    }
}
