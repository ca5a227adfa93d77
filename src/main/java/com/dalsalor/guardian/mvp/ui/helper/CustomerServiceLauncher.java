/*
 * Builds one Intent from the service data and starts it from the given activity. A chat link built
 * from getQq() is used whenever that value is non-empty; otherwise the phone dialer opens. If no
 * app can handle the Intent, an error toast is shown instead of a crash. INSTANCE holds no state,
 * so any caller may share it.
 */
package com.dalsalor.guardian.mvp.ui.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;

import es.dmoral.toasty.Toasty;

/** Opens the customer service: a QQ chat when a QQ number is set, else the phone dialer. */
public class CustomerServiceLauncher {
    private static final CustomerServiceLauncher INSTANCE = new CustomerServiceLauncher();

    public static CustomerServiceLauncher getInstance() {
        return INSTANCE;
    }

    public void launch(Activity activity, UserServiceResult.DataBean data) {
        Intent intent;
        // TextUtils.isEmpty treats null and "" alike, so either one falls through to the phone
        // number.
        if (!TextUtils.isEmpty(data.getQq())) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + data.getQq()));
        } else {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getPhone()));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toasty.error(activity, "无法打开客服").show();
        }
    }
}
