/*
 * Receives FCM token refreshes and reports each new token, paired with the user's uid, to a server
 * whose base URL and uid come from the "xgoogle.xml" preferences filled by FirebaseUnity.
 * onNewToken passes the token to sendRegistrationToServer, which drops empty tokens, allows one
 * send per 12 hours and requires a stored uid. A background thread then builds the query in
 * requestPost and issues a GET through getJsonByInternet. m_time_request is an instance field, so
 * the throttle starts over when the service object is recreated.
 */
package com.gardenix.xgoogle;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public class UnityFirebaseMessagingService extends FirebaseMessagingService
{
    private static final String TAG = "Firebase";

    /**
     * 1000 * 60 * 60 * 12 = 43,200,000 ms, that is 12 hours.
     */
    long REQUEST_TIME_LIMIT = 1000 * 60 * 60 * 12;
    /**
     * Starting at 0 lets the first token through, since the current time minus 0 far exceeds the
     * limit.
     */
    long m_time_request = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        int size =  remoteMessage.getData().size();
        RemoteMessage.Notification note = remoteMessage.getNotification();
    }

    @Override
    public void onNewToken(String token)
    {
        //在 FCM 刷新令牌时调用

        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(final String token)
    {
        //将令牌发送到贵方的应用服务器。
        if (null == token || token.length() == 0 )
        {
            Log.d(TAG,"\u65b0token\u4e3a\u7a7a");
            return;
        }

        // Example: a send at time T and a new token at T + 3 h give 10,800,000 < 43,200,000, so
        // that token is dropped and nothing here sends it later.
        long  nowTime= System.currentTimeMillis();
        //如果小于12小时 不发送
        if( (nowTime - m_time_request) < REQUEST_TIME_LIMIT )
        {
            Log.d(TAG,"\u4e0a\u6b21\u53d1\u9001\u65f6\u95f4\u5c0f\u4e8e12\u4e2a\u5c0f\u65f6 \u9632\u6b62\u9891\u7e41\u53d1\u9001");
            return;
        }

        SharedPreferences shardpreferences = getSharedPreferences("xgoogle.xml", Context.MODE_PRIVATE);
        final String uid = shardpreferences.getString("uid",null);

        Log.d(TAG, "sendRegistrationToServer : " + uid );

        if (null == uid || uid.equals("")) {
            Log.d(TAG,"uid is null");
            return;
        }

        Log.d(TAG, uid );
        // The time is recorded before the network call, so a failed send still blocks further
        // sends for 12 hours.
        m_time_request = nowTime;
        //上传服务器
        new Thread(new Runnable() {
            @Override
            public void run() {
                //url后面的参数
                // Runs on a new thread because Android forbids network access on the main thread.
                HashMap<String, String> parms = new HashMap<String, String>();
                parms.put("uid", uid);
                parms.put("android_device_token", token);
                requestPost(parms);
            }
        }).start();
    }

    /**
     * Trims the URL and sets 15 s connect and read timeouts; returns "" on HTTP 200 without
     * reading the body, and null for any other status or an IOException.
     */
    public String getJsonByInternet(String json_url)
    {
        HttpURLConnection connection = null;
        try{
            Log.d(TAG,"getJsonByInternet : " + json_url);
            //连接
            connection = (HttpURLConnection)(new URL(json_url.trim()).openConnection());
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getResponseCode sends the request; the second call below returns the code already
            // received.
            Log.d(TAG,"getJsonByInternet code : " + connection.getResponseCode() );
            if( HttpURLConnection.HTTP_OK == connection.getResponseCode())
            {
                return "";
            }
        }catch(IOException e) {
            e.printStackTrace();
        }finally {
            // Releases the socket and the unread response, whatever the outcome.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    // Sends the parameters as a GET query to the stored push token server url.
    private void requestPost(HashMap<String, String> parms)
    {
        try
        {

            SharedPreferences shardpreferences = getSharedPreferences("xgoogle.xml", Context.MODE_PRIVATE);
            String      pushTokenServerUrl = shardpreferences.getString("firebase_refresh_url",null);

            if( null==pushTokenServerUrl || pushTokenServerUrl.equals("") ) {
                return ;
            }

            // The fixed method parameter ends with "&" so the encoded parameters can follow
            // straight after it.
            String url = pushTokenServerUrl + "proxy.php?method=ClientAction2.updatePushDeviceToken&";

            //将地址和参数拼接
            StringBuilder param = new StringBuilder();
            int i = 0;
            // HashMap order is unspecified, so uid and android_device_token may appear in either
            // order; values are UTF-8 URL-encoded and keys are not, e.g. a token "a:b" becomes
            // "a%3Ab".
            for (String key : parms.keySet())
            {
                if (i > 0) {
                    param.append("&");
                }
                param.append(String.format("%s=%s", key, URLEncoder.encode(parms.get(key), "utf-8")));
                i++;
            }

            Log.d(TAG,url +  param.toString());
            //执行请求方法
            String res = getJsonByInternet(url + param.toString());

            // Non-null only when the server answered HTTP 200.
            if (res != null)
            {
                Log.d(TAG,"bao : " + res);
            }
        }
        catch (Exception e)
        {
            // Catches any failure, including encoding errors, and only logs it, so the background
            // thread ends quietly.
            Log.e(TAG,e.toString());
        }
    }

    //把输入流转换成String
    public String streamToString(InputStream stream)
    {
        try
        {
            // Copies the stream 1024 bytes at a time until read returns -1, closes both streams,
            // and decodes the bytes with the platform default charset; any exception returns null.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int lenth;

            while ((lenth = stream.read(buffer)) != -1)
            {
                out.write(buffer, 0, lenth);
            }
            out.close();
            stream.close();
            byte[] bytes = out.toByteArray();
            return new String(bytes);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.toString());
        }
        return null;
    }
}
