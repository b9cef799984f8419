// Small working replacement for OkGo 2.x (not served): one shared OkHttpClient, callbacks on the main thread.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkHttpClient client = new OkHttpClient();
    private static Context context;
    private static final Handler delivery = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        context = app.getApplicationContext();
    }

    public static <T> GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    /** A handler on the main looper, where the callbacks run. */
    public static Handler getDelivery() {
        return delivery;
    }

    /** The app context given to init, or null before init (then nothing is cached). */
    public static Context getContext() {
        return context;
    }
}
