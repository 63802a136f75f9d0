/*
 * Drives every entry point once, in the order the hosts would: Unity initializes, fetches the
 * token, saves uid and URL, and reports to Crashlytics and Analytics. Then the run opens the
 * settings screens, plays the Firebase SDK handing the service a token and a message, and inflates
 * the camera layout. Last comes a forced crash. Nothing is asserted; the output is printed for
 * reading.
 */
package com.gardenix.xgoogle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selrevia.photolib.databinding.LayoutBinding;

import gameserver.PushTokenServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the hosts and runs every job once, printing what the code and the stand-ins log. Not a
 * test: start it with mvn -q test -Dtest=UnityHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    @Test
    public void run() throws Exception
    {
        // Sends every Log call, from the code and the stubs alike, to standard output so their
        // lines show up in the printout.
        ShadowLog.stream = System.out;
        // Try-with-resources closes the server, ending its accept thread even when a step throws.
        try (PushTokenServer server = new PushTokenServer()) {
            // Unity, from the game's activity.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FirebaseUnity.Init(activity);
            // Running the looper first lets the token task's callback fill m_token, so
            // GetFirebaseToken sends the real token rather than "".
            shadowOf(Looper.getMainLooper()).idle();
            FirebaseUnity.GetFirebaseToken();
            // The uid and URL must be saved before onNewToken below, or the upload would be
            // dropped.
            FirebaseUnity.saveUidToLocal("10001");
            FirebaseUnity.savePushTokenServerUrl(server.url());

            FirebaseUnity.SetCrashlyticsUserIdentifier("10001");
            FirebaseUnity.SetCrashlyticsString("server", "s1");
            FirebaseUnity.SetCrashlyticsInt("level", 12);
            FirebaseUnity.LogException("example non-fatal");
            FirebaseUnity.LogAnalyticsEvent("hero_7", "Hero", "hero");
            FirebaseUnity.LogEvent("level_up", "12", "battle");
            FirebaseUnity.LogEventPurchaseValue("purchase", "4.99", "USD");
            FirebaseUnity.LogEventPriceValue("shop_price", "4.99", "5", "USD");

            System.out.println("ANDROID_SDK_INT() = " + FirebaseUnity.ANDROID_SDK_INT());
            // Stops at 2: type 3 starts no activity, so getNextStartedActivity would give null and
            // toUri would throw.
            for (int type = 1; type <= 2; type++) {
                FirebaseUnity.OpenSettingView(activity, type);
                System.out.println("OpenSettingView " + type + " started "
                        + shadowOf(activity).getNextStartedActivity().toUri(0));
            }

            // The Firebase SDK: finds the service through the manifest and hands it a new token.
            Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.getPackageName());
            ResolveInfo info = activity.getPackageManager().resolveService(event, 0);
            FirebaseMessagingService service = (FirebaseMessagingService) Robolectric
                    .buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class)).create().get();
            // Passes the token Unity got earlier, as the SDK would pass a fresh one.
            service.onNewToken(FirebaseUnity.m_token);
            // Prints null if no query arrives within 20 seconds.
            System.out.println("push-token server stand-in got: " + server.nextQuery(20000));
            // Unlike the test, this message carries a notification too.
            service.onMessageReceived(new RemoteMessage(Collections.singletonMap("reward", "gold"),
                    new RemoteMessage.Notification("Reward", "Your reward is ready")));

            // The camera screen.
            LayoutBinding binding = LayoutBinding.inflate(activity.getLayoutInflater());
            // Attaching the root shows the three bound views are real instances from the layout.
            activity.setContentView(binding.getRoot());
            System.out.println("bound " + binding.previewView + "\nbound " + binding.cameraCaptureButton
                    + "\nbound " + binding.cameraSwitchButton);

            // ForceCrash throws; catching it lets the run finish and print the exception.
            try {
                FirebaseUnity.ForceCrash();
            } catch (RuntimeException crash) {
                System.out.println("ForceCrash() raised " + crash);
            }
        }
    }
}
