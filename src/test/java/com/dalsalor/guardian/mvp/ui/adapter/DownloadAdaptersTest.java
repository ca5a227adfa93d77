package com.dalsalor.guardian.mvp.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalsalor.common.TestEnv;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.download.YPDownLoadManager;
import com.dalsalor.common.okhttp.ServerRedirectInterceptor;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.ui.activity.MyDownloadActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static com.dalsalor.common.TestEnv.row;
import static com.dalsalor.common.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadAdaptersTest {
    private final MockWebServer server = new MockWebServer();
    private boolean toDownloadActivity;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        server.start();
        System.setProperty(ServerRedirectInterceptor.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerRedirectInterceptor.PROPERTY);
        server.shutdown();
    }

    @Subscriber(tag = "to_download_activity")
    private void onToDownloadActivity(String ignored) {
        toDownloadActivity = true;
    }

    private static DownloadTask storeTask(long id, String name, int status, String path) {
        DownloadTask task = new DownloadTask();
        task.setId(id);
        task.setUrl("https://cdn.example/" + name + ".apk");
        task.setPath(path);
        task.setIsGame("2");
        task.setExtra("{\"pfgamename\":\"" + name + "\",\"platformid\":\"12\",\"pfgameid\":\"" + id + "\"}");
        task.setStatus(status);
        new DownloadTaskManager().insertOrReplace(task);
        return task;
    }

    @Test
    public void downloadManagerShowsEachStoredStatusAndStartsADownloadOnTap() throws Exception {
        File apk = new File(System.getProperty("java.io.tmpdir"), "finished.apk");
        Files.write(apk.toPath(), new byte[10]);
        storeTask(1, "Finished", 2, apk.getAbsolutePath());
        storeTask(2, "Failed", 5, "/none/failed.apk");
        storeTask(3, "Fresh", 0, "/none/fresh.apk");
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[1000])));

        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_download);
        assertEquals("安装", text(row(list, R.id.tv_download_game_name, "Finished"), R.id.recharge_pay_tv));
        assertEquals("下载失败", text(row(list, R.id.tv_download_game_name, "Failed"), R.id.recharge_pay_tv));
        View fresh = row(list, R.id.tv_download_game_name, "Fresh");
        assertEquals("下载", text(fresh, R.id.recharge_pay_tv));

        fresh.findViewById(R.id.recharge_pay_tv).performClick();
        assertEquals(1, new DownloadTaskManager().getQueryBuilder().where(
                com.dalsalor.common.db.dao.DownloadTaskDao.Properties.Id.eq(3L)).unique().getStatus());
        assertEquals("/Fresh.apk", server.takeRequest().getPath());
    }

    @Test
    public void popupRowStoresTheDownloadWhichTheDownloadManagerStarts() throws Exception {
        EventBus.getDefault().register(this);
        DownloadInfoResult.DownloadInfo info = new Gson().fromJson("{\"userid\":\"7\",\"pfgameid\":\"100\","
                + "\"pfgamename\":\"Alpha\",\"platformid\":\"12\",\"platformname\":\"P12\",\"channel\":\"ch\","
                + "\"download_url\":\"https://cdn.example/alpha.apk\",\"show_discount\":1}", DownloadInfoResult.DownloadInfo.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        host.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new DownloadListAdapter(host, R.layout.popup_item_download, Collections.singletonList(info),
                "g1", new HashMap<>(), "", "ch", "1"));
        TestEnv.waitFor(() -> list.getChildCount() == 1);

        View button = list.getChildAt(0).findViewById(R.id.btn_item_download);
        assertEquals("下载", ((TextView) button).getText().toString());
        button.performClick();

        DownloadTask stored = new DownloadTaskManager().loadAll().get(0);
        assertEquals(6, stored.getStatus());
        assertEquals("Alpha", new Gson().fromJson(stored.getExtra(), DownloadInfoResult.DownloadInfo.class).getPfgamename());
        assertTrue(toDownloadActivity);

        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[1000])).setBodyDelay(1, java.util.concurrent.TimeUnit.SECONDS));
        Robolectric.buildActivity(MyDownloadActivity.class).setup();
        assertTrue(YPDownLoadManager.getInstance(host).isExistTask("https://cdn.example/alpha.apk"));
    }
}
