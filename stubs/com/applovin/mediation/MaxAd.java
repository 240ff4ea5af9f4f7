// Stand-in for an AppLovin MAX ad (the ad service is not rebuilt): a placeholder ad of its unit,
// from a stand-in network that pays nothing.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return "Stand-in network";
    }

    public double getRevenue() {
        return 0;
    }
}
