/*
 * Loads the user tab's data (service info, balance, score, awards, VIP level and the
 * unread-message flag) and shares awards as posts. The balance and the VIP level are also written
 * into the stored user. Each reads the user from AppParamsUtils, changes one field, and has store
 * write it back as JSON under the "user" preference, the key LoginActivity writes at login. All
 * other results go only to the view.
 */
package com.dalsalor.guardian.mvp.presenter;

import com.dalsalor.common.db.entity.UserDataBean;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.mvp.contract.UserCenterContract;
import com.dalsalor.guardian.mvp.model.entity.GetVipResult;
import com.dalsalor.guardian.mvp.model.entity.TextResult;
import com.dalsalor.guardian.mvp.model.entity.UserAwardResult;
import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class UserCenterPresenter extends ApiPresenter<UserCenterContract.View> {

    @Inject
    public UserCenterPresenter(IRepositoryManager repositoryManager, UserCenterContract.View view) {
        super(repositoryManager, view);
    }

    @Override
    protected void showError(String message) {
        // Routes error text from the base class to this view's showError.
        mRootView.showError(message);
    }

    public void loadServiceData(String userId) {
        // The user id is given by the caller here, while the other loads read it from AppHelper.
        request(service().getUserService(userId), new Consumer<UserServiceResult>() {
            @Override
            public void accept(UserServiceResult result) {
                if (result.getCode() == 0 && result.getData() != null) {
                    mRootView.showServiceData(result.getData());
                }
            }
        }, networkError);
    }

    /** The balance, kept with the stored user too, whose balance the view shows. */
    public void loadBalance() {
        // The stored token is sent along with the user id.
        request(service().getBalance(AppHelper.getUserId(), AppParamsUtils.getToken()), new Consumer<TextResult>() {
            @Override
            public void accept(TextResult result) {
                UserDataBean user = AppParamsUtils.getUserData();
                // Without a stored user nothing happens, not even the view update, even for code
                // 0.
                if (result.getCode() == 0 && user != null) {
                    user.setBalance(result.getData());
                    // The user is saved before the view is told, so the pref already holds the new
                    // balance.
                    store(user);
                    mRootView.showBalance(result.getData());
                }
            }
        }, networkError);
    }

    public void loadGrade() {
        request(service().getScore(AppHelper.getUserId()), new Consumer<TextResult>() {
            @Override
            public void accept(TextResult result) {
                // Any non-zero code leaves the grade unshown, with no error.
                if (result.getCode() == 0) {
                    mRootView.showGrade(result.getData());
                }
            }
        }, networkError);
    }

    public void loadAwards() {
        request(service().getUserAwards(AppHelper.getUserId()), new Consumer<UserAwardResult>() {
            @Override
            public void accept(UserAwardResult result) {
                // The awards are passed on without checking the result code.
                mRootView.showAwards(result.getData());
            }
        }, networkError);
    }

    /** The VIP level, kept with the stored user too, whose level the balance shows again. */
    public void loadVipInfo() {
        request(service().getVipInfo(AppHelper.getUserId()), new Consumer<GetVipResult>() {
            @Override
            public void accept(GetVipResult result) {
                UserDataBean user = AppParamsUtils.getUserData();
                // Unlike loadBalance, the code is not checked here, and the stored user is changed
                // only when both the user and the data exist.
                if (user != null && result.getData() != null) {
                    user.setVip_name(result.getData().getVip_name());
                    store(user);
                }
                // This runs in every case, even with null data or no stored user.
                mRootView.showVipInfo(result.getData());
            }
        }, networkError);
    }

    private static void store(UserDataBean user) {
        // Serializes the whole user with Gson and writes it under "user", replacing the previous
        // value.
        SpUtils.putString(AppParamsUtils.getApplication(), "user", new Gson().toJson(user));
    }

    /** Whether unread messages wait. */
    public void loadMessagePoint() {
        request(service().getMessagePoint(AppHelper.getUserId()), new Consumer<TextResult>() {
            @Override
            public void accept(TextResult result) {
                // Only the exact string "1" counts as unread messages; null, "0" or any other
                // value gives false.
                mRootView.showMessagePoint("1".equals(result.getData()));
            }
        }, networkError);
    }

    /** Shares an award's message as a community post, as the home tab does. */
    public void sendOrder(String gameId, String gameName, String content, List<String> images, String articleType,
                          String reward) {
        // Forwards the arguments unchanged to the base class's publish.
        publish(gameId, gameName, content, images, articleType, reward);
    }
}
