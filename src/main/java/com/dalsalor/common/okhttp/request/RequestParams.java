package com.dalsalor.common.okhttp.request;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters in the order they were put. */
public class RequestParams {
    final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        // Null becomes "" so the key is still sent. Putting a key again keeps its first position.
        params.put(key, value == null ? "" : value);
    }
}
