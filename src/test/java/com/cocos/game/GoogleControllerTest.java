/*
 * Drives GoogleController through its script entry points and checks the calls it makes back to
 * the scripts. answerSignIn plays the sign-in screen: it takes the activity that was started for a
 * result and hands back a result intent whose extras GoogleSignInAccount reads. signIn uses it to
 * sign in and then clears the scripts, so a test sees only later calls. JobTest signs out before
 * each test, so every test starts with no known account.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class GoogleControllerTest extends JobTest {
    /**
     * Its display name holds an apostrophe, which the callback must escape inside the
     * single-quoted script string.
     */
    private static final Intent JO = new Intent().putExtra("id", "42")
            .putExtra("displayName", "Jo O'Neil").putExtra("photoUrl", "https://photo/42");

    // The sign-in screen answers with this result
    private void answerSignIn(int resultCode, Intent result) {
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(777, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, resultCode, result);
        idle();
    }

    private void signIn(Intent account) {
        GoogleController.login("a");
        idle();
        answerSignIn(Activity.RESULT_OK, account);
        scripts().clear();
    }

    @Test
    public void newUserSignsInOnTheScreen() {
        start();
        GoogleController.login("a");
        idle();
        answerSignIn(Activity.RESULT_OK, JO);
        // The arguments are 1 for success, the tag given to login, then the display name, photo
        // URL and account id, each quoted.
        assertEquals(List.of("GlobalInterface.googleLoginCallback(1, 'a', 'Jo O\\'Neil', 'https://photo/42', '42')"),
                scripts());
    }

    @Test
    public void cancelledSignInFails() {
        start();
        GoogleController.login("a");
        idle();
        answerSignIn(Activity.RESULT_CANCELED, null);
        // A result without an account fails, so the callback gives 0 with the tag and null for the
        // three fields.
        assertEquals(List.of("GlobalInterface.googleLoginCallback(0, 'a', null, null, null)"), scripts());
    }

    @Test
    public void returningUserIsAnsweredWithoutScreen() {
        start();
        signIn(new Intent().putExtra("id", "7").putExtra("displayName", "Bo"));
        GoogleController.login("b");
        idle();
        // The account kept from the last sign-in answers at once, so no screen is started; a
        // missing photo URL comes out as an unquoted null.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of("GlobalInterface.googleLoginCallback(1, 'b', 'Bo', null, '7')"), scripts());
    }

    @Test
    public void userInfoOnlyWhenSignedIn() {
        start();
        GoogleController.getUserInfo();
        idle();
        assertTrue(scripts().isEmpty());

        signIn(JO);
        GoogleController.getUserInfo();
        idle();
        assertEquals(List.of("GlobalInterface.googleUserInfo('Jo O\\'Neil', 'https://photo/42')"), scripts());
    }

    @Test
    public void signOutForgetsTheAccount() {
        start();
        signIn(JO);
        AppActivity.signOut();
        idle();
        GoogleController.getUserInfo();
        idle();
        assertEquals(List.of("GlobalInterface.signOutSuccess()"), scripts());
    }

    @Test
    public void trackEventLogsItsOneParameter() {
        start();
        GoogleController.trackEvent("level_up", "level", "3");
        GoogleController.trackEvent("tutorial_done", null, "x");

        List<Pair<String, Bundle>> events = FirebaseAnalytics.events();
        assertEquals("level_up", events.get(0).first);
        assertEquals(1, events.get(0).second.size());
        assertEquals("3", events.get(0).second.getString("level"));
        assertEquals("tutorial_done", events.get(1).first);
        assertTrue(events.get(1).second.isEmpty());
    }
}
