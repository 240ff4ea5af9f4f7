/*
 * Bridges Google Sign-In and Firebase Analytics to the game's JavaScript layer through static
 * state that all callers share. The constructor must run first. It stores the activity and the
 * analytics instance, and builds a sign-in client that asks for an ID token and the email. The
 * static entry points return early while _activity is null. login either reuses the cached account
 * or launches the sign-in screen, whose result the activity must forward to onActivityResult and
 * then handleSignInResult. Every outcome reaches the script as a GlobalInterface call string
 * evaluated on the GL thread.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lesou.matchmyth.gp.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

//谷歌登录
public class GoogleController {
    /**
     * Set by the constructor and used only by trackEvent, which relies on the _activity check to
     * know it has been set.
     */
    private static FirebaseAnalytics _mFirebaseAnalytics;

    private static final String TAG = "GoogleController";
    /**
     * Null until a GoogleController is constructed; getUserInfo, login and trackEvent test it
     * before touching any other static field.
     */
    public static AppActivity _activity = null;
    /**
     * Passed to startActivityForResult in login and matched in onActivityResult, so the two must
     * stay identical or sign-in results are silently dropped.
     */
    private static final int RC_SIGN_IN = 777;
    /**
     * Holds the caller's tag from the latest login and is echoed as the second argument of every
     * googleLoginCallback; a second login overwrites it before an earlier sign-in screen returns.
     */
    private static String _flag;
    private static GoogleSignInClient _googleSignInClient ;

    /**
     * Because every field it sets is static, constructing another instance replaces the activity,
     * analytics and sign-in client for all callers.
     */
    public  GoogleController(AppActivity activity){
        _activity = activity ;
        _mFirebaseAnalytics = FirebaseAnalytics.getInstance(_activity);
       // The ID token requested below is issued for this resource value, so the builder fails or
       // the token is unusable if the string is wrong.
       String serverClientId = _activity.getResources().getString(R.string.serverClientId);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build();
        Log.d(TAG,"cyc debug1");
        _googleSignInClient = GoogleSignIn.getClient(_activity, gso);
        Log.d(TAG,"cyc debug2");
        
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: It's becomes It\'s, not It\\'s. A null stays null, which
        // String.format later prints as the text null inside the quotes.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }


    /**
     * Reads only the cached account without showing any UI; when none exists, the script receives
     * no call at all.
     */
    public static void getUserInfo(){
        if(_activity == null){
            return ;
        }
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(_activity);
        if (acct == null) {
            return ;
        }

        // 用谷歌来登录了
        String personName = acct.getDisplayName();
        String personGivenName = acct.getGivenName();
        String personFamilyName = acct.getFamilyName();
        String personEmail = acct.getEmail();
        String personId = acct.getId();
        final Uri personPhoto = acct.getPhotoUrl();

        Log.d(TAG, "personName = " + personName);
        Log.d(TAG, "personGivenName = " + personGivenName);
        Log.d(TAG, "personFamilyName = " + personFamilyName);
        Log.d(TAG, "personEmail = " + personEmail);
        Log.d(TAG, "personId = " + personId);
        Log.d(TAG, "personPhoto = " + personPhoto);

        final String displayName = escapeJs(personName);

        JSPluginUtil.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The null argument formats as a bare null, so the script gets a JavaScript null
                // rather than a string; a present photo replaces it with the quoted URL below.
                String str = String.format("GlobalInterface.googleUserInfo('%s', %s)",displayName, null);

                if(personPhoto != null) {
                    String photoStr = personPhoto.toString();
                    str = String.format("GlobalInterface.googleUserInfo('%s', '%s')",displayName, photoStr);
                }
                CocosJavascriptJavaBridge.evalString(str);
            }
        });

    }

    /**
     * getResult throws ApiException when sign-in failed. Success sends googleLoginCallback(1,
     * flag, name, photo or null, id); failure sends googleLoginCallback(0, flag, null, null,
     * null).
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);

            Log.d(TAG, "Google登录成功"  );

            // 用谷歌来登录了
            String personName = acct.getDisplayName();
            String personGivenName = acct.getGivenName();
            String personFamilyName = acct.getFamilyName();
            String personEmail = acct.getEmail();
            String personId = acct.getId();
            final Uri personPhoto = acct.getPhotoUrl();

            Log.d(TAG, "personName = " + personName);
            Log.d(TAG, "personGivenName = " + personGivenName);
            Log.d(TAG, "personFamilyName = " + personFamilyName);
            Log.d(TAG, "personEmail = " + personEmail);
            Log.d(TAG, "personId = " + personId);
            Log.d(TAG, "personPhoto = " + personPhoto);

            final String displayName = escapeJs(personName);
            JSPluginUtil.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String str = String.format("GlobalInterface.googleLoginCallback(1, '%s', '%s', %s, '%s')",_flag, displayName, null, personId);

                    if(personPhoto != null) {
                        String photoStr = personPhoto.toString();
                        str = String.format("GlobalInterface.googleLoginCallback(1, '%s', '%s', '%s', '%s')",_flag, displayName, photoStr, personId);
                    }
                    CocosJavascriptJavaBridge.evalString(str);
                }
            });
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.

            Log.d(TAG, "Google登录失败1 = " + e );

            // The status code is only logged; the script learns nothing beyond the leading 0.
            Log.d(TAG, "Google登录失败2 code = " + e.getStatusCode() );

            JSPluginUtil.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String str = String.format("GlobalInterface.googleLoginCallback(0, '%s', %s, %s, %s)", _flag, null, null, null);
                    CocosJavascriptJavaBridge.evalString(str);
                }
            });
        }
    }

    /**
     * The _activity check runs on the caller's thread, while _flag is stored and the cached
     * account read later on the UI thread.
     */
    public static void login(final String flag){
        Log.d(TAG, "Google登录中"  );

        if(_activity == null ){
            return ;
        }

        JSPluginUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _flag = flag ;
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(_activity);
                if(account == null){
                    Log.d(TAG,"该用户未登录过" );
                    Intent signInIntent = _googleSignInClient.getSignInIntent();
                    // No callback is sent here; the script hears back only once the activity
                    // forwards the result to onActivityResult.
                    safedkStartActivityForResult(_activity, signInIntent, RC_SIGN_IN);
                }else{
                    Log.d(TAG,"该用户已经登录过" );
                    // 用谷歌来登录了
                    String personName = account.getDisplayName();
                    String personGivenName = account.getGivenName();
                    String personFamilyName = account.getFamilyName();
                    String personEmail = account.getEmail();
                    String personId = account.getId();
                    final Uri personPhoto = account.getPhotoUrl();

                    Log.d(TAG, "personName = " + personName);
                    Log.d(TAG, "personGivenName = " + personGivenName);
                    Log.d(TAG, "personFamilyName = " + personFamilyName);
                    Log.d(TAG, "personEmail = " + personEmail);
                    Log.d(TAG, "personId = " + personId);
                    Log.d(TAG, "personPhoto = " + personPhoto);

                    final String displayName = escapeJs(personName);
                    JSPluginUtil.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same argument order as in handleSignInResult, so the script cannot
                            // tell a cached login from a fresh one.
                            String str = String.format("GlobalInterface.googleLoginCallback(1, '%s', '%s', %s, '%s')",_flag, displayName, null, personId);

                            if(personPhoto != null) {
                                String photoStr = personPhoto.toString();
                                str = String.format("GlobalInterface.googleLoginCallback(1, '%s', '%s', '%s', '%s')",_flag, displayName, photoStr, personId);
                            }
                            CocosJavascriptJavaBridge.evalString(str);
                        }
                    });
                }
            }
        });


    }

    // Starts the activity through SafeDK's brand-safety tracking; a null intent is ignored
    private static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // With a null intent, login never produces a googleLoginCallback.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.chukong.cocosplay");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The event is logged before the _activity check, so it appears in the log even when nothing
     * is sent to analytics.
     */
    public static void trackEvent(String eventStr, String keyStr, String valueStr){

        Log.d(TAG,"trackEvent eventID = " + eventStr + ", keyStr = " + keyStr + ", valueStr = " + valueStr);

        if(_activity == null){
            return ;
        }

        Bundle params = new Bundle();
        // If either key or value is null, the event is still logged, but with an empty bundle.
        if(keyStr != null && valueStr != null) {
            params.putString(keyStr, valueStr);
        }
        _mFirebaseAnalytics.logEvent(eventStr, params);

    }

    /**
     * Request codes other than RC_SIGN_IN are ignored; the activity must call this from its own
     * result handler for sign-in to complete.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    public void signOut(){
        // Needs the constructor to have run. The listener never inspects the task, so
        // signOutSuccess is sent whether or not sign-out succeeded.
        _googleSignInClient.signOut().addOnCompleteListener(_activity, new OnCompleteListener<Void>() {
            public void onComplete(Task<Void> task) {

                JSPluginUtil.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("GlobalInterface.signOutSuccess()");
                    }
                });
            }
        });
    }


}
