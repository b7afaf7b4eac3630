/*
 * Stand-in for OkGo 3's Request, written for this project: url, tag, params, cache mode and
 * execute(callback), handed to OkHttp. Like OkGo, codes 404 and >= 500 and failures go to
 * onError, every other answer through the converter to onSuccess.
 * With the system property "okgo.server" = "127.0.0.1:PORT" (server.StandInServer.PROPERTY) the
 * request goes to http://127.0.0.1:PORT with the same path and query, and the Host header keeps
 * the original host.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {
    /** Last successful body per cache key, for CacheMode.FIRST_CACHE_THEN_REQUEST. */
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    protected CacheMode cacheMode;

    protected Request(String url) {
        this.url = url;
    }

    /** Builds the OkHttp request for this url (already pointed at the stand-in server if set). */
    protected abstract okhttp3.Request.Builder build(HttpUrl httpUrl);

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Like OkGo, a null value is left out. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public void execute(final AbsCallback<T> callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        String originalHost = httpUrl.host();
        String server = System.getProperty("okgo.server");
        if (server != null) {
            int colon = server.lastIndexOf(':');
            httpUrl = httpUrl.newBuilder().scheme("http").host(server.substring(0, colon))
                    .port(Integer.parseInt(server.substring(colon + 1))).build();
        }
        okhttp3.Request.Builder builder = build(httpUrl).tag(tag);
        if (server != null) builder.header("Host", originalHost);
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        // The key is the url followed by the params map's text, and the cache lives in memory for
        // this process only. OkGo 3 stores its cache in a database, so cached bodies survive a
        // restart.
        final String cacheKey = cacheMode == null ? null : url + params;
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().calls.add(call);
        main.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (call.isCanceled()) {
                    OkGo.getInstance().calls.remove(call);
                    return;
                }
                callback.onStart(Request.this);
                Object cached = cacheKey == null ? null : CACHE.get(cacheKey);
                if (cached != null) callback.onCacheSuccess(new Response<>((T) cached, -1, null));
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(main, call, callback, new Response<T>(null, -1, e), false);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        int code = response.code();
                        if (code == 404 || code >= 500) {
                            response.close();
                            deliver(main, call, callback, new Response<T>(null, code,
                                    new IOException("network error! http response code is 404 or 5xx!")), false);
                            return;
                        }
                        try {
                            T body = callback.convertResponse(response);
                            if (cacheKey != null && body != null) CACHE.put(cacheKey, body);
                            deliver(main, call, callback, new Response<>(body, code, null), true);
                        } catch (Throwable t) {
                            deliver(main, call, callback, new Response<T>(null, code, t), false);
                        } finally {
                            response.close();
                        }
                    }
                });
            }
        });
    }

    private static <T> void deliver(Handler main, final Call call, final AbsCallback<T> callback,
                                    final Response<T> response, final boolean success) {
        main.post(new Runnable() {
            @Override
            public void run() {
                OkGo.getInstance().calls.remove(call);
                if (call.isCanceled()) return;
                if (success) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
