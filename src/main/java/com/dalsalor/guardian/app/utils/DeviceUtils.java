/*
 * Reads the device's ANDROID_ID secure setting through the application context's content resolver.
 */
package com.dalsalor.guardian.app.utils;

import android.provider.Settings;

public class DeviceUtils {

    public static String getDeviceId() {
        return Settings.Secure.getString(AppHelper.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
