// Stand-in for AppLovin MAX's error of a load or a show (the ad service is not rebuilt).
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
