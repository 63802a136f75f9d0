/*
 * Tests FirebaseUnity's static calls under Robolectric by reading what they reach through the
 * logging stubs (the "Unity", "FirebaseAnalytics" and "Crashlytics" log tags), the preferences and
 * the activities started. Before each test, setup clears the static token and calls Init with a
 * fresh activity, so no test depends on state left by another.
 */
package com.gardenix.xgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseUnityTest
{
    private Activity activity;

    @Before
    public void initAsUnityDoes()
    {
        // m_token is static and outlives a test; resetting it before Init lets the first
        // GetFirebaseToken below send an empty string whatever ran before.
        FirebaseUnity.m_token = "";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirebaseUnity.Init(activity);
    }

    private static List<String> logs(String tag)
    {
        // Keeps only the message text, in logging order, so whole sequences can be compared.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void tokenReachesUnityOnceTheTaskCompletes()
    {
        // The main looper is paused, so the token task's callback has not run yet and Unity is
        // expected to get "" here; idle() runs it, and the second call sends the real token.
        FirebaseUnity.GetFirebaseToken();
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseUnity.GetFirebaseToken();

        // The stub hands out one random token per process, so reading it from the same instance
        // gives the exact value Unity should have got.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertFalse(token.isEmpty());
        assertEquals(Arrays.asList("UnitySendMessage /Root/Sdk onGetFirebaseToken \"\"",
                "UnitySendMessage /Root/Sdk onGetFirebaseToken \"" + token + "\""), logs("Unity"));
    }

    @Test
    public void analyticsEventsCarryTheirParams()
    {
        FirebaseUnity.LogAnalyticsEvent("hero_7", "Hero", "hero");
        // "3" arrives in the log as value=3.0 and unquoted, which shows it was parsed to a double,
        // not sent as text.
        FirebaseUnity.LogEventPriceValue("shop_price", "1.5", "3", "USD");

        assertEquals(Arrays.asList(
                "logEvent select_content {content_type=\"hero\", item_id=\"hero_7\", item_name=\"Hero\"}",
                "logEvent shop_price {currency=\"USD\", price=1.5, value=3.0}"), logs("FirebaseAnalytics"));
    }

    @Test
    public void logEventSkipsAnEmptyNameAndLeavesOutEmptyParams()
    {
        // An empty event name is expected to drop the whole event, while an empty id or content
        // type only leaves that one param out.
        FirebaseUnity.LogEvent("", "12", "battle");
        FirebaseUnity.LogEvent("level_up", "", "battle");
        FirebaseUnity.LogEvent("level_up", "12", "");

        assertEquals(Arrays.asList("logEvent level_up {content_type=\"battle\"}",
                "logEvent level_up {item_id=\"12\"}"), logs("FirebaseAnalytics"));
    }

    @Test
    public void purchaseValueIsSentAsANumberAndANonNumberSendsNothing()
    {
        FirebaseUnity.LogEventPurchaseValue("purchase", "4.99", "USD");
        // "free" fails to parse and the exception escapes; only one logged event means nothing was
        // sent for it.
        assertThrows(NumberFormatException.class, () -> FirebaseUnity.LogEventPurchaseValue("purchase", "free", "USD"));

        assertEquals(Arrays.asList("logEvent purchase {currency=\"USD\", value=4.99}"), logs("FirebaseAnalytics"));
    }

    @Test
    public void crashReportsReachCrashlyticsAndForceCrashThrows()
    {
        FirebaseUnity.SetCrashlyticsUserIdentifier("10001");
        FirebaseUnity.SetCrashlyticsString("server", "s1");
        FirebaseUnity.SetCrashlyticsInt("level", 12);
        // The message is expected to arrive wrapped in a java.lang.Exception.
        FirebaseUnity.LogException("lost connection");

        assertEquals(Arrays.asList("user id: 10001", "key server = \"s1\"", "key level = 12",
                "non-fatal: java.lang.Exception: lost connection"), logs("Crashlytics"));
        assertThrows(RuntimeException.class, FirebaseUnity::ForceCrash);
    }

    @Test
    public void uidAndServerUrlAreSavedAndEmptyOnesAreNot()
    {
        SharedPreferences xgoogle = activity.getSharedPreferences("xgoogle.xml", Context.MODE_PRIVATE);
        // Empty values must not create the keys, so both reads fall back to null.
        FirebaseUnity.saveUidToLocal("");
        FirebaseUnity.savePushTokenServerUrl("");
        assertNull(xgoogle.getString("uid", null));
        assertNull(xgoogle.getString("firebase_refresh_url", null));

        FirebaseUnity.saveUidToLocal("10001");
        FirebaseUnity.savePushTokenServerUrl("http://127.0.0.1:8080/");
        assertEquals("10001", xgoogle.getString("uid", null));
        assertEquals("http://127.0.0.1:8080/", xgoogle.getString("firebase_refresh_url", null));
    }

    @Test
    public void settingViewsOpenByTypeAndSdkIntIsTheBuilds()
    {
        // Type 1 opens notification settings with the package as an extra, 2 opens app details
        // through a package: URI, and 3 starts nothing.
        FirebaseUnity.OpenSettingView(activity, 1);
        Intent notification = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notification.getAction());
        assertEquals(activity.getPackageName(), notification.getStringExtra("android.provider.extra.APP_PACKAGE"));

        FirebaseUnity.OpenSettingView(activity, 2);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), details.getData());

        FirebaseUnity.OpenSettingView(activity, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Expected to report the SDK level Robolectric runs with.
        assertEquals(Build.VERSION.SDK_INT, FirebaseUnity.ANDROID_SDK_INT());
    }
}
