package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Stand-in for Firebase Cloud Messaging, whose token comes from Google Play services and
 * Firebase's servers, which can't be had here: hands out one random registration token per
 * process, in a completed Task.
 */
public final class FirebaseMessaging
{
    private static FirebaseMessaging instance;

    private final String token;

    private FirebaseMessaging()
    {
        SecureRandom random = new SecureRandom();
        token = new BigInteger(64, random).toString(36) + ":" + new BigInteger(256, random).toString(36);
    }

    public static synchronized FirebaseMessaging getInstance()
    {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken()
    {
        return Tasks.forResult(token);
    }
}
