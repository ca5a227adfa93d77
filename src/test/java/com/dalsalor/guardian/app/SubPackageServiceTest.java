/*
 * Drives SubPackageService against a MockWebServer. Stored sub-package rows are polled at the
 * server, and an answer carrying a URL becomes a DownloadTask and a finished download, while an
 * error answer leaves the row in place. Install events from EventBus or the package-added
 * broadcast lead to the installer or to a status change. The test object subscribes to EventBus so
 * it can count get_subpackage posts and catch the path posted under delete_after_install, and
 * tearDown destroys any started service before clearing the redirect property.
 */
package com.dalsalor.guardian.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import com.dalsalor.common.TestEnv;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.entity.SubPackage;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.db.manager.SubPackageManager;
import com.dalsalor.common.download.YPDownLoadManager;
import com.dalsalor.common.okhttp.ServerRedirectInterceptor;
import com.dalsalor.common.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubPackageServiceTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private ServiceController<SubPackageService> service;
    private String deletedPath;
    /**
     * Counts get_subpackage posts; tests wait for it to reach 1 before checking what a poll left
     * behind.
     */
    private int subPackagePolls;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.reset();
        server.start();
        System.setProperty(ServerRedirectInterceptor.PROPERTY, server.url("/").toString());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        System.clearProperty(ServerRedirectInterceptor.PROPERTY);
        server.shutdown();
    }

    @Subscriber(tag = "delete_after_install")
    private void onDelete(String path) {
        deletedPath = path;
    }

    @Subscriber(tag = "get_subpackage")
    private void onPoll(SubPackage subPackage) {
        subPackagePolls++;
    }

    /**
     * Inserts one row whose extra JSON repeats pfgameid 100 and platformid 12; the poll request is
     * expected to carry userid=7&pfgameid=100&platformid=12.
     */
    private SubPackage storeSubPackage() {
        SubPackage subPackage = new SubPackage();
        subPackage.setUserid("7");
        subPackage.setPfgameid("100");
        subPackage.setPlatformid("12");
        subPackage.setGameId("g1");
        subPackage.setExtra("{\"pfgameid\":\"100\",\"platformid\":\"12\"}");
        new SubPackageManager().insert(subPackage);
        return subPackage;
    }

    private void startService() {
        // Creates the service and delivers one start with flags 0 and start id 1.
        service = Robolectric.buildService(SubPackageService.class).create().startCommand(0, 1);
    }

    @Test
    public void answerWithUrlStoresTheTaskStartsTheDownloadAndDropsTheSubPackage() throws Exception {
        storeSubPackage();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"https://cdn.example/sub.apk\"}"));
        // The second answer is the APK body of 20000 zero bytes; the request for the CDN URL
        // reaches this same server, as its recorded path /sub.apk shows.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[20000])));
        startService();

        TestEnv.waitFor(() -> new SubPackageManager().loadAll().isEmpty() && subPackagePolls == 1);
        List<DownloadTask> tasks = new DownloadTaskManager().loadAll();
        assertEquals(1, tasks.size());
        assertEquals("https://cdn.example/sub.apk", tasks.get(0).getUrl());
        assertEquals("g1", tasks.get(0).getGameId());
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("userid=7&pfgameid=100&platformid=12"));
        assertEquals("/sub.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The download is done when the file holds all 20000 bytes and the download manager no
        // longer lists the URL.
        TestEnv.waitFor(() -> new File(tasks.get(0).getPath()).length() == 20000
                && !YPDownLoadManager.getInstance(app).isExistTask("https://cdn.example/sub.apk"));
    }

    @Test
    public void errorAnswerKeepsTheSubPackageForTheNextPoll() {
        storeSubPackage();
        // Code 1 carries no URL, so the row must stay for the next poll and no task may be made.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"building\"}"));
        startService();

        TestEnv.waitFor(() -> subPackagePolls == 1);
        assertEquals(1, new SubPackageManager().loadAll().size());
        assertTrue(new DownloadTaskManager().loadAll().isEmpty());
    }

    @Test
    public void aSecondStartLeavesOnePollEveryTwentySeconds() throws Exception {
        startService();
        // A second start command, with start id 2, must not add a second polling loop.
        service.startCommand(0, 2);
        Thread.sleep(500);
        storeSubPackage();
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"building\"}"));
        // Two answers are queued so that a second poller would be served and would show up in the
        // request count.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"building\"}"));

        // 22 seconds covers one 20-second interval with a little to spare, and a single request
        // over that span is the expected result.
        Thread.sleep(22000);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void installOfAFinishedFileStartsTheInstaller() throws Exception {
        startService();
        File apk = new File(Constant.DOWNLOAD_PATH, "unknown.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[20 * 1024]);

        EventBus.getDefault().post(apk.getAbsolutePath(), "download_task_install");

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content URI from the app's file provider rather than a file
        // path, together with the APK MIME type.
        assertEquals("content://com.dalsalor.guardian.fileProvider/download/guardian/download/unknown.apk", install.getData().toString());
    }

    @Test
    public void installedPackageMarksItsDownloadInstalled() {
        DownloadTask task = new DownloadTask();
        task.setId(5L);
        task.setPath("/sdcard/game.apk");
        task.setPackageName("com.demo.game");
        // The task starts at status 2 with package name com.demo.game; the broadcast must move it
        // to 3 and post its path for deletion.
        task.setStatus(2);
        new DownloadTaskManager().insertOrReplace(task);

        // Robolectric does not match the manifest filter's data scheme, so the receivers the
        // manifest registers for the action are handed the broadcast directly.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.demo.game"));
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(added);
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, added);

        assertEquals(3, new DownloadTaskManager().loadAll().get(0).getStatus());
        assertEquals("/sdcard/game.apk", deletedPath);
    }
}
