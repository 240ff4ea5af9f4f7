// Stand-in for the Cocos engine's JavaScript bridge (the engine is not rebuilt):
// each script it is handed is logged and kept, in order, for a run or a test to read.
package com.cocos.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CocosJavascriptJavaBridge {
    private static final List<String> scripts = new ArrayList<>();

    public static void evalString(String script) {
        Log.d("CocosJavascriptJavaBridge", script);
        scripts.add(script);
    }

    public static List<String> scripts() {
        return scripts;
    }
}
