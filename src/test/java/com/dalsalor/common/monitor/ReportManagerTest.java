/*
 * Robolectric tests of the HTTP requests ReportManager sends, captured by a MockWebServer that the
 * ServerRedirectInterceptor property puts in place of the real hosts. setUp queues a single {}
 * response before starting the server, which is enough for the one request each test makes.
 * tearDown clears the property and stops the server.
 */
package com.dalsalor.common.monitor;

import android.app.Application;
import android.os.Build;

import com.dalsalor.common.TestEnv;
import com.dalsalor.common.okhttp.ServerRedirectInterceptor;
import com.dalsalor.common.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.reset();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        System.setProperty(ServerRedirectInterceptor.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerRedirectInterceptor.PROPERTY);
        server.shutdown();
    }

    @Test
    public void onEventPostsTheJoinedParamsToTheInitAddress() throws Exception {
        // The 3 and 9 passed here are expected back as cid and ver in the posted body. The request
        // still reaches the mock server, not the given address.
        ReportManager.init(3, 9, "https://report.example");
        HashMap<String, String> params = new HashMap<>();
        params.put("a", "1");
        params.put("b", "2");
        ReportManager.onEvent(app, 5, params);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/index/index/userStatisticsAdd", request.getPath());
        String body = request.getBody().readUtf8();
        // The params map is joined into key=value pairs with & and then form-encoded. Both orders
        // are accepted because HashMap iteration order is not fixed.
        assertTrue(body, body.contains("params=a%3D1%26b%3D2") || body.contains("params=b%3D2%26a%3D1"));
        assertTrue(body, body.contains("eventId=5") && body.contains("cid=3") && body.contains("ver=9"));
        assertTrue(body, body.contains("uiPath=MainActivity"));
    }

    @Test
    public void sendAppEventSendsTheEventWithDeviceDataAndUser() throws Exception {
        // The stored user JSON supplies the appuserid 7 and phone 138 checked below.
        SpUtils.putString(app, "user", "{\"id\":\"7\",\"phone\":\"138\"}");
        ReportManager.sendAppEvent("home", "clkBanner", "3", "ok");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("/index/Location/appuserBehaviorAdd", url.encodedPath());
        assertEquals("home", url.queryParameter("lt"));
        assertEquals("clkBanner", url.queryParameter("dt"));
        assertEquals("7", url.queryParameter("appuserid"));
        assertEquals("138", url.queryParameter("phone"));
        // data is expected to hold JSON with the device brand under bd, read from Build.BRAND as
        // Robolectric sets it.
        assertTrue(url.queryParameter("data"), url.queryParameter("data").contains("\"bd\":\"" + Build.BRAND + "\""));
    }
}
