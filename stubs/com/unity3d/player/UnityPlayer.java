package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine, which hosts this plug-in and is not rebuilt here: logs each
 * message that the engine would deliver to a game object.
 */
public class UnityPlayer
{
    private static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " \"" + message + "\"");
    }
}
