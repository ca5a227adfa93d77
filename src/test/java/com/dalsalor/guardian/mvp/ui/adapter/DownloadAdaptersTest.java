/*
 * Exercises the download list adapters: the download manager's rows for stored tasks, and the
 * popup rows built from download info. Tasks are written to the task database, and each test then
 * reads back the status a click stores or checks the label, visibility and progress a row shows. A
 * MockWebServer stands in for the download host through a system property read by
 * ServerRedirectInterceptor, and queued bodies answer the downloads that clicks start. The
 * recycling tests bind one view holder to several positions in turn, so state left from an earlier
 * row would show up in a later one.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.common.TestEnv;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.download.YPDownLoadManager;
import com.dalsalor.common.okhttp.ServerRedirectInterceptor;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadItem;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static com.dalsalor.common.TestEnv.row;
import static com.dalsalor.common.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadAdaptersTest {
    /**
     * Serves every download request; each queued MockResponse answers one download.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by the event subscriber and checked after a popup row click.
     */
    private boolean toDownloadActivity;

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        server.start();
        System.setProperty(ServerRedirectInterceptor.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property keeps the redirect from applying outside this test class.
        System.clearProperty(ServerRedirectInterceptor.PROPERTY);
        server.shutdown();
    }

    /**
     * Receives events tagged "to_download_activity" once the test registers itself with the
     * default EventBus.
     */
    @Subscriber(tag = "to_download_activity")
    private void onToDownloadActivity(String ignored) {
        toDownloadActivity = true;
    }

    /**
     * Stores a game task (isGame "2") under the given id, with a URL built from the name, and
     * extra JSON carrying the name as pfgamename, platformid "12" and the id as pfgameid. The task
     * is written with insertOrReplace and also returned, so later changes to the returned object
     * are not stored unless it is written again.
     */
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
        // The finished task gets a real 10-byte file at its path, while the other tasks point at
        // paths under /none.
        File apk = new File(System.getProperty("java.io.tmpdir"), "finished.apk");
        Files.write(apk.toPath(), new byte[10]);
        storeTask(1, "Finished", 2, apk.getAbsolutePath());
        storeTask(2, "Failed", 5, "/none/failed.apk");
        storeTask(3, "Fresh", 0, "/none/fresh.apk");
        // Answers the one download that the tap on the fresh row starts.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[1000])));

        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_download);
        // Status 2 with an existing file shows "安装", status 5 shows "下载失败", and status 0 shows
        // "下载".
        assertEquals("安装", text(row(list, R.id.tv_download_game_name, "Finished"), R.id.recharge_pay_tv));
        assertEquals("下载失败", text(row(list, R.id.tv_download_game_name, "Failed"), R.id.recharge_pay_tv));
        View fresh = row(list, R.id.tv_download_game_name, "Fresh");
        assertEquals("下载", text(fresh, R.id.recharge_pay_tv));

        fresh.findViewById(R.id.recharge_pay_tv).performClick();
        // Right after the tap the stored status of task 3 is 1.
        assertEquals(1, new DownloadTaskManager().getQueryBuilder().where(
                com.dalsalor.common.db.dao.DownloadTaskDao.Properties.Id.eq(3L)).unique().getStatus());
        // The download went to the redirected server with the name taken from the task URL.
        assertEquals("/Fresh.apk", server.takeRequest().getPath());
    }

    @Test
    public void popupRowStoresTheDownloadWhichTheDownloadManagerStarts() throws Exception {
        // Registering lets onToDownloadActivity record the event the row click posts.
        EventBus.getDefault().register(this);
        DownloadInfoResult.DownloadInfo info = new Gson().fromJson("{\"userid\":\"7\",\"pfgameid\":\"100\","
                + "\"pfgamename\":\"Alpha\",\"platformid\":\"12\",\"platformname\":\"P12\",\"channel\":\"ch\","
                + "\"download_url\":\"https://cdn.example/alpha.apk\",\"show_discount\":1}", DownloadInfoResult.DownloadInfo.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        host.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The adapter is given a single info, so the list holds exactly one row.
        list.setAdapter(new DownloadListAdapter(host, R.layout.popup_item_download, Collections.singletonList(info),
                "g1", new HashMap<>(), "", "ch", "1"));
        // Waits for that one row to be laid out, so it can be looked up by index.
        TestEnv.waitFor(() -> list.getChildCount() == 1);

        View button = list.getChildAt(0).findViewById(R.id.btn_item_download);
        assertEquals("下载", ((TextView) button).getText().toString());
        button.performClick();

        // The click stores one task with status 6, whose extra JSON is the clicked info, and posts
        // the event.
        DownloadTask stored = new DownloadTaskManager().loadAll().get(0);
        assertEquals(6, stored.getStatus());
        assertEquals("Alpha", new Gson().fromJson(stored.getExtra(), DownloadInfoResult.DownloadInfo.class).getPfgamename());
        assertTrue(toDownloadActivity);

        // The one-second body delay keeps the download running long enough for the check below.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[1000])).setBodyDelay(1, java.util.concurrent.TimeUnit.SECONDS));
        // Starting the download manager screen starts the stored task, so the manager holds its
        // URL.
        Robolectric.buildActivity(MyDownloadActivity.class).setup();
        assertTrue(YPDownLoadManager.getInstance(host).isExistTask("https://cdn.example/alpha.apk"));
    }

    @Test
    public void aRecycledDownloadManagerRowShowsOnlyItsOwnButtonsLinksAndProgress() throws Exception {
        DownloadTask installed = storeTask(1, "Installed", 3, "/none/installed.apk");
        DownloadTask running = storeTask(2, "Running", 1, "/none/running.apk");
        DownloadTask product = storeTask(3, "Product", 0, "/none/product.apk");
        // These changes apply only to the object given to the adapter; the stored copy keeps
        // isGame "2".
        product.setIsGame("1");
        product.setExtra("{\"gamename\":\"Shop\"}");
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[1000])));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The test builds its own view holder and binds it to each position in turn, as a recycled
        // row would be.
        DownloadAdapter adapter = new DownloadAdapter(host, "0");
        ArrayList<DownloadItem> items = new ArrayList<>();
        for (DownloadTask task : Arrays.asList(installed, running, product)) {
            DownloadItem item = new DownloadItem();
            item.downloadTask = task;
            items.add(item);
        }
        adapter.setNewData(items);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // A single holder is used for every position, so each bind must reset what the previous
        // one set.
        BaseViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        // Status 3 shows the open-app link.
        assertEquals(View.VISIBLE, row.getView(R.id.tv_open_app).getVisibility());

        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getView(R.id.recharge_pay_tv).getVisibility());
        // The running task's button is visible and the open-app link left by the installed row is
        // hidden again.
        assertEquals(View.INVISIBLE, row.getView(R.id.tv_open_app).getVisibility());
        adapter.bindViewHolder(row, 2);
        // Clicking the product row's layout starts no activity.
        row.getView(R.id.dowload_lay).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        // Once the running task's URL has left the manager, the row, still bound to the product,
        // must show its own "下载" label rather than the running task's state.
        TestEnv.waitFor(() -> !YPDownLoadManager.getInstance(host).isExistTask(running.getUrl()));
        assertEquals("下载", text(row.itemView, R.id.recharge_pay_tv));
    }

    @Test
    public void aRecycledPopupRowShowsItsOwnButtonRebatesAndProgress() throws Exception {
        String url = "https://cdn.example/running.apk";
        Gson gson = new Gson();
        ArrayList<DownloadInfoResult.DownloadInfo> infos = new ArrayList<>();
        // Row 0 has a URL and zero rebates, row 1 has no URL, row 2 has status 3, and row 3 has
        // status 2 with rebates of 0.050.
        for (String json : new String[]{"{\"platformid\":\"12\",\"download_url\":\"" + url + "\",\"firstrebate\":\"0.000\",\"rebate\":\"0.000\"}",
                "{\"platformid\":\"12\"}", "{\"platformid\":\"12\",\"status\":3}",
                "{\"platformid\":\"12\",\"status\":2,\"firstrebate\":\"0.050\",\"rebate\":\"0.050\"}"}) {
            infos.add(gson.fromJson(json, DownloadInfoResult.DownloadInfo.class));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadListAdapter adapter = new DownloadListAdapter(host, R.layout.popup_item_download, infos, "g1", new HashMap<>(), "", "ch", "1");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        BaseViewHolder row = adapter.createViewHolder(list, 0);
        TextView button = row.getView(R.id.btn_item_download);
        adapter.bindViewHolder(row, 0);
        // The click stores a task for row 0's URL.
        button.performClick();
        DownloadTask stored = new DownloadTaskManager().loadAll().get(0);
        // The stored status is set to 1 so the next bind of row 0 finds it in that state.
        stored.setStatus(1);
        new DownloadTaskManager().insertOrReplace(stored);
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[1000])));
        adapter.bindViewHolder(row, 0);
        // Row 0 now shows "继续", and its zero rebates hide the rebate layout.
        assertEquals("继续", button.getText().toString());
        assertEquals(View.GONE, row.getView(R.id.ll_game_rebate).getVisibility());

        adapter.bindViewHolder(row, 1);
        // Row 1 has no stored task and shows "下载".
        assertEquals("下载", button.getText().toString());
        adapter.bindViewHolder(row, 2);
        // Row 2 is bound first so that anything status 3 changes is then overwritten by row 3.
        adapter.bindViewHolder(row, 3);
        // Row 3's button is enabled with white text, and both of its rebate layouts show.
        assertTrue(button.isEnabled());
        assertEquals(host.getResources().getColor(R.color.white), button.getCurrentTextColor());
        assertEquals(View.VISIBLE, row.getView(R.id.ll_game_frist_rebate).getVisibility());
        assertEquals(View.VISIBLE, row.getView(R.id.ll_game_rebate).getVisibility());
        TestEnv.waitFor(() -> !YPDownLoadManager.getInstance(host).isExistTask(url));
        // After row 0's download ends, the holder, still bound to row 3, keeps its own label.
        assertEquals("下载", button.getText().toString());
    }
}
