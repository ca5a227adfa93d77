package com.dalsalor.guardian.app.utils;

import android.content.Context;

import com.dalsalor.common.utils.AppParamsUtils;

/** The application context and the ids the server calls carry. */
public class AppHelper {

    /**
     * Both getters return the same application context from AppParamsUtils.
     */
    public static Context getContext() {
        return AppParamsUtils.getApplication();
    }

    public static Context getAppContext() {
        return AppParamsUtils.getApplication();
    }

    /** The app's channel id. */
    public static int getAppId() {
        return AppParamsUtils.getCid();
    }

    /** The logged-in user's id, "0" for a guest. */
    public static String getUserId() {
        return AppParamsUtils.getAppUserid();
    }
}
