package com.dalsalor.guardian.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.dalsalor.common.utils.AppParamsUtils;

/** Installed packages, the pay plugin, device facts and small window helpers. */
public class PackageUtils {
    /**
     * The pay plugin is looked up by this package name.
     */
    private static final String PLUGIN_PACKAGE = "com.dalsalor.pay";

    public static String getPluginPackageName() {
        return PLUGIN_PACKAGE;
    }

    /** The installed plugin's version code, -1 when it is not installed. */
    public static int getPluginVersionCode() {
        return AppParamsUtils.getAppVersionCode(PLUGIN_PACKAGE);
    }

    /**
     * Flags 0 ask only whether the package exists. NameNotFoundException is the not-installed
     * case.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the package's launcher activity; false when it cannot be opened. */
    public static boolean launchApp(Context context, String packageName) {
        return AppParamsUtils.doStartApplicationWithPackageName(context, packageName);
    }

    /**
     * This is the same as launchApp.
     */
    public static boolean openApp(Context context, String packageName) {
        return launchApp(context, packageName);
    }

    /**
     * This is the same as launchApp, but whether the app opened is dropped.
     */
    public static void launchPackage(Context context, String packageName) {
        launchApp(context, packageName);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * setHasFixedSize(true) is only correct while changes to the adapter's content never change
     * the RecyclerView's own size.
     */
    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    /** Dims (alpha below 1) or restores the window behind a popup. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        // The attributes are set back on the window, since changing the params alone does not
        // update it. Alpha runs from 0 to 1.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
