/*
 * Unlike Firebase's class, which is built from a Bundle, this stub takes a data map.
 */
package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for a Firebase push message: its data map and an optional notification.
 */
public final class RemoteMessage
{
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification)
    {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData()
    {
        return data;
    }

    public Notification getNotification()
    {
        return notification;
    }

    public static final class Notification
    {
        public final String title;
        public final String body;

        public Notification(String title, String body)
        {
            this.title = title;
            this.body = body;
        }
    }
}
