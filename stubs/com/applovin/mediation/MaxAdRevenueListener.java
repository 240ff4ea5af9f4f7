// Stand-in for AppLovin MAX's listener of an ad's revenue (the ad service is not rebuilt).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
