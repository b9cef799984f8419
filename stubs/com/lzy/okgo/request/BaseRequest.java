// Small working replacement for OkGo 2.x (not served): shared part of GetRequest/PostRequest (params, cache, execute).
package com.lzy.okgo.request;

import android.content.Context;
import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;

    protected BaseRequest(String url) {
        this.url = url;
    }

    protected abstract Request buildRequest();

    /** Like OkGo, a null value is not sent. isReplace is accepted; a key is always replaced. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /**
     * Sends the request on OkHttp's threads. convertSuccess and onSuccess, or onError, then run on
     * the main thread. With REQUEST_FAILED_READ_CACHE a good answer is stored under the cache key,
     * and a failed request is answered from that store when it holds something.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        OkGo.getOkHttpClient().newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(call, null, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    postFailure(call, response, e, callback);
                    return;
                }
                final Response fresh = withBody(response, body);
                if (!response.isSuccessful()) {
                    postFailure(call, fresh, new IOException("HTTP " + response.code() + " " + response.message()), callback);
                    return;
                }
                OkGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        T result;
                        try {
                            // convertSuccess runs on the main thread here, where OkGo 2.x runs it
                            // on the network thread, so a slow conversion here blocks the UI.
                            result = callback.convertSuccess(fresh);
                        } catch (Exception e) {
                            failed(call, fresh, e, callback);
                            return;
                        }
                        writeCache(body);
                        callback.onSuccess(result, call, fresh);
                    }
                });
            }
        });
    }

    private <T> void postFailure(final Call call, final Response response, final Exception e, final AbsCallback<T> callback) {
        OkGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                failed(call, response, e, callback);
            }
        });
    }

    private <T> void failed(Call call, Response response, Exception e, AbsCallback<T> callback) {
        String cached = readCache();
        if (cached != null) {
            Response fromCache = new Response.Builder()
                    .request(call.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(null, cached))
                    .build();
            T result = null;
            boolean converted = false;
            try {
                result = callback.convertSuccess(fromCache);
                converted = true;
            } catch (Exception ignored) {
                // the stored text does not fit this callback: report the original failure
            }
            if (converted) {
                // The stored text reaches onSuccess inside a made-up 200 response, where OkGo 2.x
                // hands a cache hit to onCacheSuccess instead.
                callback.onSuccess(result, call, fromCache);
                return;
            }
        }
        callback.onError(call, response, e);
    }

    private static Response withBody(Response response, String body) {
        ResponseBody old = response.body();
        return response.newBuilder()
                .body(ResponseBody.create(old == null ? null : old.contentType(), body))
                .build();
    }

    private File cacheFile() {
        Context context = OkGo.getContext();
        // Without a cacheKey nothing is stored or read here, where OkGo falls back to a key built
        // from the URL and params.
        if (cacheMode != CacheMode.REQUEST_FAILED_READ_CACHE || cacheKey == null || context == null) {
            return null;
        }
        // Encoded, so that a key holding a user's text still names one file in this folder.
        return new File(new File(context.getCacheDir(), "okgo"), Uri.encode(cacheKey));
    }

    private void writeCache(String body) {
        File file = cacheFile();
        if (file == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            try {
                sink.writeUtf8(body);
            } finally {
                sink.close();
            }
        } catch (IOException ignored) {
            // the cache is a fallback only; the answer itself was delivered
        }
    }

    private String readCache() {
        File file = cacheFile();
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            BufferedSource source = Okio.buffer(Okio.source(file));
            try {
                return source.readUtf8();
            } finally {
                source.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
