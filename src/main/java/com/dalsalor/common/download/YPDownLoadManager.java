/*
 * Runs each enqueued Request as a Task on a three-thread pool. The task streams the response body
 * to a file named from the url's md5 and posts start, progress, finish, fail or canceled reports
 * to the main thread. The tasks map is the shared state: an entry lives from enqueue until the
 * task finishes, fails or is canceled. That entry blocks duplicates and lets cancel and the
 * listener calls reach a running task.
 */
package com.dalsalor.common.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalsalor.common.okhttp.ServerRedirectInterceptor;
import com.dalsalor.common.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Downloads files on background threads into Constant.DOWNLOAD_PATH, one task per url, and
 * reports to each task's listener on the main thread.
 */
public class YPDownLoadManager {
    /**
     * Progress reports are throttled to one per this many milliseconds, plus one when the byte
     * count reaches the total.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;
    private static YPDownLoadManager instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerRedirectInterceptor())
            .build();
    /**
     * At most three downloads transfer at once; later tasks wait in the pool's queue while already
     * counted in tasks.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Task> tasks = Collections.synchronizedMap(new HashMap<String, Task>());

    public static synchronized YPDownLoadManager getInstance(Context context) {
        if (instance == null) {
            instance = new YPDownLoadManager();
        }
        return instance;
    }

    public void enqueue(Request request) {
        // A url already queued or running is ignored, including this request's listener;
        // resetListner redirects the running task's reports instead.
        if (tasks.containsKey(request.url)) {
            return;
        }
        final Task task = new Task(request);
        tasks.put(request.url, task);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    /** Stops the url's transfer and reports canceled. */
    public void cancel(String url) {
        // Removing first lets the url be enqueued again at once; the flag and call.cancel stop
        // run, which then swallows its IOException so only canceled is reported.
        Task task = tasks.remove(url);
        if (task != null) {
            task.canceled = true;
            Call call = task.call;
            if (call != null) {
                call.cancel();
            }
            task.report(new Report() {
                @Override
                public void to(IDownloadListener listener, String url) {
                    listener.canceled(url);
                }
            });
        }
    }

    public boolean isExistTask(String url) {
        return tasks.containsKey(url);
    }

    /** Sends the running task's reports to this listener from now on. */
    public void resetListner(String url, IDownloadListener listener) {
        Task task = tasks.get(url);
        if (task != null) {
            task.request.listener = listener;
        }
    }

    /** Stops sending the running task's reports anywhere. */
    public void cancelListener(String url) {
        resetListner(url, null);
    }

    private interface Report {
        void to(IDownloadListener listener, String url);
    }

    private final class Task {
        final Request request;
        volatile Call call;
        volatile boolean canceled;

        Task(Request request) {
            this.request = request;
        }

        /**
         * The listener is read when the posted runnable runs, so clearing it with cancelListener
         * also silences reports already waiting in the queue.
         */
        void report(final Report report) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDownloadListener listener = request.listener;
                    if (listener != null) {
                        report.to(listener, request.url);
                    }
                }
            });
        }

        void run() {
            // The same url gives the same file name, so a later download of it overwrites the
            // earlier file.
            final File file = new File(Constant.DOWNLOAD_PATH, request.fileName());
            try {
                call = client.newCall(new okhttp3.Request.Builder().url(request.url).build());
                // The call is stored before this check, so an earlier cancel is caught here and a
                // later one can cancel the stored call.
                if (canceled) {
                    return;
                }
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; read == total is then
                    // never true and progress comes only from the timer.
                    final long total = response.body().contentLength();
                    report(new Report() {
                        @Override
                        public void to(IDownloadListener listener, String url) {
                            listener.startDown(url, 0, total);
                        }
                    });
                    file.getParentFile().mkdirs();
                    long read = 0;
                    // Starting at 0 makes the first chunk report at once, since now minus 0 far
                    // exceeds the interval.
                    long lastReport = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            long now = System.currentTimeMillis();
                            // Example: with chunks every 50 ms, about every fourth one reports;
                            // the chunk that brings read to a known total always reports.
                            if (now - lastReport >= PROGRESS_INTERVAL_MS || read == total) {
                                lastReport = now;
                                final long offset = read;
                                report(new Report() {
                                    @Override
                                    public void to(IDownloadListener listener, String url) {
                                        listener.downding(url, offset, total);
                                    }
                                });
                            }
                        }
                    }
                }
                // The two-argument remove drops the entry only if it is still this task, so a
                // newer task for the url is left in place.
                tasks.remove(request.url, this);
                report(new Report() {
                    @Override
                    public void to(IDownloadListener listener, String url) {
                        listener.filish(url, file);
                    }
                });
            } catch (final IOException e) {
                // A cancel was already reported as canceled, so its IOException is not reported
                // again as a failure.
                if (canceled) {
                    return;
                }
                tasks.remove(request.url, this);
                report(new Report() {
                    @Override
                    public void to(IDownloadListener listener, String url) {
                        // Status is -1 here; the message comes from the exception, such as the
                        // HTTP code text.
                        listener.fail(url, -1, e.getMessage());
                    }
                });
            }
        }
    }
}
