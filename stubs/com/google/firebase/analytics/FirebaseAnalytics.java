package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.StringJoiner;
import java.util.TreeSet;

/**
 * Stand-in for Firebase Analytics, whose client is not served here and whose servers can't be
 * had: logs each event with its name and params, text values quoted and numbers as they are.
 */
public final class FirebaseAnalytics
{
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static final class Param
    {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
        public static final String PRICE = "price";
    }

    public static final class Event
    {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context)
    {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params)
    {
        StringJoiner text = new StringJoiner(", ", "logEvent " + name + " {", "}");
        for (String key : new TreeSet<String>(params.keySet())) {
            Object value = params.get(key);
            text.add(key + "=" + (value instanceof String ? "\"" + value + "\"" : value));
        }
        Log.i(TAG, text.toString());
    }
}
