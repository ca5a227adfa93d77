/*
 * Runs one request end to end through the real application. The app's Retrofit service comes from
 * its component, and the redirect system property points it at a MockWebServer. The test then
 * checks both the parsed result and the request that left the app.
 */
package com.dalsalor.guardian.app;

import android.app.Application;

import com.dalsalor.common.TestEnv;
import com.dalsalor.common.okhttp.ServerRedirectInterceptor;
import com.dalsalor.guardian.mvp.model.api.service.CommonService;
import com.dalsalor.guardian.mvp.model.entity.BaseResult;
import com.jess.arms.base.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuardianApplicationTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Clearing the property keeps later tests from sending requests to this server once it has
        // shut down.
        System.clearProperty(ServerRedirectInterceptor.PROPERTY);
        server.shutdown();
    }

    @Test
    public void serviceCallReachesTheServerThroughTheSettingAndIsParsed() throws Exception {
        Application app = TestEnv.reset();
        assertTrue(app instanceof GuardianApplication);
        server.enqueue(new MockResponse().setBody("{\"code\":3,\"msg\":\"not payable\"}"));
        server.start();
        System.setProperty(ServerRedirectInterceptor.PROPERTY, server.url("/").toString());

        BaseResult result = ((App) app).getAppComponent().repositoryManager()
                .obtainRetrofitService(CommonService.class)
                .checkGamePayType("7", "1", "100", "12")
                .blockingFirst();

        // Code 3 and its message reach BaseResult unchanged, so the call chain does not turn a
        // non-zero code into an error.
        assertEquals(3, result.getCode());
        assertEquals("not payable", result.getMsg());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/index/index/checkGamePayType", request.getPath());
        // The four arguments go out as a form body in their call order: appuserid, os, pfgameid,
        // platformid.
        assertEquals("appuserid=7&os=1&pfgameid=100&platformid=12", request.getBody().readUtf8());
    }
}
