/*
 * Base for the Robolectric tests. Before each test it empties the scripts and events that
 * CocosJavascriptJavaBridge and FirebaseAnalytics keep in static lists and clears the signed-in
 * account, and start() builds and resumes AppActivity. The answers are posted to the main looper,
 * so tests call idle() to run them before checking.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

// Starts the app as Android does and reads what the scripts were told
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void forgetEarlierRuns() {
        CocosJavascriptJavaBridge.scripts().clear();
        FirebaseAnalytics.events().clear();
        GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    protected void start() {
        // setup() runs create, start and resume; idling then runs the answers posted for the
        // billing connection and the first ad load.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> scripts() {
        return CocosJavascriptJavaBridge.scripts();
    }
}
