/*
 * Creates a GoogleController for this activity, the billing client of the shared
 * GooglePayController and an interstitial ad. Every activity result goes on to the Google
 * controller, which is how the sign-in screen's answer reaches it. onDestroy ends the billing
 * client before the activity goes. The static methods forward to these parts without needing an
 * instance.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// The game's activity: starts the Google, billing and ad parts; its static methods are what the scripts call
public class AppActivity extends Activity {
    /**
     * Set in onCreate; signOut and interstitialAdShow read its parts, so they need onCreate to
     * have run first.
     */
    private static AppActivity _instance = null;

    private GoogleController _googleController = null;
    private InterstitialAd _interstitialAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _instance = this;
        _googleController = new GoogleController(this);
        GooglePayController.getInstance().createClient(this);
        _interstitialAd = new InterstitialAd();
        _interstitialAd.createInterstitialAd(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        _googleController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        GooglePayController.getInstance().endClient();
        super.onDestroy();
    }

    public static void signOut() {
        _instance._googleController.signOut();
    }

    public static void queryProduct(String id) {
        GooglePayController.getInstance().queryProduct(id);
    }

    public static void queryPurchaseTransactions() {
        GooglePayController.getInstance().queryPurchaseTransactions();
    }

    public static void interstitialAdShow() {
        _instance._interstitialAd.interstitialAdShow();
    }
}
