package com.dalsalor.common.okhttp;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends every request to the base named by the system property {@value #PROPERTY} (for example
 * http://127.0.0.1:8080): scheme, host and port are replaced, path and query kept. Unset, requests
 * go where they were addressed.
 */
public class ServerRedirectInterceptor implements Interceptor {
    public static final String PROPERTY = "guardian.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read on every request, so setting or clearing the property takes effect at once.
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) {
            return chain.proceed(chain.request());
        }
        // Only the base's scheme, host and port are used, and its path is ignored. A base with no
        // port gets the scheme's default, 80 or 443. A malformed base throws
        // IllegalArgumentException.
        HttpUrl target = HttpUrl.get(base);
        HttpUrl url = chain.request().url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
