/*
 * Robolectric tests that drive YPDownLoadManager against a MockWebServer. The system property read
 * by ServerRedirectInterceptor sends requests for URL to the mock server, keeping the path
 * /game.apk. The listener records callbacks as strings in events and the finished file in
 * finished, and the tests wait on those with TestEnv.waitFor. One test follows a full download;
 * the other cancels one while it is running.
 */
package com.dalsalor.common.download;

import android.app.Application;

import com.dalsalor.common.TestEnv;
import com.dalsalor.common.okhttp.ServerRedirectInterceptor;
import com.dalsalor.common.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YPDownLoadManagerTest {
    private static final String URL = "https://cdn.example/game.apk";
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    private Application app;
    private File finished;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.reset();
        server.start();
        System.setProperty(ServerRedirectInterceptor.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared after each test, so later tests do not send requests to a server that is shut
        // down.
        System.clearProperty(ServerRedirectInterceptor.PROPERTY);
        server.shutdown();
    }

    private Request request() {
        Request request = new Request(URL);
        request.setListener(new IDownloadListener() {
            @Override
            public void startDown(String url, long offset, long total) {
                events.add("start " + total);
            }

            @Override
            public void downding(String url, long offset, long total) {
                events.add("progress " + offset);
            }

            @Override
            public void filish(String url, File file) {
                finished = file;
            }

            @Override
            public void fail(String url, int status, String msg) {
                events.add("fail");
            }

            @Override
            public void canceled(String url) {
                events.add("canceled");
            }
        });
        return request;
    }

    @Test
    public void downloadsTheFileUnderTheMd5NameAndReportsProgress() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[50000])));
        YPDownLoadManager manager = YPDownLoadManager.getInstance(app);
        Request request = request();
        // An apk name is set, but the assertion below expects the file to be named by the MD5 of
        // URL, not by this name.
        request.setApkName("game_1_2.apk");
        manager.enqueue(request);
        // The task is expected to exist right after enqueue, before any byte arrives.
        assertTrue(manager.isExistTask(URL));

        TestEnv.waitFor(() -> finished != null);
        assertEquals("/game.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(new File(Constant.DOWNLOAD_PATH, Request.stringToMD5(URL) + ".apk"), finished);
        assertEquals(50000, finished.length());
        // The first event must carry the total as the 50000 bytes of the body. The last progress
        // event must report an offset equal to that total.
        assertEquals("start 50000", events.get(0));
        assertEquals("progress 50000", events.get(events.size() - 1));
        assertFalse(manager.isExistTask(URL));
    }

    @Test
    public void cancelStopsTheTransferAndReportsCanceled() {
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[200000]))
                .throttleBody(4096, 1, TimeUnit.SECONDS));
        YPDownLoadManager manager = YPDownLoadManager.getInstance(app);
        manager.enqueue(request());
        // Waiting for a first event makes cancel act on a transfer that has begun, not one still
        // queued.
        TestEnv.waitFor(() -> !events.isEmpty());

        manager.cancel(URL);
        TestEnv.waitFor(() -> events.contains("canceled"));
        assertFalse(manager.isExistTask(URL));
        // A cancel must report only canceled: no fail callback and no finished file.
        assertFalse(events.contains("fail"));
        assertEquals(null, finished);
    }
}
