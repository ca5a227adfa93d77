/*
 * Queues each request on one shared OkHttp client that passes through ServerRedirectInterceptor,
 * then posts the outcome to the handle's listener on the main thread. get and post do the same
 * thing; the HTTP method comes from how the caller built the Request.
 */
package com.dalsalor.common.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.dalsalor.common.okhttp.listener.DisposeDataHandle;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sends requests in the background and hands the body text to the listener on the main thread. */
public class CommonOkHttpClient {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerRedirectInterceptor())
            .build();

    public static Call get(Request request, DisposeDataHandle handle) {
        return send(request, handle);
    }

    public static Call post(Request request, DisposeDataHandle handle) {
        return send(request, handle);
    }

    private static Call send(Request request, final DisposeDataHandle handle) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handle.listener.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success means a 2xx status; other statuses hand the body text to onFailure,
                // while network errors hand it the IOException.
                final boolean ok = response.isSuccessful();
                // The body is read fully here on OkHttp's thread, which also closes it, so the
                // main-thread runnable only gets the finished text.
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (ok) {
                            handle.listener.onSuccess(body);
                        } else {
                            handle.listener.onFailure(body);
                        }
                    }
                });
            }
        });
        // The returned Call lets the caller cancel; a canceled call is reported through onFailure.
        return call;
    }
}
