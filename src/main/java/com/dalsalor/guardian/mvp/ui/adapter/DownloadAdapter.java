/*
 * Binds each row of a download-management list, where a row is either a stored download task (type
 * 0) or a sub package (type 1), and both types use the same item layout. For a task row, bindItem
 * restores the task's state from the database, picks a label for the action button and attaches a
 * fresh IDownloadListener to the item. That listener updates the row and writes progress back to
 * the database. The action button's click handler acts on its current label text, so labels set by
 * the restore switch, by the listener or by clicks decide what the next click does. All task state
 * moves through integer status codes: 0 or 4 not downloaded, 1 downloading, 2 downloaded, 3
 * installed, 5 failed, 6 waiting, 7 stopped.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsalor.common.db.dao.DownloadTaskDao;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.db.manager.PlatformManager;
import com.dalsalor.common.download.IDownloadListener;
import com.dalsalor.common.download.Request;
import com.dalsalor.common.download.YPDownLoadManager;
import com.dalsalor.common.plugin.UpingPluginManager;
import com.dalsalor.common.utils.ConvertUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.PerfectClickListener;
import com.dalsalor.common.utils.TimeUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.app.GuardianApplication;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.app.utils.PackageUtils;
import com.dalsalor.guardian.app.utils.TaskRunner;
import com.dalsalor.guardian.mvp.model.api.service.CommonService;
import com.dalsalor.guardian.mvp.model.entity.BaseResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadItem;
import com.dalsalor.guardian.mvp.model.entity.ProductNameResult;
import com.dalsalor.guardian.mvp.ui.activity.CommentActivity;
import com.dalsalor.guardian.mvp.ui.activity.GameInfoActivity;
import com.dalsalor.guardian.mvp.ui.activity.LoginActivity;
import com.dalsalor.guardian.mvp.ui.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

import es.dmoral.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * Row adapter for the download list; the per-row view type comes from DownloadItem.itemType()
 * through the multi-type delegate set in the constructor.
 */
public class DownloadAdapter extends BaseQuickAdapter<DownloadItem, BaseViewHolder> {

    /**
     * Image loader taken from the app component; it loads every icon in the row: the game icon,
     * the product icon and the platform corner badge.
     */
    private ImageLoader imageLoader;
    /**
     * Parses a task's extra JSON into DownloadInfoResult.DownloadInfo for game tasks or
     * ProductNameResult.DataBean for other tasks.
     */
    private Gson gson;

    private final PlatformManager platformManager;
    /**
     * All platforms loaded once in the constructor; bindItem only reads them through platformMap.
     */
    private final List<Platform> platforms;
    /**
     * Reads and writes DownloadTask rows; every listener callback and button action saves the task
     * through insertOrReplace.
     */
    private DownloadTaskManager downloadTaskManager;

    /**
     * Platform lookup by id string, used for the corner badge; ids are numbers turned into strings
     * with + "" before lookup, so a platform id 3 is looked up as "3".
     */
    private HashMap<String, Platform> platformMap;

    private AppComponent appComponent;
    /**
     * Only when this equals "1" does an installed game task show the recharge button; any other
     * value, null included, hides it.
     */
    private String payFlag;


    /**
     * Date-only format in the device locale, used both for a task's creation time and a sub
     * package's download time.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


    /**
     * All binding goes through bindItem, which is protected, so the row logic sits in one place.
     */
    @Override
    protected void convert(BaseViewHolder helper, DownloadItem item) {
        bindItem(helper, item);
    }

    /**
     * Starts with no initial list and loads the platform table once, so badges reflect the
     * platforms stored when the adapter was built.
     */
    public DownloadAdapter(Context context, String payFlag) {
        super(null);
        appComponent = ((App) context.getApplicationContext()).getAppComponent();
        imageLoader = appComponent.imageLoader();
        gson = new Gson();
        this.payFlag = payFlag;
        // Maps each item to its view type; the value returned here is what
        // helper.getItemViewType() gives back in bindItem.
        setMultiTypeDelegate(new MultiTypeDelegate<DownloadItem>() {
            @Override
            protected int getItemType(DownloadItem downloadItem) {
                //根据你的实体类来判断布局类型
                return resolveItemType(downloadItem);
            }

            protected int resolveItemType(DownloadItem downloadItem) {
                return downloadItem.itemType();
            }
        });

        // Both types share one layout; only the view type differs, and it selects the branch in
        // bindItem's switch.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.user_mydownload_item)
                .registerItemType(1, R.layout.user_mydownload_item);

        platformManager = new PlatformManager();
        platforms = platformManager.loadAll();

        // Index platforms by id so each row finds its badge without scanning the list; a duplicate
        // id keeps the later platform.
        platformMap = new HashMap<>();
        for (Platform platform : platforms) {
            platformMap.put(platform.getId(), platform);
        }

        downloadTaskManager = new DownloadTaskManager();
    }

    /**
     * Fills one row from a DownloadItem; for a task row it also replaces item.listener and may
     * enqueue or reattach a download for that task.
     */
    protected void bindItem(final BaseViewHolder helper, final DownloadItem item) {
        ImageView downLogoImg = helper.getView(R.id.download_game_icon_img);//游戏图标
        final RoundImageView rivPlatform = helper.getView(R.id.riv_platform);//角标
        TextView tvDownloadChannel = helper.getView(R.id.tv_download_channel);//渠道
        TextView tvDownloadTips = helper.getView(R.id.tv_download_tips);//游戏类型或者副包
        TextView speed = helper.getView(R.id.down_load_item_speed_tv);//下载速度或者安装包大小
        // One-element array holding the APK file name; it is set only for game tasks, so a
        // non-game task that is enqueued on bind gets the empty string as its APK name.
        final String[] apkName = {""};

        // Type 0 rows are download tasks shown with progress and actions; type 1 rows are sub
        // packages shown with text and icons only.
        switch (helper.getItemViewType()) {
            case 0:
                //下载任务
                final DownloadTask download = item.downloadTask;
                final DownloadInfoResult.DownloadInfo info;
                tvDownloadTips.setVisibility(View.GONE);
                speed.setVisibility(View.VISIBLE);

                //下载显示状态 数据组装
                if ("2".equals(download.getIsGame())) {
                    info = gson.fromJson(download.getExtra(), DownloadInfoResult.DownloadInfo.class);
                    // APK name joins game name, platform id and game id with underscores, e.g.
                    // name Foo, platform 3 and game 17 give Foo_3_17.apk.
                    apkName[0] = info.getPfgamename() + "_" + info.getPlatformid() + "_" + info.getPfgameid() + ".apk";

                    rivPlatform.setVisibility(View.VISIBLE);
                    tvDownloadChannel.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_download_game_name, info.getPfgamename());
                    tvDownloadChannel.setText(info.getPlatformname());
                    // Loads into the current activity when one exists, otherwise into the
                    // application, and falls back to the launcher icon on error.
                    if (!TextUtils.isEmpty(download.getIcon())) imageLoader.loadImage(appComponent.appManager().getCurrentActivity() == null ? appComponent.application() : appComponent.appManager().getCurrentActivity(),
                            GlideImageConfig.builder()
                                    .url(download.getIcon())
                                    .placeholder(R.mipmap.ic_launcher_round)
                                    .errorPic(R.mipmap.ic_launcher_round)
                                    .cacheStrategy(3)
                                    .imageView(helper.getView(R.id.download_game_icon_img))
                                    .build());
                } else {
                    info = null;
                    // Non-game tasks carry a ProductNameResult.DataBean in extra; the platform
                    // badge and channel are hidden with INVISIBLE, which still reserves their
                    // space.
                    ProductNameResult.DataBean dataBean = gson.fromJson(download.getExtra(), ProductNameResult.DataBean.class);
                    helper.setText(R.id.tv_download_game_name, dataBean.getGamename());
                    rivPlatform.setVisibility(View.INVISIBLE);
                    tvDownloadChannel.setVisibility(View.INVISIBLE);

                    if (!TextUtils.isEmpty(download.getIcon())) imageLoader.loadImage(appComponent.appManager().getCurrentActivity() == null ? appComponent.application() : appComponent.appManager().getCurrentActivity(),
                            GlideImageConfig.builder()
                                    .url(download.getIcon())
                                    .placeholder(R.mipmap.ic_launcher_round)
                                    .errorPic(R.mipmap.ic_launcher_round)
                                    .cacheStrategy(3)
                                    .imageView(helper.getView(R.id.download_game_icon_img))
                                    .build());
                    else {
                        // With no icon URL, a product of type "2" gets the service icon and any
                        // other type gets the name icon.
                        if ("2".equals(dataBean.getType()))
                            downLogoImg.setImageResource(R.drawable.ic_product_service);
                        else
                            downLogoImg.setImageResource(R.drawable.ic_product_name);
                    }
                }

                Log.e("xxxx", download.getExtra());

                // These views are captured by the listener and the click handlers below, which may
                // run after this row is rebound to another item.
                final ProgressBar progressBar = helper.getView(R.id.download_item_progress_bar_id);
                final TextView speedtv = helper.getView(R.id.down_load_item_speed_tv);
                final TextView statusTv = helper.getView(R.id.tv_download_status);
                final TextView commentTv = helper.getView(R.id.tv_to_comment);
                final TextView openAPPTv = helper.getView(R.id.tv_open_app);
                RelativeLayout dowloadLay = helper.getView(R.id.dowload_lay);
                final TextView payTv = helper.getView(R.id.recharge_pay_tv);
                // Reset before restoring the stored progress, so a recycled row does not show the
                // previous task's bar, nor the buttons that only an installed task changes.
                progressBar.setProgress(0);
                payTv.setVisibility(View.VISIBLE);
                openAPPTv.setVisibility(View.INVISIBLE);
                // The listener writes to these views only while they still show its URL.
                payTv.setTag(download.getUrl());


                // A new listener is made on every bind and stored on the item; it reaches the
                // download manager either through a Request or through resetListner in the restore
                // switch.
                item.listener = new IDownloadListener() {
                    @Override
                    public void startDown(String url, long offset, long total) {
                        Log.e("downloadManager", "startDown");
                        if (url.equals(payTv.getTag())) {
                            payTv.setText("等待中");
                            statusTv.setVisibility(View.INVISIBLE);
                        }
                        download.setStatus(1);
                        //保存当前下载信息
                        download.setOffset(offset);
                        download.setTotal(total);
                        downloadTaskManager.insertOrReplace(download);
                    }

                    @Override
                    public void downding(String url, long offset, long total) {
                        // A zero total would divide by zero, so only the status view is touched
                        // until the size is known.
                        if (0 != total) {
                            // The multiplication happens in long before the cast, e.g. offset
                            // 512000 of total 2048000 gives 51200000 / 2048000 = 25 percent.
                            int progress = (int) (100 * offset / total);
                            if (url.equals(payTv.getTag())) {
                                payTv.setText(progress + "%");
                            }
                            //保存当前下载信息
                            download.setProgress(progress);
                            download.setStatus(1);
                            download.setOffset(offset);
                            download.setTotal(total);
                            downloadTaskManager.insertOrReplace(download);

                            if (url.equals(payTv.getTag())) {
                                progressBar.setProgress(progress);
                                // The downloading style matches the stopped (7) and installed (3)
                                // styles set in the restore switch.
                                payTv.setTextColor(mContext.getResources().getColor(R.color.recharge_type));
                                payTv.setBackgroundResource(R.drawable.charge_tv_bg1);
                                commentTv.setVisibility(View.GONE);

                                //下载中显示
                                if (progressBar.getVisibility() == View.GONE) {
                                    progressBar.setVisibility(View.VISIBLE);
                                }

                                if (speedtv.getVisibility() == View.GONE) {
                                    speedtv.setVisibility(View.VISIBLE);
                                }
                                // Shows downloaded size over total size, each converted to a
                                // readable memory unit.
                                String curSizeAndSum = ConvertUtils.byte2FitMemorySize(offset) + "/" + ConvertUtils.byte2FitMemorySize(total);
                                speedtv.setText(curSizeAndSum);
                                statusTv.setVisibility(View.INVISIBLE);
                            }
                        } else if (url.equals(payTv.getTag())) {
                            statusTv.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void filish(String url, final File file) {
                        if (url.equals(payTv.getTag())) {
                            statusTv.setVisibility(View.VISIBLE);
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }

                            if (speedtv.getVisibility() == View.VISIBLE) {
                                speedtv.setVisibility(View.GONE);
                            }
                            payTv.setText("安装");
                        }
                        //保存当前下载信息
                        DownloadTask download2insert = downloadTaskManager.getQueryBuilder().where(DownloadTaskDao.Properties.Path.eq(file.getAbsolutePath())).unique();
                        if (download2insert != null) {
                            // getPackageArchiveInfo returns null when the file cannot be parsed as
                            // an APK; then the task is left as it is, not marked as downloaded.
                            PackageInfo packageInfo = AppHelper.getContext().getPackageManager().getPackageArchiveInfo(download2insert.getPath(), PackageManager.GET_ACTIVITIES);
                            if (packageInfo != null) {
                                download2insert.setPackageName(packageInfo.packageName);
                                download2insert.setStatus(2);
                                download2insert.setPath(file.getAbsolutePath());
                                // showInstalled makes the install event fire only once per task;
                                // later finishes of the same task save status 2 without posting
                                // again.
                                if (!download2insert.getShowInstalled()) {
                                    download2insert.setShowInstalled(true);
                                    LogUtils.getInstance().e("insert", "true");
                                    downloadTaskManager.insertOrReplace(download2insert);
                                    // Posts the file path under the "download_task_install" tag,
                                    // the same tag the install button posts to.
                                    EventBus.getDefault().post(file.getAbsolutePath(), "download_task_install");
                                } else {
                                    LogUtils.getInstance().e("insert", "false");
                                    downloadTaskManager.insertOrReplace(download2insert);
                                }
                            }
                        }
                    }

                    @Override
                    public void fail(String url, int reason, String type) {

                        // The view and database updates for a failure run inside a Consumer handed
                        // to TaskRunner.post with a delay of 0, not inline in the callback.
                        TaskRunner.post(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (url.equals(payTv.getTag())) {
                                    statusTv.setVisibility(View.INVISIBLE);
                                    payTv.setText("下载失败");
                                }
                                // Status 5 makes the restore switch show the failure label when
                                // the row is next bound.
                                download.setStatus(5);
                                downloadTaskManager.insertOrReplace(download);
                            }
                        }, 0);
                    }

                    @Override
                    public void canceled(final String url) {
                        // A cancelled download only changes the label; the stopped status (7) is
                        // saved by the click handler that cancels.
                        if (url.equals(payTv.getTag())) {
                            payTv.setText("继续");
                        }
                    }
                };


                // The stored row, looked up again by id, decides what the row shows;
                // item.downloadTask alone is not used for this.
                DownloadTask task = downloadTaskManager.getQueryBuilder().where(DownloadTaskDao.Properties.Id.eq(download.getId())).unique();
                if (task != null) {
                    int status = task.getStatus();
                    Log.e("xxxx", status + "");
                    // Only a positive stored progress is applied; otherwise the bar keeps the 0
                    // set during the reset above.
                    if (task.getProgress() > 0) {
                        progressBar.setProgress(task.getProgress());
                    }
                    String curSizeAndSum = ConvertUtils.byte2FitMemorySize(task.getOffset()) + "/" + ConvertUtils.byte2FitMemorySize(task.getTotal());
                    speedtv.setText(curSizeAndSum);
                    switch (status) {
                        case 0:
                        case 4:
                            //未下载
                            payTv.setText("下载");
                            statusTv.setVisibility(View.INVISIBLE);
                            break;
                        // A task saved as downloading is resumed on bind: with no live task for
                        // the URL a new Request carrying this listener is enqueued, otherwise the
                        // live task is switched to this listener so its callbacks reach this row.
                        case 1:
                            payTv.setText("继续");
                            statusTv.setVisibility(View.INVISIBLE);
                            if (!YPDownLoadManager.getInstance(AppHelper.getContext()).isExistTask(download.getUrl())) {
                                Request request = new Request(download.getUrl());
                                request.setApkName(apkName[0]);
                                request.setListener(item.listener);
                                YPDownLoadManager.getInstance(AppHelper.getContext()).enqueue(request);
                            } else {
                                YPDownLoadManager.getInstance(AppHelper.getContext()).resetListner(download.getUrl(), item.listener);
                            }
                            break;
                        // Downloaded: the install label needs the stored file to still exist; if
                        // it was deleted the row offers a fresh download.
                        case 2:
                            //已下载完成
                            statusTv.setVisibility(View.VISIBLE);
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }

                            if (speedtv.getVisibility() == View.VISIBLE) {
                                speedtv.setVisibility(View.GONE);
                            }

                            if (new File(task.getPath()).exists()) {
                                payTv.setText("安装");
                            } else {
                                //文件已删,按照重新下载处理
                                payTv.setText("下载");
                            }
                            break;
                        // Installed: the recharge label shows only for game tasks when payFlag is
                        // "1", and the open button is shown for every installed task.
                        case 3:
                            //已安装
                            if ("1".equals(payFlag) && "2".equals(download.getIsGame())) {
                                payTv.setVisibility(View.VISIBLE);
                                payTv.setText("充值");
                            } else {
                                payTv.setVisibility(View.INVISIBLE);
                            }
                            payTv.setTextColor(mContext.getResources().getColor(R.color.recharge_type));
                            payTv.setBackgroundResource(R.drawable.charge_tv_bg1);
                            openAPPTv.setVisibility(View.VISIBLE);
                            statusTv.setVisibility(View.VISIBLE);
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }

                            if (speedtv.getVisibility() == View.VISIBLE) {
                                speedtv.setVisibility(View.GONE);
                            }
                            break;
                        case 5:
                            //失败
                            payTv.setText("下载失败");
                            break;
                        // Waiting tasks are resumed on bind the same way as status 1, but keep the
                        // waiting label.
                        case 6:
                            //等待
                            payTv.setText("等待中");
                            statusTv.setVisibility(View.INVISIBLE);
                            if (!YPDownLoadManager.getInstance(AppHelper.getContext()).isExistTask(download.getUrl())) {
                                Request request = new Request(download.getUrl());
                                request.setApkName(apkName[0]);
                                request.setListener(item.listener);
                                YPDownLoadManager.getInstance(AppHelper.getContext()).enqueue(request);
                            } else {
                                YPDownLoadManager.getInstance(AppHelper.getContext()).resetListner(download.getUrl(), item.listener);
                            }
                            break;
                        // Stopped: shows the continue label with the downloading style and keeps
                        // the bar and size text visible at their saved values.
                        case 7:
                            //停止
                            payTv.setText("继续");
                            statusTv.setVisibility(View.INVISIBLE);
                            payTv.setTextColor(mContext.getResources().getColor(R.color.recharge_type));
                            payTv.setBackgroundResource(R.drawable.charge_tv_bg1);
                            commentTv.setVisibility(View.GONE);

                            if (progressBar.getVisibility() == View.GONE) {
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            if (speedtv.getVisibility() == View.GONE) {
                                speedtv.setVisibility(View.VISIBLE);
                            }
                            statusTv.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    // With no stored row the task is treated as not yet downloaded.
                    payTv.setText("下载");
                }

                // Built once per bind and reused by the resume branch of the click handler, so
                // repeated clicks enqueue the same Request with this bind's listener.
                final Request request = new Request(download.getUrl());
                request.setListener(item.listener);
                payTv.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The action follows the label text: a percentage or the waiting label
                        // pauses, continue or download resumes, install posts the install event,
                        // and recharge starts payment.
                        if (payTv.getText().toString().contains("%") ||
                                payTv.getText().toString().contains("等待中")) {
                            //暂停
                            Log.e("暂停", download.getUrl());
                            // Pauses only a task the manager still holds: it cancels it and saves
                            // status 7, which binds back as continue.
                            if (YPDownLoadManager.getInstance(AppHelper.getContext()).isExistTask(download.getUrl())) {
                                payTv.setText("继续");
                                YPDownLoadManager.getInstance(AppHelper.getContext()).cancel(download.getUrl());
                                download.setStatus(7);
                                downloadTaskManager.insertOrReplace(download);
                            }
                        } else if (payTv.getText().toString().contains("继续") ||
                                payTv.getText().toString().contains("下载")) {
                            //继续下载
                            Log.e("继续", download.getUrl());
                            // Enqueues only when the manager has no task for the URL, so a second
                            // click cannot start a duplicate download.
                            if (!YPDownLoadManager.getInstance(AppHelper.getContext()).isExistTask(download.getUrl())) {
                                YPDownLoadManager.getInstance(AppHelper.getContext()).enqueue(request);
                                payTv.setText("等待中");
                                download.setStatus(1);
                                downloadTaskManager.insertOrReplace(download);
                            }
                        } else if (payTv.getText().toString().contains("安装")) {
                            // Uses the path stored on the task, which filish sets to the finished
                            // file's absolute path.
                            EventBus.getDefault().post(download.getPath(), "download_task_install");
                        } else if (payTv.getText().toString().contains("充值")) {
                            // Without a logged-in user the recharge button opens the login screen
                            // and starts no payment check.
                            if (!GuardianApplication.isUserLoggedIn()) {
                                Intent intent = new Intent(appComponent.appManager().getCurrentActivity() == null ? mContext : appComponent.appManager().getCurrentActivity(),
                                        LoginActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                if ("2".equals(download.getIsGame())) {//账号充值
                                    // Checks the game's pay type on the io scheduler and handles
                                    // the result on the main thread; info is non-null here because
                                    // this branch is reached only for isGame "2".
                                    appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                                            .checkGamePayType(AppHelper.getUserId() + "", "1", info.getPfgameid() + "", info.getPlatformid() + "")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<BaseResult>() {
                                                @Override
                                                public void accept(@NonNull BaseResult baseResult) throws Exception {
                                                    handleResult(baseResult);
                                                }

                                                public void handleResult(@NonNull BaseResult result) throws Exception {
                                                    // Code 0 allows payment; the pay activity lives in
                                                    // the "com.dalsalor.pay" plugin, so when that plugin
                                                    // is not loaded the user is told to retry while
                                                    // loading starts.
                                                    if (result.getCode() == 0) {
                                                        if (!UpingPluginManager.getInstance(mContext).isPluginLoad("com.dalsalor.pay")) {
                                                            Toasty.info(mContext, "正在加载，请重试").show();
                                                            UpingPluginManager.getInstance(mContext).loadPlugin("com.dalsalor.pay");
                                                        } else {
                                                            Intent intent = new Intent();
                                                            intent.setClassName("com.dalsalor.pay", "com.dalsalor.pay.check.CheckGameActivity");
                                                            intent.putExtra("gameIcon", download.getIcon());
                                                            intent.putExtra("gameId", info.getPfgameid() + "");
                                                            intent.putExtra("pid", info.getPlatformid() + "");
                                                            intent.putExtra("platformName", info.getPlatformname());
                                                            intent.putExtra("gameName", info.getPfgamename());
                                                            intent.putExtra("channel", info.getChannel());
                                                            intent.putExtra("chargeFrom", 9);//9 表示从用户中心下载管理
                                                            mContext.startActivity(intent);
                                                        }
                                                    } else {
                                                        // Any nonzero code only shows the server's message.
                                                        Toasty.info(appComponent.application().getApplicationContext(), result.getMsg()).show();
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(@NonNull Throwable throwable) throws Exception {
                                                    handleError(throwable);
                                                }

                                                // Network or parse failures end in a generic network
                                                // error toast.
                                                public void handleError(@NonNull Throwable throwable) throws Exception {
                                                    throwable.printStackTrace();
                                                    Toasty.error(appComponent.application().getApplicationContext(), "网络异常").show();
                                                }
                                            });
                                }
                            }
                        } else if (payTv.getText().toString().contains("下载失败") && YPDownLoadManager.getInstance(AppHelper.getContext()).isExistTask(download.getUrl())) {
                            // A failed task still held by the manager is cancelled and saved as
                            // stopped (7), so the label becomes continue.
                            payTv.setText("继续");
                            YPDownLoadManager.getInstance(AppHelper.getContext()).cancel(download.getUrl());
                            download.setStatus(7);
                            downloadTaskManager.insertOrReplace(download);
                        }
                    }
                });

                // Creation time is shown as a date only, e.g. 2020-03-05, in the device locale.
                helper.setText(R.id.tv_download_time, TimeUtils.millis2String(download.getCreateTime(), dateFormat));

                if (!TextUtils.isEmpty(download.getIcon()))
                    imageLoader.loadImage(appComponent.appManager().getCurrentActivity() == null ? appComponent.application() : appComponent.appManager().getCurrentActivity(),
                            GlideImageConfig.builder()
                                    .url(download.getIcon())
                                    .placeholder(R.mipmap.ic_launcher_round)
                                    .errorPic(R.mipmap.ic_launcher_round)
                                    .cacheStrategy(3)
                                    .imageView(helper.getView(R.id.download_game_icon_img))
                                    .build());

                // Reloads the task on click so the package name saved by filish is used, not the
                // one on the bound object.
                openAPPTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadTask task = downloadTaskManager.getQueryBuilder().where(DownloadTaskDao.Properties.Id.eq(download.getId())).unique();
                        if (task != null) {
                            String packagename = task.getPackageName();
                            if (!TextUtils.isEmpty(packagename)) {
                                // When the app cannot be opened the user is told it was
                                // uninstalled and the open button is hidden until the row is next
                                // bound.
                                boolean opened = PackageUtils.openApp(appComponent.appManager().getCurrentActivity() == null ? mContext : appComponent.appManager().getCurrentActivity(), packagename);
                                if (!opened) {
                                    Toast.makeText(mContext.getApplicationContext(), "该应用已被卸载", Toast.LENGTH_SHORT).show();
                                    openAPPTv.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), "包名为空", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // With the task gone from the database the row falls back to the
                            // download state.
                            payTv.setText("下载");
                            statusTv.setVisibility(View.INVISIBLE);
                            commentTv.setVisibility(View.GONE);
                        }
                    }
                });

                //渠道显示
                if ("2".equals(download.getIsGame())) {
                    // The badge loads only when the platform is known and has an icon URL;
                    // otherwise the view keeps its earlier image.
                    if (null != platformMap.get(info.getPlatformid() + "") && !TextUtils.isEmpty(platformMap.get(info.getPlatformid() + "").getIcon())) {
                        imageLoader.loadImage(appComponent.appManager().getCurrentActivity() == null ? appComponent.application() : appComponent.appManager().getCurrentActivity(),
                                GlideImageConfig.builder()
                                        .url(platformMap.get(info.getPlatformid() + "").getIcon())
                                        .placeholder(R.mipmap.ic_launcher_round)
                                        .errorPic(R.mipmap.ic_launcher_round)
                                        .cacheStrategy(3)
                                        .imageView(helper.getView(R.id.riv_platform))
                                        .build());
                    }
                    // The detail and comment click handlers are set only for game tasks. A
                    // non-game task clears them, so a recycled row opens no earlier game.
                    dowloadLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the game detail screen in the current activity if there is
                            // one, otherwise from the adapter's context.
                            Intent intent = new Intent(appComponent.appManager().getCurrentActivity() == null ? mContext : appComponent.appManager().getCurrentActivity(), GameInfoActivity.class);
                            intent.putExtra("gameId", download.getGameId());
                            intent.putExtra("gameIcon", download.getIcon());
                            intent.putExtra("gameName", info.getPfgamename());
                            intent.putExtra("platformid", info.getPlatformid());
                            Log.e("platformid", info.getPlatformid());

                            mContext.startActivity(intent);
                        }
                    });

                    commentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("xxx", "comment");
                            //评价跳转
                            Intent intent = new Intent(appComponent.appManager().getCurrentActivity() == null ? mContext : appComponent.appManager().getCurrentActivity(), CommentActivity.class);

                            // Opens the comment screen for this game with status "2" and the game
                            // and platform ids as strings.
                            intent.putExtra("gameName", info.getPfgamename());
                            intent.putExtra("gameId", info.getPfgameid() + "");
                            intent.putExtra("status", "2");
                            intent.putExtra("platformId", info.getPlatformid() + "");
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    dowloadLay.setOnClickListener(null);
                    commentTv.setOnClickListener(null);
                }

                break;
            // Sub package rows set only name, download time, channel and the two icons; they
            // attach no listener and no click actions.
            case 1:
                //副包
                helper.setText(R.id.tv_download_game_name, item.subPackage.getPfgamename())
                        .setText(R.id.tv_download_time, TimeUtils.millis2String(item.subPackage.getDownload_time(), dateFormat))
                        .setText(R.id.tv_download_channel, item.subPackage.getPlatformname());

                // Same badge lookup as for game tasks, keyed by the sub package's platform id as a
                // string.
                if (null != platformMap.get(item.subPackage.getPlatformid() + "") && !TextUtils.isEmpty(platformMap.get(item.subPackage.getPlatformid() + "").getIcon())) {
                    imageLoader.loadImage(appComponent.appManager().getCurrentActivity() == null ? appComponent.application() : appComponent.appManager().getCurrentActivity(),
                            GlideImageConfig.builder()
                                    .url(platformMap.get(item.subPackage.getPlatformid() + "").getIcon())
                                    .placeholder(R.mipmap.ic_launcher_round)
                                    .errorPic(R.mipmap.ic_launcher_round)
                                    .cacheStrategy(3)
                                    .imageView(helper.getView(R.id.riv_platform))
                                    .build());
                }

                // The game icon loads only when the sub package has an icon URL.
                if (!TextUtils.isEmpty(item.subPackage.getIcon()))
                    imageLoader.loadImage(appComponent.appManager().getCurrentActivity() == null ? appComponent.application() : appComponent.appManager().getCurrentActivity(),
                            GlideImageConfig.builder()
                                    .url(item.subPackage.getIcon())
                                    .placeholder(R.mipmap.ic_launcher_round)
                                    .errorPic(R.mipmap.ic_launcher_round)
                                    .cacheStrategy(3)
                                    .imageView(helper.getView(R.id.download_game_icon_img))
                                    .build());

                break;
        }

    }
}
