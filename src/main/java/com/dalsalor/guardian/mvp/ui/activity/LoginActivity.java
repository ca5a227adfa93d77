/*
 * Logs a user in, then records and broadcasts the session. The click handler reads both fields,
 * and login sends them through the CommonService Retrofit interface that it gets from the app
 * component's repository manager. onLoggedIn runs only for a result with code 0 and data. Any
 * other outcome shows a toast and leaves the screen open, so the user can try again.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalsalor.common.db.entity.UserDataBean;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.EventBusTags;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.api.service.CommonService;
import com.dalsalor.guardian.mvp.model.entity.LoginResult;
import com.google.gson.Gson;
import com.jess.arms.base.App;

import org.simple.eventbus.EventBus;

import es.dmoral.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Logs in with phone and password. On success the user is stored under the "user" pref, the
 * login is announced, the screen the "operate" extra names is opened (withdrawal only with a pay
 * password, else setting one), and this one finishes.
 */
public class LoginActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, and empty fields are sent as they are, with no local
                // check.
                login(text(R.id.et_login_phone), text(R.id.et_login_password));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    private String text(int id) {
        // Assumes the id belongs to an EditText in the layout; the text is returned trimmed.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /**
     * The request runs on an io thread and its callbacks on the main thread, so the toasts and
     * onLoggedIn can touch the UI.
     */
    private void login(String phone, String password) {
        ((App) getApplication()).getAppComponent().repositoryManager()
                .obtainRetrofitService(CommonService.class)
                .login(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResult>() {
                    @Override
                    public void accept(LoginResult result) throws Exception {
                        // A code of 0 without data counts as a failure and shows the server's
                        // message.
                        if (result.getCode() == 0 && result.getData() != null) {
                            onLoggedIn(result.getData());
                        } else {
                            Toasty.error(getApplicationContext(), result.getMsg()).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Any thrown error shows a fixed message instead of a server one.
                        Toasty.error(getApplicationContext(), "网络异常").show();
                    }
                });
    }

    private void onLoggedIn(UserDataBean user) {
        // The user is stored before the events are posted, so the pref already holds the new user
        // when subscribers receive them.
        SpUtils.putString(this, "user", new Gson().toJson(user));
        // This event carries the user; the next two carry an empty string and act only as signals
        // for their tags.
        EventBus.getDefault().post(user, EventBusTags.LOGIN_RESULT_DATA);
        EventBus.getDefault().post("", EventBusTags.POST_ALL_DOWNLOAD_RECORD);
        EventBus.getDefault().post("", EventBusTags.UPLOAD_INSTALL_GAMES);
        // A missing or unmatched "operate" value opens nothing more, and the activity still
        // finishes.
        String operate = getIntent().getStringExtra("operate");
        if (EventBusTags.TO_PTB.equals(operate)) {
            startActivity(new Intent(this, PtbPayActivity.class));
        } else if (EventBusTags.TO_ACCOUNT_MONEY.equals(operate)) {
            // Withdrawal needs a pay password, as the user tab's 提现 asks.
            if (AppParamsUtils.isSetPayPwd()) {
                startActivity(new Intent(this, WithdrawalsActivity.class));
            } else {
                Toasty.info(getApplicationContext(), "请先设置安全密码").show();
                // SetPayPwdActivity receives IS_SERPAYPWD as its own "operate" extra.
                startActivity(new Intent(this, SetPayPwdActivity.class).putExtra("operate", EventBusTags.IS_SERPAYPWD));
            }
        }
        // Runs after every successful login, whichever screen was opened before it.
        finish();
    }
}
