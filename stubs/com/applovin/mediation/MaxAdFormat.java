// Stand-in for AppLovin MAX's ad formats (the ad service is not rebuilt).
package com.applovin.mediation;

public class MaxAdFormat {
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("Interstitial");

    private final String displayName;

    private MaxAdFormat(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
