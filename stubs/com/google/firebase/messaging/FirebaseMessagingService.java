package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Firebase Messaging service base: the SDK that would call these hooks is not
 * here, so whoever delivers a token or a message calls them directly.
 */
public class FirebaseMessagingService extends Service
{
    public void onNewToken(String token)
    {
    }

    public void onMessageReceived(RemoteMessage remoteMessage)
    {
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
