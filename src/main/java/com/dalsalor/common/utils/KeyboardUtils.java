/*
 * Hides the soft keyboard by delegating to ScreenTools.hideIputKeyboard.
 */
package com.dalsalor.common.utils;

import android.app.Activity;

public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        ScreenTools.hideIputKeyboard(activity);
    }
}
