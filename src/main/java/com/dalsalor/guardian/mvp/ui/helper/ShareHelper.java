/*
 * Inflates popup_share into a focusable, full-width PopupWindow below the anchor. When send is
 * pressed, it checks the typed text and posts it through the app's CommonService with RxJava.
 * Control goes from show to the click listener to publish. The popup is dismissed before the
 * request starts, so the server's answer or a network error reaches the user only as a toast.
 * INSTANCE holds no state; each show builds a new popup.
 */
package com.dalsalor.guardian.mvp.ui.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalsalor.guardian.R;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.mvp.model.api.service.CommonService;
import com.dalsalor.guardian.mvp.model.entity.BaseResult;
import com.jess.arms.base.App;

import es.dmoral.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** The community's publish button: a popup at the anchor whose text is sent as a new post. */
public class ShareHelper {
    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void show(final Activity activity, View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
        final EditText content = view.findViewById(R.id.et_share_content);
        // Passing true as focusable lets the EditText inside the popup take key input.
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.btn_share_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces counts as empty and keeps the
                // popup open with a warning.
                String text = content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toasty.warning(activity, "请输入内容").show();
                    return;
                }
                popup.dismiss();
                publish(activity, text);
            }
        });
        popup.showAsDropDown(anchor);
    }

    /**
     * The request runs on the io scheduler and both callbacks run on the main thread, because they
     * show toasts on the activity. The success toast shows whatever getMsg() returns, even when
     * the post was refused.
     */
    private void publish(final Activity activity, String text) {
        ((App) activity.getApplication()).getAppComponent().repositoryManager()
                .obtainRetrofitService(CommonService.class)
                .publishForum(AppHelper.getUserId(), "", "", text, "", "0", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        Toasty.info(activity, result.getMsg()).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        Toasty.error(activity, "网络异常").show();
                    }
                });
    }
}
