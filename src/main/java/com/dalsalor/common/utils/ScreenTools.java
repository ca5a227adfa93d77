/*
 * Screen unit conversion, screen width and keyboard hiding for activities.
 */
package com.dalsalor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ScreenTools {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 is 4.5, giving 5
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void hideIputKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so nothing is done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
