package com.dalsalor.common.utils;

import android.util.Log;

/** Logging; the methods are static and are also called through getInstance(). */
public class LogUtils {
    private static final LogUtils INSTANCE = new LogUtils();

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as "null" instead of passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
