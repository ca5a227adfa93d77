/*
 * Reads colorPrimaryDark from the activity's theme and sets it as the window's status bar colour.
 */
package com.dalsalor.common.utils;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;

/** Gives the status bar the theme's dark primary colour. */
public class StatusBarCompat {

    public static void compat(Activity activity) {
        // setStatusBarColor exists from API 21, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedValue value = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true);
            activity.getWindow().setStatusBarColor(value.data);
        }
    }
}
