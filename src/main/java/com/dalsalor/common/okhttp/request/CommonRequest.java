/*
 * Builds OkHttp requests: a GET with query parameters and a form POST for monitor reports.
 */
package com.dalsalor.common.okhttp.request;

import com.dalsalor.common.monitor.Monitor;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class CommonRequest {

    /** A GET of url with the params in its query. */
    public static Request createGetRequest(String url, RequestParams params) {
        // HttpUrl.get throws IllegalArgumentException for a url it cannot parse; null params leave
        // the url as given.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                // Parameters go after any query already in the url, in the order they were put,
                // percent-encoded by the builder.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    /** A form POST of the monitor's fields, with the channel id and version code. */
    public static Request createMonitorRequest(String url, Monitor monitor, int cid, int versionCode) {
        // String.valueOf turns a null field into the text null, so every field is always sent.
        FormBody body = new FormBody.Builder()
                .add("eventId", String.valueOf(monitor.eventId))
                .add("monitorType", String.valueOf(monitor.monitorType))
                .add("uiPath", String.valueOf(monitor.uiPath))
                .add("params", String.valueOf(monitor.params))
                .add("display", String.valueOf(monitor.display))
                .add("cid", String.valueOf(cid))
                .add("ver", String.valueOf(versionCode))
                .build();
        return new Request.Builder().url(url).post(body).build();
    }
}
