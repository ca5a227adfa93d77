/*
 * Binds each game-download row of a RecyclerView list: discount and rebate labels, a platform
 * icon, and one action button whose behaviour depends on the row's status and on whether it
 * already has a download URL. Rows without a URL ask the server for a sub-package through
 * CommonService and record the request locally with SubPackageManager. Rows with a URL derive a
 * fixed APK path and task id from that URL, restore the button from the stored DownloadTask and
 * hand a progress listener to YPDownLoadManager. That listener and the click handler share the
 * per-bind DownloadTask object and persist it through DownloadTaskManager, while EventBus posts
 * tell other screens to record, show or install downloads. Because holders are recycled, the
 * button's tag and its current text are the state that callbacks and clicks read.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsalor.common.db.dao.DownloadTaskDao;
import com.dalsalor.common.db.dao.SubPackageDao;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.entity.SubPackage;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.db.manager.SubPackageManager;
import com.dalsalor.common.download.IDownloadListener;
import com.dalsalor.common.download.Request;
import com.dalsalor.common.download.YPDownLoadManager;
import com.dalsalor.common.utils.Constant;
import com.dalsalor.common.utils.ConvertUtils;
import com.dalsalor.common.utils.FileUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.PerfectClickListener;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.app.utils.PackageUtils;
import com.dalsalor.guardian.mvp.model.DownloadRecordEvent;
import com.dalsalor.guardian.mvp.model.api.service.CommonService;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.SubPackageResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import es.dmoral.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Each row's views are set in bindItem on every bind, so any view a branch leaves untouched keeps
 * whatever an earlier item bound to the same holder put there.
 */
public class DownloadListAdapter extends BaseQuickAdapter<DownloadInfoResult.DownloadInfo, BaseViewHolder> {

    /**
     * Taken from the application's component; it supplies the image loader, the current activity,
     * the application and the Retrofit repository used below.
     */
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    /**
     * The pattern "0" formats with no decimals, so a rebate of 0.050 times 100 prints as "5".
     */
    DecimalFormat pointFormat = new DecimalFormat("0");
    private HashMap<String, Platform> platforms;
    private SubPackageManager subPackageManager;
    private DownloadTaskManager downloadTaskManager;
    /**
     * Compared against "1" and "2" in bindItem to decide whether the returned-score badge and the
     * discount pop-up are shown.
     */
    private String displayMode;
    /**
     * Copied onto every SubPackage and DownloadTask this adapter saves, so the download records
     * carry this icon.
     */
    private String iconUrl;
    private Context context;
    private String channel;
    /**
     * Stored on every saved SubPackage and DownloadTask alongside the icon.
     */
    private String gameId;
    private HashMap<String, IDownloadListener> downloadListeners = new HashMap<>();

    /**
     * The context's application object must be the arms App, or the cast throws
     * ClassCastException; the two managers are created once here and shared by every row and
     * callback.
     */
    public DownloadListAdapter(Context applicationContext, @LayoutRes int layoutResId, @Nullable List<DownloadInfoResult.DownloadInfo> data, String gameId, HashMap<String, Platform> platforms, String icon, String channel, String displayMode) {
        super(layoutResId, data);
        appComponent = ((App) applicationContext.getApplicationContext()).getAppComponent();
        imageLoader = appComponent.imageLoader();
        this.displayMode = displayMode;
        this.iconUrl = icon;
        this.context = applicationContext;
        this.gameId = gameId;
        this.channel = channel;
        this.platforms = platforms;
        subPackageManager = new SubPackageManager();
        downloadTaskManager = new DownloadTaskManager();
    }


    /**
     * Called by BaseQuickAdapter for each row being bound; all of the work is delegated to
     * bindItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, DownloadInfoResult.DownloadInfo item) {
        bindItem(helper, item);
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each listener created here
     * captures this item and this holder's button.
     */
    protected void bindItem(BaseViewHolder helper, DownloadInfoResult.DownloadInfo item) {
        ImageView iv_game_icon = helper.getView(R.id.iv_game_icon);

        // A final copy lets the anonymous click and network listeners below capture the item.
        final DownloadInfoResult.DownloadInfo info = item;
        // Values other than 0, 1 or 2 match no case and leave the account button as the recycled
        // holder had it.
        switch (item.getGa_status()) {
            case 0:
                helper.getView(R.id.btn_item_account).setVisibility(View.GONE);
                break;
            case 1:
                helper.getView(R.id.btn_item_account).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_item_account, "福利号");
                break;
            case 2:
                helper.getView(R.id.btn_item_account).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_item_account, "领号");
                break;
        }
        // addOnClickListener routes clicks on these child views to the adapter's item-child click
        // listener, which is set outside this class.
        helper.addOnClickListener(R.id.btn_item_account);
        helper.addOnClickListener(R.id.layout_download_activity);
        // Discount strings are fractions: "0.85" parsed and multiplied by 10 gives 8.5, which
        // ConvertUtils.FloatToString turns into text before "折" is appended. A non-numeric string
        // throws NumberFormatException, and an empty one leaves the label's previous text.
        if (!TextUtils.isEmpty(item.getFrist_discount())) {
            helper.setText(R.id.tv_first, ConvertUtils.FloatToString(Float.valueOf(item.getFrist_discount()) * 10) + "折");
        }
        if (!TextUtils.isEmpty(item.getRefill_discount())) {
            helper.setText(R.id.tv_second, ConvertUtils.FloatToString(Float.valueOf(item.getRefill_discount()) * 10) + "折");
        }
        TextView button = helper.getView(R.id.btn_item_download);
        // The listeners below write to the button only while it still shows their URL.
        button.setTag(item.getDownload_url());

        // Glide is given the current activity when there is one and the application otherwise; the
        // default icon serves as both placeholder and error image.
        if (!TextUtils.isEmpty(item.getPlatformicon())) {
            //网络请求
            imageLoader.loadImage(appComponent.appManager().getCurrentActivity() == null ? appComponent.application() : appComponent.appManager().getCurrentActivity(),
                    GlideImageConfig
                            .builder()
                            .url(item.getPlatformicon())
                            .placeholder(R.mipmap.icon_game_default)//占位符
                            .errorPic(R.mipmap.icon_game_default)//错误占位符
                            .cacheStrategy(3)
                            .imageView(iv_game_icon)
                            .build());
        } else {
            // Set explicitly so a recycled holder does not keep the previous row's icon.
            iv_game_icon.setImageResource(R.mipmap.icon_game_default);
        }

        helper.setText(R.id.tv_download_name, item.getPlatformname() + "-" + item.getPfgamename());
        // With setGone a true second argument makes the view VISIBLE and false makes it GONE, so
        // show_discount 1 shows both pop-up layouts and hides the integration block, and any other
        // value does the opposite.
        if (item.getShow_discount() == 1) {
            helper.setGone(R.id
                    .layout_download_platfrom_pop, true);
            helper.setGone(R.id.layout_download_pop, true);
            helper.setGone(R.id.ll_integration, false);
            helper.getView(R.id.iv_icon_platform).setVisibility(View.GONE);
            helper.getView(R.id.tv_platform_name).setVisibility(View.GONE);

            // The badge appears only when the score is nonzero and displayMode is "1"; for example
            // returnscore 20 in mode "1" shows "20积分".
            if (item.getReturnscore() != 0 && "1".equals(displayMode)) {
                helper.getView(R.id.rl_platfrom_integral2).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_platfrom_integral2, item.getReturnscore() + "积分");
            } else {
                helper.getView(R.id.rl_platfrom_integral2).setVisibility(View.GONE);
            }
            // Overrides the setGone above: mode "2" makes the pop-up INVISIBLE, keeping its space
            // in the layout, while every other mode, null included, shows it.
            if (!"2".equals(displayMode)) {
                helper.getView(R.id.layout_download_pop).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.layout_download_pop).setVisibility(View.INVISIBLE);
            }
            helper.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
        } else {
            helper.setGone(R.id.layout_download_platfrom_pop, false);
            helper.setGone(R.id.layout_download_pop, false);
            helper.setGone(R.id.ll_integration, true);
            // Rebate strings are per-yuan rates: "0.050" times 100 formats to "5", giving
            // "每冲1元送5积分". The zero test compares text, so only the exact string "0.000" hides the
            // line.
            if (!TextUtils.isEmpty(item.getFirstrebate()) && !"0.000".equals(item.getFirstrebate())) {
                helper.setGone(R.id.ll_game_frist_rebate, true);
                helper.setText(R.id.tv_game_frist_rebate, "每冲1元送" + pointFormat.format(Float.valueOf(item.getFirstrebate()) * 100) + "积分");
            } else {
                helper.setGone(R.id.ll_game_frist_rebate, false);
            }
            // The refill rebate line follows the same text-based zero test and per-yuan scaling as
            // the first-charge line above.
            if (!TextUtils.isEmpty(item.getRebate()) && !"0.000".equals(item.getRebate())) {
                helper.setGone(R.id.ll_game_rebate, true);
                helper.setText(R.id.tv_game_rebate, "每冲1元送" + pointFormat.format(Float.valueOf(item.getRebate()) * 100) + "积分");
            } else {
                helper.setGone(R.id.ll_game_rebate, false);
            }
        }

        // Status 2 gives a plain download button whose click goes to the adapter's child-click
        // listener registered through addOnClickListener, not to a listener set in this method.
        if (item.getStatus() == 2) {
            button.setEnabled(true);
            button.setText("下载");
            button.setBackgroundResource(R.drawable.bg_game_pop_download);
            button.setTextColor(context.getResources().getColor(R.color.white));
            helper.addOnClickListener(R.id.btn_item_download);

        } else if (item.getStatus() == 3) {
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.charge_tv_enable_bg);
            button.setTextColor(context.getResources().getColor(R.color.text_hint));
        } else {
            // Any status other than 2 or 3 gets an active button whose behaviour splits on whether
            // the item already carries a download URL.
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.bg_game_pop_download);
            button.setTextColor(context.getResources().getColor(R.color.white));
            // Without a URL the row must first obtain a sub-package from the server; the button
            // reads "下载" until that request succeeds.
            if (TextUtils.isEmpty(item.getDownload_url())) {
                button.setText("下载");
                button.setOnClickListener(new PerfectClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {

                        // For platform id "14" the TTGameSDK directory on external storage is
                        // deleted before the request, and only while that storage is mounted;
                        // equals is called on the id, so it must not be null.
                        if (info.getPlatformid().equals("14")) {
                            LogUtils.e("TT","TT删除渠道文件夹");
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))//判断SD卡是否存在
                            {
                                File file = new File(Environment.getExternalStorageDirectory(),"TTGameSDK");
                                if (file.exists()){
                                    LogUtils.e("TT","存在 " + file.getAbsolutePath());
                                    FileUtils.deleteDir(file);
                                    LogUtils.e("TT","开始删除TT文件夹");
                                }else {
                                    LogUtils.e("TT","文件不存在 ");
                                }

                            }
                        }

                        // Disabled while the request runs so repeated taps cannot send it again;
                        // each outcome below, success, server error or network error, re-enables
                        // it.
                        button.setEnabled(false);
                        // The request runs on the io scheduler and its result arrives on the main
                        // thread, where the button can be changed and toasts shown.
                        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getSubPackage(info.getUserid(), "" + info.getPfgameid(), "" + info.getPlatformid(), info.getPfgamename(), "1", Constant.imei)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<SubPackageResult>() {
                                    @Override
                                    public void accept(SubPackageResult subPackageResult) throws Exception {
                                        handleResult(subPackageResult);
                                    }

                                    // On code 0 a local SubPackage row keyed by user, channel,
                                    // platform and game id is inserted only if none exists, so
                                    // repeated requests never duplicate it; an existing row
                                    // instead shows the "already downloading" toast. Both paths
                                    // then post the record and navigation events.
                                    public void handleResult(SubPackageResult result) throws Exception {
                                        if (result.getCode() == 0) {
                                            List<SubPackage> subPackages = subPackageManager.getQueryBuilder().where(SubPackageDao.Properties.Userid.eq(info.getUserid()), SubPackageDao.Properties.Channel.eq(info.getChannel()), SubPackageDao.Properties.Platformid.eq(info.getPlatformid()), SubPackageDao.Properties.Pfgameid.eq(info.getPfgameid())).list();
                                            if (subPackages.size() == 0) {
                                                SubPackage subPackage = new SubPackage();
                                                subPackage.setChannel(info.getChannel());
                                                subPackage.setDownload_url(info.getDownload_url());
                                                subPackage.setPfgameid("" + info.getPfgameid());
                                                subPackage.setPlatformid("" + info.getPlatformid());
                                                subPackage.setPfgamename(info.getPfgamename());
                                                subPackage.setPlatformname(info.getPlatformname());
                                                subPackage.setExtra(info.toString());
                                                subPackage.setUserid(info.getUserid());
                                                subPackage.setDownload_time(System.currentTimeMillis());
                                                subPackage.setIcon(iconUrl);
                                                subPackage.setGameId(gameId);
                                                subPackageManager.insert(subPackage);
                                                button.setText("下载中");
                                            } else {
                                                Toast.makeText(context.getApplicationContext(), "正在下载，请前往我的下载查看", Toast.LENGTH_SHORT).show();
                                            }
                                            // Posts the game and platform ids under
                                            // "post_download_record", then "to_download_activity"
                                            // to open the downloads screen; the subscribers are
                                            // outside this class.
                                            EventBus.getDefault().post(new DownloadRecordEvent(info.getPfgameid() + "", info.getPlatformid(), info.getPfgamename(), info.getChannel()), "post_download_record");
                                            EventBus.getDefault().post("", "to_download_activity");
                                            button.setEnabled(true);

                                        } else {
                                            // On a nonzero code, an existing local row for the
                                            // same four keys is treated as a download already
                                            // under way and the user is sent to the downloads
                                            // screen; only without such a row is the server's
                                            // message shown.
                                            List<SubPackage> subPackages = subPackageManager.getQueryBuilder().where(SubPackageDao.Properties.Userid.eq(info.getUserid()), SubPackageDao.Properties.Channel.eq(info.getChannel()), SubPackageDao.Properties.Platformid.eq(info.getPlatformid()), SubPackageDao.Properties.Pfgameid.eq(info.getPfgameid())).list();
                                            if (subPackages.size() > 0) {
                                                Toast.makeText(context.getApplicationContext(), "正在下载，请前往我的下载查看", Toast.LENGTH_SHORT).show();
                                                EventBus.getDefault().post("", "to_download_activity");
                                            } else {
                                                Toast.makeText(context.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                            button.setEnabled(true);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        handleError(throwable);
                                    }

                                    // Any network or parsing failure lands here; re-enabling the
                                    // button lets the user retry.
                                    public void handleError(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        Toasty.error(context.getApplicationContext(), "网络异常").show();
                                        button.setEnabled(true);
                                    }
                                });


                    }
                });
            } else {
                // Hashing the URL with MD5 gives a fixed file name, so the same URL maps to the
                // same apkPath and generateId returns the same id on every bind; that id is the
                // key used to find the stored task below and when launching.
                final String downloadUrl = item.getDownload_url();
                final String apkPath = Constant.DOWNLOAD_PATH + File.separator + Request.stringToMD5(downloadUrl) + ".apk";
                final long id = FileDownloadUtils.generateId(downloadUrl, apkPath);
                // Built afresh on each bind and not saved here; the listener and the click handler
                // both capture and save this same object, and since insertOrReplace keys on the
                // id, the last save decides the stored status.
                final DownloadTask downloadTask = new DownloadTask();
                downloadTask.setId(id);
                downloadTask.setUrl(downloadUrl);
                downloadTask.setPath(apkPath);
                downloadTask.setIcon(iconUrl);
                downloadTask.setExtra(info.toString());
                downloadTask.setGameId(gameId);
                downloadTask.setIsGame("2");
                downloadTask.setCreateTime(System.currentTimeMillis());

                // 更新按钮文字并保存下载进度
                final IDownloadListener downloadListener = new IDownloadListener() {
                    @Override
                    public void startDown(String url, long currentLength, long totalLength) {
                        Log.e("downloadManager", "startDown");
                        if (url.equals(button.getTag())) {
                            button.setText("等待中");
                        }
                        downloadTask.setStatus(1);
                        downloadTask.setOffset(currentLength);
                        downloadTask.setTotal(totalLength);
                        downloadTaskManager.insertOrReplace(downloadTask);
                    }

                    @Override
                    public void downding(String url, long currentLength, long totalLength) {
                        // A zero total would divide by zero, so such updates are skipped entirely,
                        // both text and save. The percentage multiplies before dividing in long
                        // arithmetic: 512 of 2048 bytes gives 51200 / 2048 = 25, shown as "25%".
                        if (totalLength != 0L) {
                            if (url.equals(button.getTag())) {
                                button.setText(100L * currentLength / totalLength + "%");
                            }
                            downloadTask.setStatus(1);
                            downloadTask.setOffset(currentLength);
                            downloadTask.setTotal(totalLength);
                            downloadTaskManager.insertOrReplace(downloadTask);
                        }
                    }

                    @Override
                    public void filish(String url, File localFile) {
                        Log.e("downloadManager", "filish");
                        if (url.equals(button.getTag())) {
                            button.setText("安装");
                        }
                        DownloadTask finishedTask = downloadTaskManager.getQueryBuilder().where(DownloadTaskDao.Properties.Path.eq(localFile.getAbsolutePath())).unique();
                        if (finishedTask != null) {
                            PackageInfo packageArchiveInfo = AppHelper.getContext().getPackageManager().getPackageArchiveInfo(localFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                            if (packageArchiveInfo != null) {
                                finishedTask.setPackageName(packageArchiveInfo.packageName);
                                finishedTask.setStatus(2);
                                finishedTask.setPath(localFile.getAbsolutePath());
                                // The showInstalled flag means the install event is posted at most
                                // once per task; the flag is persisted in the same
                                // insertOrReplace.
                                if (!finishedTask.getShowInstalled()) {
                                    finishedTask.setShowInstalled(true);
                                    EventBus.getDefault().post(localFile.getAbsolutePath(), "download_task_install");
                                }
                                downloadTaskManager.insertOrReplace(finishedTask);
                            }
                        }
                    }

                    @Override
                    public void fail(String url, int errorCode, String errorMsg) {
                        if (url.equals(button.getTag())) {
                            button.setText("下载失败");
                        }
                        downloadTask.setStatus(5);
                        downloadTaskManager.insertOrReplace(downloadTask);
                    }

                    @Override
                    public void canceled(String url) {
                    }
                };

                // A stored row for this id decides the button's starting text; statuses not listed
                // in the switch leave the text unchanged.
                DownloadTask fastDownladTask = downloadTaskManager.getQueryBuilder().where(DownloadTaskDao.Properties.Id.eq(id)).unique();
                //如果之前有，就判断
                if (fastDownladTask != null) {
                    int status = fastDownladTask.getStatus();
                    Log.e("xxxx", status + "");
                    switch (status) {
                        case 0:
                        case 4:
                            button.setText("下载");
                            break;
                        // Status 1 marks a download in progress: if the manager still holds a task
                        // for the URL, only its listener is replaced with this bind's one;
                        // otherwise a new Request is enqueued so the download starts again with
                        // this listener.
                        case 1:
                            button.setText("继续");
                            if (YPDownLoadManager.getInstance(AppHelper.getContext()).isExistTask(downloadTask.getUrl())) {
                                Log.e("xxxm", "exist");
                                YPDownLoadManager.getInstance(AppHelper.getContext()).resetListner(downloadTask.getUrl(), downloadListener);
                            } else {
                                Log.e("xxxm", "not exist");
                                Request request = new Request(downloadTask.getUrl());
                                request.setListener(downloadListener);
                                YPDownLoadManager.getInstance(AppHelper.getContext()).enqueue(request);
                            }
                            break;
                        // A finished download is only offered for install while its APK is still
                        // on disk; a deleted file falls back to "下载".
                        case 2:
                            File file = new File(fastDownladTask.getPath());
                            if (file.exists()) {
                                button.setText("安装");
                            } else {
                                button.setText("下载");
                            }
                            break;
                        case 3:
                            button.setText("启动");
                            break;
                        case 5:
                            button.setText("下载失败");
                            break;
                        case 6:
                            button.setText("等待中");
                            break;
                        // Status 7 is the paused state saved by the click handler; the manager is
                        // given this bind's listener for the URL so later callbacks reach the
                        // current button.
                        case 7:
                            button.setText("继续");
                            YPDownLoadManager.getInstance(AppHelper.getContext()).resetListner(downloadUrl, downloadListener);
                            break;
                    }
                } else {
                    // With no stored row nothing has been queued for this URL yet.
                    button.setText("下载");
                }

                //点击事件
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Pausing cancels the manager's task and saves status 7, which the next
                        // bind turns back into "继续".
                        if (button.getText().toString().contains("%")) {
                            YPDownLoadManager.getInstance(AppHelper.getContext()).cancel(downloadUrl);
                            button.setText("继续");
                            downloadTask.setStatus(7);
                            downloadTaskManager.insertOrReplace(downloadTask);

                        } else if (button.getText().toString().contains("继续") || button.getText().toString().contains("下载")) {

                            if (info.getPlatformid().equals("14")) {
                                LogUtils.e("TT","TT删除渠道文件夹");
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))//判断SD卡是否存在
                                {
                                    File file = new File(Environment.getExternalStorageDirectory(),"TTGameSDK");
                                    if (file.exists()){
                                        LogUtils.e("TT","存在 " + file.getAbsolutePath());
                                        FileUtils.deleteDir(file);
                                        LogUtils.e("TT","开始删除TT文件夹");
                                    }else {
                                        LogUtils.e("TT","文件不存在 ");
                                    }

                                }
                            }
                            //等待中
                            EventBus.getDefault().post(new DownloadRecordEvent(info.getPfgameid() + "", info.getPlatformid(), info.getPfgamename(), info.getChannel()), "post_download_record");
                            // Queuing stamps a new creation time and saves status 6; this handler
                            // enqueues no Request itself, it only records the task and opens the
                            // downloads screen.
                            downloadTask.setCreateTime(System.currentTimeMillis());
                            downloadTask.setStatus(6);
                            downloadTaskManager.insertOrReplace(downloadTask);
                            try {
                                // The pending sub-package row for this platform and game is
                                // removed once a download task exists; any exception from the
                                // lookup or delete is printed so the navigation below still
                                // happens.
                                SubPackage subPackage = subPackageManager.getQueryBuilder().where(SubPackageDao.Properties.Platformid.eq(info.getPlatformid()), SubPackageDao.Properties.Pfgameid.eq(info.getPfgameid())).unique();
                                if (subPackage != null) {
                                    subPackageManager.delete(subPackage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            EventBus.getDefault().post("", "to_download_activity");
                        } else if (button.getText().toString().contains("安装")) {
                            // Installation is left to the "download_task_install" subscriber,
                            // which receives this row's apkPath.
                            EventBus.getDefault().post(apkPath, "download_task_install");
                        } else if (button.getText().toString().contains("启动")) {
                            // The package name was stored by filish; a failed launch or an empty
                            // name sets the text back to "下载", and when no row exists the click
                            // does nothing.
                            DownloadTask storedTask = downloadTaskManager.getQueryBuilder().where(DownloadTaskDao.Properties.Id.eq(id)).unique();
                            if (storedTask != null) {
                                String packageName = storedTask.getPackageName();
                                if (!TextUtils.isEmpty(packageName)) {
                                    if (!PackageUtils.launchApp(appComponent.appManager().getCurrentActivity() == null ? context : appComponent.appManager().getCurrentActivity(), packageName)) {
                                        Toast.makeText(context.getApplicationContext(), "该应用已被卸载", Toast.LENGTH_SHORT).show();
                                        button.setText("下载");
                                    }
                                } else {
                                    Toast.makeText(context.getApplicationContext(), "包名为空", Toast.LENGTH_SHORT).show();
                                    button.setText("下载");
                                }
                            }
                        }


                    }
                });


            }

        }
    }


}
