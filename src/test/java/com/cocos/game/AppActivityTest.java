/*
 * Starts the activity and checks each part it builds, in turn: billing is connected, a login
 * launches the sign-in screen with request code 777, an ad show tells the scripts, and once the
 * activity is destroyed a product query adds no script.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import java.util.List;

public class AppActivityTest extends JobTest {
    @Test
    public void startSetsEachPartGoingAndDestroyEndsBilling() {
        start();
        assertTrue(GooglePayController.getInstance().isConnectionEstablished);

        GoogleController.login("x");
        idle();
        assertEquals(777, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        AppActivity.interstitialAdShow();
        idle();
        assertEquals(List.of("GlobalApi.interstitialAdShowed();"), scripts());

        controller.destroy();
        AppActivity.queryProduct("gem_pack"); // the ended client only reconnects
        idle();
        assertEquals(1, scripts().size());
    }
}
