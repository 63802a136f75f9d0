/*
 * Tests the push-token upload: a saved uid and server URL, then a token handed to the service that
 * the manifest registers, should produce one GET to /proxy.php on the local PushTokenServer stub.
 * The tests also check that a second token within 12 hours, a missing uid or URL, an empty token
 * or a plain message send nothing. Each test gets its own server on a free port, so queries never
 * leak between tests.
 */
package com.gardenix.xgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import gameserver.PushTokenServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityFirebaseMessagingServiceTest
{
    /**
     * The server keeps the raw query, so expected tokens must be URL-encoded: "abc:def" is
     * compared as "abc%3Adef".
     */
    private static final String QUERY = "method=ClientAction2.updatePushDeviceToken&";

    private Activity activity;
    private PushTokenServer server;

    @Before
    public void startServerAndGame() throws Exception
    {
        server = new PushTokenServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirebaseUnity.Init(activity);
    }

    @After
    public void stopServer() throws Exception
    {
        // Closing the socket ends the server's accept thread.
        server.close();
    }

    /** Created as the Firebase SDK does: the class that the manifest registers for MESSAGING_EVENT. */
    private FirebaseMessagingService serviceFromManifest() throws ClassNotFoundException
    {
        // Resolving through the manifest makes the test fail if UnityFirebaseMessagingService is
        // not the registered MESSAGING_EVENT handler; create() then runs the service's onCreate.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.getPackageName());
        ResolveInfo info = activity.getPackageManager().resolveService(event, 0);
        assertEquals(UnityFirebaseMessagingService.class.getName(), info.serviceInfo.name);
        return (FirebaseMessagingService) Robolectric
                .buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class)).create().get();
    }

    private String query(String uid, String token)
    {
        return QUERY + "uid=" + uid + "&android_device_token=" + token;
    }

    @Test
    public void newTokenIsReportedOnceIn12Hours() throws Exception
    {
        FirebaseUnity.saveUidToLocal("10001");
        FirebaseUnity.savePushTokenServerUrl(server.url());
        FirebaseMessagingService service = serviceFromManifest();

        service.onNewToken("abc:def");
        // Waits up to 10 seconds, so an upload that finishes after onNewToken returns still
        // counts.
        assertEquals(query("10001", "abc%3Adef"), server.nextQuery(10000));
        // The server notes a connection only once its reads reach end of stream, so this holds
        // only if the upload closes its side.
        assertTrue("the upload's connection is released", server.clientClosedConnection(10000));

        service.onNewToken("second");
        // An absence can only be checked within a window; 500 ms with no query means the second
        // token was held back by the 12-hour limit.
        assertNull(server.nextQuery(500));
    }

    @Test
    public void tokenWithoutUidIsDroppedAndTheNextOneIsSent() throws Exception
    {
        FirebaseUnity.savePushTokenServerUrl(server.url());
        FirebaseMessagingService service = serviceFromManifest();

        service.onNewToken("first");
        // No uid saved, so this token is dropped; the next one still being sent shows a dropped
        // token does not start the 12-hour window.
        assertNull(server.nextQuery(500));

        FirebaseUnity.saveUidToLocal("10001");
        service.onNewToken("second");
        assertEquals(query("10001", "second"), server.nextQuery(10000));
    }

    @Test
    public void tokenWithNoUrlSavedSendsNothing() throws Exception
    {
        FirebaseUnity.saveUidToLocal("10001");

        // Only a uid is saved, with no server URL, so no request is expected.
        serviceFromManifest().onNewToken("token");
        assertNull(server.nextQuery(500));
    }

    @Test
    public void emptyTokenOrAMessageSendsNothing() throws Exception
    {
        FirebaseUnity.saveUidToLocal("10001");
        FirebaseUnity.savePushTokenServerUrl(server.url());
        FirebaseMessagingService service = serviceFromManifest();

        service.onNewToken("");
        // A message carrying only data, with no notification, should not cause an upload.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("reward", "gold"), null));
        assertNull(server.nextQuery(500));
    }
}
