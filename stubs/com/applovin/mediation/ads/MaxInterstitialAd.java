// Stand-in for AppLovin MAX's interstitial ad (the ad service is not rebuilt): a load answers on the main
// thread with a placeholder ad of the unit, unless a test's own call makes the next load fail; showing a
// ready ad displays it, pays its revenue and closes it at once.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private static MaxError nextLoadError = null;

    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd = null;

    /**
     * The activity is ignored in this stub, whereas AppLovin MAX shows the ad in it.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    // A test's own call: the next load fails with this error
    public static void failNextLoad(MaxError error) {
        nextLoadError = error;
    }

    /**
     * Only logs in this stub, whereas AppLovin MAX applies the parameter to the ad unit.
     */
    public void setExtraParameter(String key, String value) {
        Log.d("MaxInterstitialAd", "extra parameter " + key + " = " + value);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        final MaxError error = nextLoadError;
        nextLoadError = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onAdLoadFailed(adUnitId, error);
            } else {
                loadedAd = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        if (loadedAd == null) {
            Log.d("MaxInterstitialAd", "no ad is ready to show");
            return;
        }
        MaxAd ad = loadedAd;
        loadedAd = null;
        listener.onAdDisplayed(ad);
        revenueListener.onAdRevenuePaid(ad);
        listener.onAdHidden(ad);
    }
}
