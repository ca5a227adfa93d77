/*
 * Collects a reply text, rejects it when blank, and posts it through the common service with the
 * user id and the "forumid" and "arttype" extras. The request runs on the io scheduler and its
 * result is handled on the main thread. A code of 0 closes the screen, any other code shows the
 * server's message, and a network failure shows a fixed error toast.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalsalor.guardian.R;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.mvp.model.api.service.CommonService;
import com.dalsalor.guardian.mvp.model.entity.BaseResult;
import com.jess.arms.base.App;

import es.dmoral.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Replies to the post of the "forumid" extra; a sent reply ends it with RESULT_OK. */
public class ReplyFriendsActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class sets the content view from getLayoutId here, so the button and text field
        // lookups below must come after this call.
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_reply_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a reply of only spaces count as empty, so it is never sent.
                String content = ((EditText) findViewById(R.id.et_reply_content)).getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toasty.warning(ReplyFriendsActivity.this, "请输入回复内容").show();
                } else {
                    send(content);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_friends;
    }

    /**
     * Both extras are read at send time; a missing extra is passed to reply as null.
     */
    private void send(String content) {
        ((App) getApplication()).getAppComponent().repositoryManager()
                .obtainRetrofitService(CommonService.class)
                .reply(AppHelper.getUserId(), getIntent().getStringExtra("forumid"), getIntent().getStringExtra("arttype"), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        // Only code 0 counts as success; the calling screen then receives
                        // RESULT_OK in its onActivityResult.
                        if (result.getCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toasty.error(getApplicationContext(), result.getMsg()).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The stack trace is printed and the user sees only the generic network
                        // error text.
                        throwable.printStackTrace();
                        Toasty.error(getApplicationContext(), "网络异常").show();
                    }
                });
    }
}
