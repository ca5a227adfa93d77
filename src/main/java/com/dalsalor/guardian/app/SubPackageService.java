/*
 * Runs as a started background service that every 20 seconds reads the pending SubPackage rows,
 * asks the server for each row's package URL, records a DownloadTask and queues the APK download,
 * then deletes the row once it is queued. When a download finishes, its file path is posted on the
 * "download_task_install" bus tag, and install() handles it: it updates the task, launches the app
 * if it is already installed, and otherwise hands the APK to the system installer. Other bus
 * subscribers report installed games, delete files after install and send download records.
 * onStartCommand builds all shared state and registers with the bus, so no subscriber runs before
 * it. onDestroy unregisters and stops the scheduler.
 */
package com.dalsalor.guardian.app;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.dalsalor.common.db.dao.DownloadTaskDao;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.entity.SubPackage;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.db.manager.SubPackageManager;
import com.dalsalor.common.download.IDownloadListener;
import com.dalsalor.common.download.Request;
import com.dalsalor.common.download.YPDownLoadManager;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.Constant;
import com.dalsalor.common.utils.FileUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.app.utils.DeviceUtils;
import com.dalsalor.guardian.app.utils.PackageUtils;
import com.dalsalor.guardian.app.utils.TaskScheduler;
import com.dalsalor.guardian.mvp.model.api.service.CommonService;
import com.dalsalor.guardian.mvp.model.entity.BaseResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadItem;
import com.dalsalor.guardian.mvp.model.entity.SubPackageResult;
import com.dalsalor.guardian.mvp.model.DownloadRecordEvent;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Works only as a started service. Its state is filled in onStartCommand and shared between the
 * polling task, the download listeners and the event bus handlers.
 */
public class SubPackageService extends Service {

    /**
     * Source of the pending rows. A row is deleted only after its download has been queued, so
     * rows that fail stay for the next poll.
     */
    private SubPackageManager subPackageManager;

    private DownloadItem downloadItem;

    private HashMap<String, Disposable> disposables;
    /**
     * Dependency graph taken from the Application, used here only to obtain the Retrofit
     * CommonService.
     */
    private AppComponent appComponent;
    /**
     * Runs the database poll. It is replaced on every start command.
     */
    private TaskScheduler taskScheduler;
    /**
     * Store of DownloadTask rows, written by the poll, by each download listener and by install().
     */
    private DownloadTaskManager downloadTaskManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Everything is re-created on each start command, so state from an earlier start is
        // dropped.
        downloadTaskManager = new DownloadTaskManager();
        EventBus.getDefault().register(this);
        disposables = new HashMap<>();
        downloadItem = new DownloadItem();
        appComponent = ((App) getApplicationContext()).getAppComponent();
        subPackageManager = new SubPackageManager();
        // Stops the previous scheduler first, so repeated start commands do not leave two pollers
        // writing the same rows.
        if (taskScheduler != null) {
            taskScheduler.shutdown();
        }
        taskScheduler = new TaskScheduler(2, 1);
        // The first run fires at once (delay 0), then one runs every 20 seconds for as long as the
        // scheduler is alive.
        taskScheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Log.e("分包service", "轮询数据库");
                // A snapshot of the rows at this tick. Rows added later wait for the next run.
                List<SubPackage> subPackageList = subPackageManager.loadAll();
                for (int i = 0; i < subPackageList.size(); i++) {
                    SubPackage subPackage = subPackageList.get(i);
                    // The index is captured so each async callback can tell whether it belongs to
                    // the last item. Only that callback posts "get_subpackage", so an empty table
                    // posts nothing.
                    int position = i;
                    appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                            .getSubPackageUrl(subPackage.getUserid(),
                                    subPackage.getPfgameid(),
                                    subPackage.getPlatformid(),
                                    "1")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<SubPackageResult>() {
                                @Override
                                public void accept(SubPackageResult result) throws Exception {
                                    // Only code 0 is taken as success. Any other code keeps the
                                    // row for a retry on the next tick.
                                    if (result.getCode() == 0) {
                                        String url = result.getData();
                                        if (!TextUtils.isEmpty(url)) {
                                            // The file name is the MD5 of the URL, so the same URL
                                            // always maps to the same path. With the id derived
                                            // from URL and path, a URL seen on two polls rewrites
                                            // one row instead of adding a second.
                                            String savepath = Constant.DOWNLOAD_PATH +
                                                    File.separator + Request.stringToMD5(url) + ".apk";
                                            long id = FileDownloadUtils.generateId(url, savepath);
                                            DownloadTask downloadTask = new DownloadTask();
                                            downloadTask.setCreateTime(subPackage.getDownload_time());
                                            downloadTask.setId(id);
                                            downloadTask.setUrl(url);
                                            downloadTask.setPath(savepath);
                                            downloadTask.setIsGame("2");
                                            downloadTask.setGameId(subPackage.getGameId());
                                            downloadTask.setIcon(subPackage.getIcon());
                                            downloadTask.setExtra(subPackage.getExtra());
                                            // The row is stored with status 6 before the download
                                            // is queued. The listener then moves it to 1 while
                                            // bytes arrive, 2 when finished, or 5 on failure.
                                            downloadTask.setStatus(6);
                                            downloadTaskManager.insertOrReplace(downloadTask);

                                            // The listener holds the DownloadTask built above and
                                            // writes that whole object back on each progress
                                            // callback.
                                            IDownloadListener iDownloadListener = new IDownloadListener() {
                                                @Override
                                                public void startDown(String storagePath, long startTime, long total) {
                                                    Log.e("downloadManager", "startDown");
                                                    downloadTask.setStatus(1);
                                                    downloadTaskManager.insertOrReplace(downloadTask);
                                                }

                                                @Override
                                                public void downding(String storagePath, long read, long total) {
                                                    // Progress with an unknown total of 0 is ignored, so
                                                    // the row is not rewritten until the size is known.
                                                    if (total == 0)
                                                        return;
                                                    Log.e("downding", read + " " + total);
                                                    downloadTask.setStatus(1);
                                                    downloadTaskManager.insertOrReplace(downloadTask);
                                                }

                                                @Override
                                                public void filish(String storagePath, File file) {
                                                    Log.e("downloadManager", "filish");
                                                    // Looks the row up again by absolute path instead of
                                                    // using the captured object, so the finish step
                                                    // works on what is currently stored for that file.
                                                    DownloadTask downloadTask = downloadTaskManager.getQueryBuilder().where(DownloadTaskDao.Properties.Path.eq(file.getAbsolutePath())).unique();
                                                    if (downloadTask != null) {
                                                        // The package name and status 2 are saved only when
                                                        // the archive parses. If it does not, the row keeps
                                                        // its earlier status.
                                                        PackageInfo packageInfo = AppHelper.getAppContext().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                                                        if (packageInfo != null) {
                                                            downloadTask.setPackageName(packageInfo.packageName);
                                                            downloadTask.setStatus(2);
                                                            downloadTask.setPath(file.getAbsolutePath());
                                                            downloadTaskManager.insertOrReplace(downloadTask);
                                                        }
                                                    }
                                                    // Posted even when no row was found or parsing
                                                    // failed. install() decides what to do in those
                                                    // cases.
                                                    EventBus.getDefault().post(file.getAbsolutePath(), "download_task_install");
                                                }

                                                @Override
                                                public void fail(String storagePath, int status, String msg) {
                                                    // A failed download is marked 5. The SubPackage row
                                                    // is already deleted by then, so the poll will not
                                                    // retry it.
                                                    downloadTask.setStatus(5);
                                                    downloadTaskManager.insertOrReplace(downloadTask);
                                                }

                                                @Override
                                                public void canceled(String storagePath) {

                                                }
                                            };
                                            // The listener must be set before enqueue so the first
                                            // callbacks reach it.
                                            Request request = new Request(url);
                                            request.setListener(iDownloadListener);
                                            YPDownLoadManager.getInstance(AppHelper.getAppContext()).enqueue(
                                                    request
                                            );
                                            // The row is deleted right after queueing, whatever
                                            // the download's outcome, so the next tick does not
                                            // request the same package again.
                                            subPackageManager.delete(subPackage);
                                            // For example, with three rows only the callback for
                                            // index 2 posts. The requests run concurrently, so the
                                            // earlier ones may still be pending when it does.
                                            if (position == subPackageList.size() - 1) {
                                                EventBus.getDefault().post(subPackage, "get_subpackage");
                                            }
                                        } else {
                                            //下载地址为空
                                            if (position == subPackageList.size() - 1) {
                                                EventBus.getDefault().post(subPackage, "get_subpackage");
                                            }
                                        }
                                    } else {
                                        //获取分包接口出错
                                        if (position == subPackageList.size() - 1) {
                                            EventBus.getDefault().post(subPackage, "get_subpackage");
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    if (position == subPackageList.size() - 1) {
                                        EventBus.getDefault().post(subPackage, "get_subpackage");
                                    }
                                }
                            });

                }
            }
        }, 0, 20, TimeUnit.SECONDS);
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again and rebuilds the scheduler.
        return START_STICKY;
    }

    /**
     * Runs on the main thread for each path posted by a finished download, or by any other poster
     * of this tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "download_task_install")
    public void install(String path) {
        try {
            File file = new File(path);

            // Files this service downloaded have a row keyed by absolute path. Files without a row
            // take the plugin branch below.
            DownloadTask downloadTask = downloadTaskManager.getQueryBuilder().where(DownloadTaskDao.Properties.Path.eq(file.getAbsolutePath())).unique();

            if (downloadTask != null) {
                // Marked as shown and finished before the checks below, so the row is updated even
                // if the install is then abandoned.
                downloadTask.setShowInstalled(true);
                downloadTask.setStatus(2);
                downloadTaskManager.insertOrReplace(downloadTask);

                // An archive that cannot be parsed stops here with an error toast, and no
                // installer is opened.
                PackageInfo packageInfo = AppHelper.getAppContext().getPackageManager().getPackageArchiveInfo(downloadTask.getPath(), PackageManager.GET_ACTIVITIES);
                if (packageInfo == null) {
                    Toasty.error(getApplicationContext(), "文件有误,请重新下载").show();
                    return;
                }
                // When the package is already on the device it is launched instead, and the
                // installer is skipped.
                if (PackageUtils.isPackageInstalled(AppHelper.getAppContext().getApplicationContext(), packageInfo.packageName)) {//处理已安装的逻辑
                    PackageUtils.launchPackage(AppHelper.getAppContext().getApplicationContext(), packageInfo.packageName);
                    return;
                } else {
                    //删除TT游戏目录
                    try {
                        Gson gson = new Gson();
                        // The task's extra holds the JSON of a DownloadInfo. If it is missing or
                        // malformed, the exception is caught below and the install continues
                        // without the cleanup.
                        DownloadInfoResult.DownloadInfo info = gson.fromJson(downloadTask.getExtra(), DownloadInfoResult.DownloadInfo.class);
                        // Only for platform id "14", and only while external storage is mounted,
                        // is the TTGameSDK directory removed before the install.
                        if (info.getPlatformid().equals("14") && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            File deleteDir = new File(
                                    Environment.getExternalStorageDirectory(), "TTGameSDK");
                            if (deleteDir.exists()) {
                                //删除
                                FileUtils.deleteDir(deleteDir);
                            } else {
                                LogUtils.e("TT", "文件不存在 ");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //检测是否是插件
                try {
                    // For a file that has no task row, a parse failure leaves packageInfo null.
                    // The resulting exception is caught below, and the installer step still runs.
                    PackageInfo packageInfo = AppHelper.getAppContext().getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                    if (packageInfo.packageName.equals(PackageUtils.getPluginPackageName())) {
                        // Clears the stored PLUGIN_INIT flag when the file is the plugin package.
                        SpUtils.putBoolean(this, "PLUGIN_INIT", false);

                        // Empty strings are sent for user and phone when nobody is logged in.
                        String userid = "";
                        String phone = "";
                        if (GuardianApplication.isUserLoggedIn()) {
                            userid = GuardianApplication.getCurrentUser().getId();
                            phone = GuardianApplication.getCurrentUser().getPhone();
                        }
                        ((App) getApplicationContext()).getAppComponent()
                                .repositoryManager()
                                .obtainRetrofitService(CommonService.class)
                                .postErrorMessage(
                                        AppHelper.getAppId() + "",
                                        "1",
                                        userid,
                                        PackageUtils.getPluginVersionCode() + "",
                                        DeviceUtils.getDeviceId(),
                                        PackageUtils.getPluginPackageName(),
                                        phone
                                ).observeOn(Schedulers.io())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<BaseResult>() {
                                    @Override
                                    public void accept(BaseResult result) throws Exception {
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Files of 10 * 1024 = 10240 bytes or less are treated as broken, so a 5 KB file shows
            // the error toast instead of the installer.
            if (file.exists() && FileUtils.getFileLength(file) > 10 * 1024) {
                Intent install_intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // NEW_TASK is required because the activity is started from a service context,
                    // not from an activity.
                    install_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
                            getPackageName() + ".fileProvider",
                            file);
                    install_intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                } else {
                    install_intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    install_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(install_intent);
            } else {
                Toasty.error(getApplicationContext(), "文件有误,请重新下载").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "wifi_state_change")
    public void onWifiListen(boolean now) {
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "upload_install_games")
    public void uploadGames(String message) {
        // The handler is called on the main thread, so the permission check and the IMEI read are
        // moved to a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The IMEI is read only with READ_PHONE_STATE granted. Otherwise an empty
                    // string is sent.
                    String imei = "";
                    if (ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                        imei = AppParamsUtils.getIMEI();
                    }
                    // Nothing is uploaded for a logged-out user.
                    if (GuardianApplication.isUserLoggedIn()) {
                        String model = PackageUtils.getDeviceModel();
                        String version = PackageUtils.getSystemVersion();
                        String userid = GuardianApplication.getCurrentUser().getId();
                        ((App) getApplicationContext()).getAppComponent().repositoryManager()
                                .obtainRetrofitService(CommonService.class)
                                .uploadGames(
                                        "1",
                                        AppHelper.getAppId() + "",
                                        userid,
                                        model,
                                        version,
                                        imei
                                ).observeOn(Schedulers.io())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<BaseResult>() {
                                    @Override
                                    public void accept(BaseResult result) throws Exception {

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                    }
                } catch (Exception e) {
                    // Any exception is only logged, so a failure here never reaches the poster.
                    LogUtils.d("", "上传游戏异常" + e.getMessage());
                }
            }
        }).start();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "delete_after_install")
    public void delete(String path) {
        // Deletes on a new thread because the handler runs on the main thread. A path that does
        // not exist is ignored, and the result of delete() is not checked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    Log.e("xxx", "删除文件");
                }
            }
        }).start();
    }

        /**
         * ASYNC mode makes the bus deliver this off the main thread. Logged-out users send
         * nothing.
         */
        @Subscriber(mode = ThreadMode.ASYNC, tag = "post_download_record")
    public void postDownlaodRecord(DownloadRecordEvent downloadRecord) {
        if (GuardianApplication.isUserLoggedIn()) {
            String userId = GuardianApplication.getCurrentUser().getId();
            appComponent.repositoryManager()
                    .obtainRetrofitService(CommonService.class)
                    .postDownloadRecord(AppHelper.getAppId() + "", "1", downloadRecord.getPfGameId() + "", downloadRecord.getPlatformId(), userId, downloadRecord.getPfGameName(), downloadRecord.getChannel())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult baseResult) throws Exception {
                            // The server message is only logged. Failures are printed and not
                            // retried.
                            LogUtils.d("post download", baseResult.getMsg());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Subscriber(mode = ThreadMode.ASYNC, tag = "post_all_download_record")
    public void postAllDownlaodRecord(String message) {
        Log.e("postAll", message);
        // Resends one record for each stored task, in the order loadAll returns them, using the
        // pfgame and platform data from the task's extra JSON.
        if (GuardianApplication.isUserLoggedIn()) {
            String userId = GuardianApplication.getCurrentUser().getId();
            List<DownloadTask> tasks = new DownloadTaskManager().loadAll();
            Gson gson = new Gson();
            for (DownloadTask task : tasks) {
                // There is no try block, so an extra that does not parse into a DownloadInfo
                // throws here and the remaining tasks are not sent.
                DownloadInfoResult.DownloadInfo downloadInfo = gson.fromJson(task.getExtra(),DownloadInfoResult.DownloadInfo.class);
                appComponent.repositoryManager()
                        .obtainRetrofitService(CommonService.class)
                        .postDownloadRecord(AppHelper.getAppId() + "", "1", downloadInfo.getPfgameid() + "", downloadInfo.getPlatformid(), userId, downloadInfo.getPfgamename(), downloadInfo.getChannel())
                        .subscribe(new Consumer<BaseResult>() {
                            @Override
                            public void accept(BaseResult baseResult) throws Exception {
                                LogUtils.d("post download", baseResult.getMsg());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further bus events from reaching this instance. Shutting down the
        // scheduler ends the polling.
        EventBus.getDefault().unregister(this);
        taskScheduler.shutdown();
    }
}
