// Stand-in for SafeDK's brand-safety tracking: logs the intent that it is given.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
        Log.d("SafeDK", "detectAdClick " + intent + " from " + sdkPackage);
    }
}
