/*
 * Stand-in for OkGo 3 (com.lzy.okgo), written for this project: a small replacement that hands
 * every request to OkHttp 3.12. Only the members the app calls. With the system property
 * "okgo.server" = "127.0.0.1:PORT" every request goes to that server and keeps its original host
 * in the Host header (see request.base.Request).
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient();
    /** Calls whose callbacks have not run yet; cancelTag cancels those carrying the tag. */
    public final Set<Call> calls = Collections.synchronizedSet(new HashSet<Call>());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        // This stub ignores the application, while OkGo 3 keeps it as its context.
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Cancels every call with this tag; a cancelled call gets no more callbacks. */
    public void cancelTag(Object tag) {
        for (Call call : new ArrayList<>(calls)) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
