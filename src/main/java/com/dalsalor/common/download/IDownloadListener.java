package com.dalsalor.common.download;

import java.io.File;

/** What a download reports, on the main thread; url is the download's address. */
public interface IDownloadListener {
    void startDown(String url, long offset, long total);

    /**
     * offset is the bytes written so far; total is -1 when the length is unknown.
     */
    void downding(String url, long offset, long total);

    void filish(String url, File file);

    void fail(String url, int status, String msg);

    void canceled(String url);
}
