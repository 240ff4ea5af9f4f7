/*
 * Both methods return at once: the task is handed to CocosHelper's game thread or posted to the
 * main looper, so it runs after the caller's current work.
 */
package com.cocos.game;

import android.os.Handler;
import android.os.Looper;

import com.cocos.lib.CocosHelper;

// Runs a task on the engine's game thread or on Android's main thread
public class JSPluginUtil {
    public static void runOnGLThread(Runnable task) {
        CocosHelper.runOnGameThread(task);
    }

    public static void runOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
