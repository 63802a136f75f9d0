package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics, whose client is not served here and whose servers can't be had:
 * logs the user id, the keys and each non-fatal exception it would report.
 */
public final class Crashlytics
{
    private static final String TAG = "Crashlytics";
    private static final Crashlytics instance = new Crashlytics();

    public static Crashlytics getInstance()
    {
        return instance;
    }

    public static void setUserIdentifier(String identifier)
    {
        Log.i(TAG, "user id: " + identifier);
    }

    public static void setString(String key, String value)
    {
        Log.i(TAG, "key " + key + " = \"" + value + "\"");
    }

    public static void setInt(String key, int value)
    {
        Log.i(TAG, "key " + key + " = " + value);
    }

    public static void logException(Throwable throwable)
    {
        Log.i(TAG, "non-fatal: " + throwable);
    }

    public void crash()
    {
        throw new RuntimeException("forced crash");
    }
}
