package com.alipay.mobile.common.transport.http;

import android.content.Context;

import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.Response;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the transport SDK's HTTP manager: each request gets a worker from
 * {@link #generateWorker} (subclasses send it another way) that runs on a shared pool; cookies are
 * kept per manager.
 */
public class HttpManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context context;
    private final CookieStore cookieStore = new BasicCookieStore();

    public HttpManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public Future<Response> execute(Request request) {
        if (!(request instanceof HttpUrlRequest)) {
            throw new IllegalArgumentException("request is not an HttpUrlRequest: " + request);
        }
        return EXECUTOR.submit(generateWorker((HttpUrlRequest) request));
    }

    public HttpWorker generateWorker(HttpUrlRequest httpUrlRequest) {
        return new HttpWorker(this, httpUrlRequest);
    }
}
