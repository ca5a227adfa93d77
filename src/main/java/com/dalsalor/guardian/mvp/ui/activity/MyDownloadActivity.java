/*
 * Shows downloads and sub-packages in one list, rebuilt from the two database tables on every
 * resume and on every "get_subpackage" event. Each row is a DownloadItem with one of its two
 * fields set: downloads come first, then sub-packages.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.entity.SubPackage;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.db.manager.SubPackageManager;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.DownloadItem;
import com.dalsalor.guardian.mvp.ui.adapter.DownloadAdapter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/** The download manager: every stored download, then every sub-package still being built. */
public class MyDownloadActivity extends TitleBarActivity {
    private DownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_download);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the stored "rechargeStatus" string once, at creation, so later changes
        // to it are not seen by this instance.
        adapter = new DownloadAdapter(this, SpUtils.getString(this, "rechargeStatus"));
        adapter.bindToRecyclerView(recyclerView);
        // Registered after the adapter exists, because an event calls reload, which uses the
        // adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_download;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while another screen was in front.
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "get_subpackage")
    private void onSubPackage(SubPackage subPackage) {
        reload();
    }

    private void reload() {
        List<DownloadItem> items = new ArrayList<>();
        // A new manager is made on each reload, and loadAll reads the whole table every time.
        for (DownloadTask task : new DownloadTaskManager().loadAll()) {
            DownloadItem item = new DownloadItem();
            item.downloadTask = task;
            items.add(item);
        }
        for (SubPackage subPackage : new SubPackageManager().loadAll()) {
            DownloadItem item = new DownloadItem();
            item.subPackage = subPackage;
            items.add(item);
        }
        // setNewData replaces the whole list, so rows do not pile up across reloads.
        adapter.setNewData(items);
    }
}
