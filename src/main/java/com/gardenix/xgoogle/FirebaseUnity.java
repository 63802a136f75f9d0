/*
 * Bridges a Unity game to Firebase Analytics, Firebase Cloud Messaging and Crashlytics through
 * static methods, and opens Android settings screens. Init must run first: it stores the activity
 * and the analytics instance that the storage and event methods use, and it starts an asynchronous
 * token request whose result later lands in m_token. GetFirebaseToken pushes whatever m_token
 * holds at that moment to Unity through UnitySendMessage, so it sends an empty string until that
 * request succeeds. saveUidToLocal and savePushTokenServerUrl write into the "xgoogle.xml"
 * preferences that UnityFirebaseMessagingService reads when FCM refreshes the token.
 */
package com.gardenix.xgoogle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.player.UnityPlayer;

public class FirebaseUnity
{
    private static String TAG = "Firebase";
    /**
     * Set only by Init; saveUidToLocal and savePushTokenServerUrl dereference it, so calling them
     * before Init throws NullPointerException.
     */
    private static Activity mContext;
    /**
     * Starts empty and is overwritten only when a token fetch succeeds, so it keeps the last good
     * token.
     */
    public static String m_token = "";

    /**
     * Also set only by Init; every Log* method calls logEvent on it and throws
     * NullPointerException if Init has not run.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void Init(Activity activity)
    {
        mContext = activity;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        // Asks the package manager for the Play feature string that marks PC play; the result is
        // only written to the log.
        boolean isPC = mContext.getPackageManager().hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE");
        Log.d(TAG,"isPC " + isPC);
        // Runs after mContext and analytics are set; the token arrives later in the callback, so
        // m_token is still empty when Init returns.
        RequestToken();
        Log.d(TAG, "firebase call init ");
    }

    public static void RequestToken()
    {
        // getToken is asynchronous and the listener fires once on completion; on failure it
        // returns early, so m_token keeps any token fetched earlier instead of being cleared.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }
                Log.w(TAG, "get token ");
                // Get new FCM registration token
                String token = task.getResult();

                m_token = token;

                Log.d(TAG, m_token);
            }
        });
    }

    /**
     * Returns nothing to the caller: the token reaches Unity as a message to the object
     * "/Root/Sdk", method onGetFirebaseToken, and a null m_token is sent as an empty string.
     */
    public static void GetFirebaseToken()
    {
        String token = m_token;

        if( null ==token )
        {
            token = "";
        }
        Log.d(TAG, "token: " + token);
        UnityPlayer.UnitySendMessage("/Root/Sdk", "onGetFirebaseToken", token);
    }

    public static void SetCrashlyticsUserIdentifier(String uid)
    {
        Log.d(TAG, "SetCrashlyticsUserIdentifier: " + uid);
        Crashlytics.setUserIdentifier(uid);
    }

    public static void SetCrashlyticsString(String key,String value)
    {
        Crashlytics.setString(key,value);
    }
    public static void SetCrashlyticsInt(String key,int value)
    {
        Crashlytics.setInt(key,value);
    }

    public static void LogException(String str)
    {
        // Wrapping the text in a new Exception lets Crashlytics record it as a non-fatal with the
        // stack trace of this call.
        Crashlytics.logException(new Exception(str));
    }

    /**
     * Always logs the fixed SELECT_CONTENT event, putting all three strings in the bundle even
     * when they are empty.
     */
    public static void LogAnalyticsEvent(String id,String name,String content)
    {
        Log.d(TAG, "LogAnalyticsEvent: " + id + " name:" + name + " content:" + content);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public static void LogEvent(String EventName,String id,String content)
    {
        Log.d(TAG, "LogAnalyticsEvent: eventName:" + EventName+ id  + " content:" + content);
        // An empty name logs nothing; empty id or content leave that parameter out. Example:
        // LogEvent("level_up", "", "boss") sends level_up with only content_type "boss".
        if( EventName.equals("") )
        {
            return ;
        }

        Bundle bundle = new Bundle();

        if (!id.equals(""))
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);

        if (!content.equals(""))
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content);

        mFirebaseAnalytics.logEvent(EventName, bundle);
    }

    public static void LogEventPurchaseValue(String EventName, String value,String currency)
    {
        Log.d(TAG, "LogAnalyticsEvent: eventName:" + EventName  + " value:" + value + " content:" + currency);

        if( EventName.equals("") )
        {
            return ;
        }

        Bundle bundle = new Bundle();
        // Double.parseDouble turns "9.99" into 9.99; a non-numeric string throws
        // NumberFormatException, which is not caught here and reaches the caller.
        if (!value.equals(""))
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(value));
        if (!currency.equals(""))
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        mFirebaseAnalytics.logEvent(EventName, bundle);
    }

    //price  value
    public static void LogEventPriceValue(String EventName,String price,String value, String currency)
    {
        Log.d(TAG, "LogEventPriceValue: eventName:" + EventName  + " price:" + price + " content:" + currency);

        if( EventName.equals("") )
        {
            return ;
        }

        // Price and value are parsed and added independently, so either may be sent without the
        // other; the same parse rule as above applies to both.
        Bundle bundle = new Bundle();
        if (!price.equals(""))
            bundle.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(price));

        if (!value.equals(""))
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(value));

        if (!currency.equals(""))
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        mFirebaseAnalytics.logEvent(EventName, bundle);
    }

    public static String CreateDynamicLink(String url,String sdkver,String gameid)
    {
        return "";
    }

    private static void GetDynamicLink(Activity activity )
    {
    }

    public static void CreateShortDynamicLink(String url,String sdkver,String gameid, String desc)
    {

    }
    public static void ForceCrash()
    {
        Log.d(TAG, "ForceCrash");
        // crash() throws on purpose so Crashlytics records a fatal crash; the process ends here.
        Crashlytics.getInstance().crash();
    }  // Force a crash

    public static void saveUidToLocal(final String uid)
    {
        // Work is posted to the UI thread; a null or empty uid is logged and ignored, leaving any
        // stored uid in place. The "uid" key in "xgoogle.xml" must match what the messaging
        // service reads, and apply() writes asynchronously.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG,"saveUidToLocal uid :" + uid);

                if (null == uid || uid.equals("")) {
                    Log.e(TAG, "error uid is null or nil");
                    return;
                }
                String str = mContext.getFilesDir().getAbsolutePath();
                SharedPreferences xgoogle = mContext.getSharedPreferences("xgoogle.xml", Context.MODE_PRIVATE);
                xgoogle.edit().putString("uid", uid).apply();
            }
        });
    }
    public static void savePushTokenServerUrl(final String url)
    {
        // Stored under "firebase_refresh_url", which requestPost uses as a base and appends
        // "proxy.php?..." to directly, so a value ending in "/" yields ".../proxy.php?..."; null
        // or empty is ignored.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG,"savePushTokenServerUrl url :" + url);

                if (null == url || url.equals("")) {
                    Log.e(TAG, "error url is null or nil");
                    return;
                }
                String str = mContext.getFilesDir().getAbsolutePath();
                SharedPreferences xgoogle = mContext.getSharedPreferences("xgoogle.xml", Context.MODE_PRIVATE);
                xgoogle.edit().putString("firebase_refresh_url", url).apply();
            }
        });
    }

    /**
     * Returns 0 if reading the SDK level throws, so callers can treat 0 as unknown.
     */
    public static int ANDROID_SDK_INT() {
        try {
            Log.d(TAG,"ANDROID_SDK_INT " + Build.VERSION.SDK_INT );
            return Build.VERSION.SDK_INT;
        } catch (Exception ex) {
            Log.e(TAG, "ANDROID_SDK_INT error");
            return 0;
        }
    }

    /**
     * nType 1 opens notification settings, 2 opens the app details page, any other value does
     * nothing; exceptions from either are logged and swallowed.
     */
    public static void OpenSettingView(Activity context,int nType) {
        try {
            Log.d(TAG,"OpenSettingView 1 " + nType );
            if (1 == nType) { OpenNotificationSettingView(context); }
            else if (2 == nType) { OpenAppDetailView(context); }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    public static void OpenNotificationSettingView(Activity context) {
        try {
            // 8.0系统 重定向到应用子项设置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                Log.d(TAG,"OpenNotificationSettingView 11 " + context.getPackageName() );
                // From API 26 the notification settings action with the APP_PACKAGE extra opens
                // this app's own notification page; older versions fall back to the app details
                // page.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            else {
                Log.d(TAG,"OpenNotificationSettingView 2 " + context.getPackageName() );
                OpenAppDetailView(context);
            }
        } catch (Exception ex) {
            // If the notification page cannot be started, the app details page is tried instead;
            // an exception from that second attempt is not caught here.
            Log.e(TAG, ex.toString());
            Log.d(TAG,"OpenNotificationSettingView 3 " + context.getPackageName() );
            OpenAppDetailView(context);
        }
    }

    public static void OpenAppDetailView(Activity context) {
        // The "package" URI with this app's name selects its details page; no NEW_TASK flag is
        // added, as the call starts from an Activity.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");  // 设置系统
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));        // 设置包名
        context.startActivity(intent);
    }
}
