/*
 * Checks the interstitial flow against MaxInterstitialAd: the ad loaded at start is shown on
 * request, each show tells the scripts and starts the next load, and a failed load is retried.
 * Each show idles the main looper, where the loads and their answers run.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class InterstitialAdTest extends JobTest {
    private static final String SHOWED = "GlobalApi.interstitialAdShowed();";

    private static void show() {
        AppActivity.interstitialAdShow();
        idle();
    }

    @Test
    public void loadedAdIsShownAndTheNextLoads() {
        start();
        show();
        // The first show uses up the ad and its reload runs during the idle, so the second show
        // also finds an ad ready.
        show();
        assertEquals(List.of(SHOWED, SHOWED), scripts());
    }

    @Test
    public void adRevenueIsTracked() {
        start();
        show();
        List<Pair<String, Bundle>> events = FirebaseAnalytics.events();
        assertEquals("ad_impression", events.get(0).first);
        assertEquals("ad_revenue", events.get(1).first);
        for (Pair<String, Bundle> event : events) {
            Bundle params = event.second;
            assertEquals("appLovin", params.getString("ad_platform"));
            assertEquals("Stand-in network", params.getString("ad_source"));
            assertEquals("Interstitial", params.getString("ad_format"));
            assertEquals("YOUR_AD_UNIT_ID", params.getString("ad_unit_name"));
            // Both events carry the same six parameters, taken from the shown ad; its revenue is 0
            // in USD.
            assertEquals(0.0, params.getDouble("value", -1), 0);
            assertEquals("USD", params.getString("currency"));
        }
    }

    @Test
    public void showBeforeLoadShowsNothingAndLoadsAgain() {
        MaxInterstitialAd.failNextLoad(new MaxError("no fill"));
        start();
        show();
        // The failed load left no ad, so this show tells the scripts nothing but asks for a load,
        // which then succeeds.
        assertTrue(scripts().isEmpty());
        show();
        assertEquals(List.of(SHOWED), scripts());
    }

    @Test
    public void loadFailureLoadsAgainAfterItsDelay() {
        MaxInterstitialAd.failNextLoad(new MaxError("no fill"));
        start();
        // Idling for one second runs the delayed reload, so that delay is at most one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show();
        assertEquals(List.of(SHOWED), scripts());
    }
}
