package com.dalsalor.common;

import com.dalsalor.common.okhttp.ServerRedirectInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A MockWebServer the app's setting points at, answering each path (and, where given, a text the
 * request body holds) with a JSON body; the first matching rule wins, others get 404.
 */
public class ApiServer {
    public final MockWebServer server = new MockWebServer();
    /**
     * Each rule holds a path, a text the body must contain, and the JSON to answer with.
     * answer(path, json) matches any body.
     */
    private final List<String[]> rules = new ArrayList<>();
    /**
     * Every request is recorded in arrival order as its path, "?" and its body; count reads this
     * list.
     */
    public final List<String> bodies = new ArrayList<>();

    public ApiServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is read outside the lock. The server's threads call this while a test
                // adds rules.
                String body = request.getBody().readUtf8();
                synchronized (ApiServer.this) {
                    bodies.add(request.getPath() + "?" + body);
                    for (String[] rule : rules) {
                        if (request.getPath().equals(rule[0]) && body.contains(rule[1])) {
                            // Rules are tried in the order they were added, so the earlier rule
                            // for a path wins.
                            return rule[2] == null ? new MockResponse().setResponseCode(500)
                                    : new MockResponse().setBody(rule[2]);
                        }
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    public ApiServer answer(String path, String json) {
        return answer(path, "", json);
    }

    /** A null json answers with a server error. */
    public synchronized ApiServer answer(String path, String bodyContains, String json) {
        rules.add(new String[]{path, bodyContains, json});
        return this;
    }

    /** How many requests began with this: a path, or a path, "?" and the start of a body. */
    public synchronized int count(String prefix) {
        int count = 0;
        for (String body : bodies) {
            // A prefix without "?" gets one added, so "/a" matches "/a?x" but not "/ab?x".
            if (body.startsWith(prefix.contains("?") ? prefix : prefix + "?")) {
                count++;
            }
        }
        return count;
    }

    public ApiServer startForApp() throws IOException {
        server.start();
        // Points the app's redirect interceptor at this server; stop clears the setting again.
        System.setProperty(ServerRedirectInterceptor.PROPERTY, server.url("/").toString());
        return this;
    }

    public void stop() throws IOException {
        System.clearProperty(ServerRedirectInterceptor.PROPERTY);
        server.shutdown();
    }
}
