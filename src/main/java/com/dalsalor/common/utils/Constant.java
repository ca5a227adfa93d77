package com.dalsalor.common.utils;

import android.os.Environment;

import java.io.File;

/**
 * Values looked up once and kept for the process. A negative start value means "not looked up
 * yet" (see AppParamsUtils).
 */
public class Constant {
    /** Channel id from the manifest meta-data. */
    public static int channelId = -1;
    public static int versionCode = -1;
    public static int subChannelId = -1;
    public static String imei = "";
    /** Name of the app's own coin; empty keeps the layout's label. */
    public static String APPCOIN = "";
    /** Where downloaded apks are stored. */
    public static String DOWNLOAD_PATH = new File(Environment.getExternalStorageDirectory(), "guardian/download").getAbsolutePath();
}
