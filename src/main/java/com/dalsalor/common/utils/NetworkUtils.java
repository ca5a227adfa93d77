/*
 * Static lookups of device and network facts; several fall back to an empty string or "none"
 * rather than fail.
 */
package com.dalsalor.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;

/** Device and network facts for the reports. */
public class NetworkUtils {

    /** Screen size as "width*height". */
    public static String getWh() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** "wifi", the mobile network's subtype name, or "none". */
    public static String getNetWorkStates(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as "none".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected network other than wifi gives its subtype name, for mobile data something
        // like "LTE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
    }

    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    @SuppressLint("MissingPermission")
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the subscriber id needs a phone permission; without it the SecurityException
            // is caught and "" returned.
            return tm == null ? "" : tm.getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Memory the VM may still use, in bytes. */
    public static long getAvailMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Max heap minus what is allocated, plus the free part of that allocation: max 256 MB,
        // total 64 MB and free 16 MB give 208 MB.
        return runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();
    }

    /** The processor's name from /proc/cpuinfo, or "" where it cannot be read. */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    // The first Hardware or model name line wins; the text after its first colon
                    // is trimmed, and a line without a colon comes back whole, trimmed.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
