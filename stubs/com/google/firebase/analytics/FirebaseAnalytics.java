// Stand-in for Firebase Analytics (the service is not rebuilt): each event is logged and kept,
// in order, with its parameters, for a run or a test to read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    private static final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public static List<Pair<String, Bundle>> events() {
        return events;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name + " " + params);
        events.add(Pair.create(name, new Bundle(params)));
    }
}
