/*
 * Loads the game types and the paged friend posts for the friends view, and sends the user's
 * chosen game types back to the server. Each public method builds one service call and passes it
 * to ApiPresenter's request, together with a success consumer and the shared networkError handler.
 * The consumers turn the result code and data into calls on mRootView. The user id is read from
 * AppHelper on each call and is not kept here.
 */
package com.dalsalor.guardian.mvp.presenter;

import android.text.TextUtils;

import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.mvp.contract.FriendsContract;
import com.dalsalor.guardian.mvp.model.entity.BaseResult;
import com.dalsalor.guardian.mvp.model.entity.FriendsResult;
import com.dalsalor.guardian.mvp.model.entity.GameTypeResult;
import com.jess.arms.integration.IRepositoryManager;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class FriendsPresenter extends ApiPresenter<FriendsContract.FriendsView> {

    @Inject
    public FriendsPresenter(IRepositoryManager repositoryManager, FriendsContract.FriendsView view) {
        super(repositoryManager, view);
    }

    @Override
    protected void showError(String message) {
        // Routes error text from the base class to the friends view's own showError.
        mRootView.showError(message);
    }

    public void getGameTypes() {
        request(service().getGameTypes(), new Consumer<GameTypeResult>() {
            @Override
            public void accept(GameTypeResult result) {
                // A non-zero code or missing data leaves the view untouched, and no error is shown
                // for it.
                if (result.getCode() == 0 && result.getData() != null) {
                    mRootView.showGameTypes(result.getData());
                }
            }
        }, networkError);
    }

    /** Sends the ids of the game types the user likes. */
    public void saveGameTypes(Set<String> typeIds) {
        // TextUtils.join makes one comma-separated string in the set's iteration order, e.g. {"3",
        // "7"} becomes "3,7"; an empty set sends "".
        request(service().saveGameTypes(AppHelper.getUserId(), TextUtils.join(",", typeIds)), new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) {
            }
        }, networkError);
    }

    /** A page of the posts of a kind ("" all of them). */
    public void getFriends(String articleType, int page, final boolean isRefresh) {
        request(service().getFriends(AppHelper.getUserId(), articleType, page), new Consumer<FriendsResult>() {
            @Override
            public void accept(FriendsResult result) {
                // A non-zero code shows the server's message instead of a list.
                if (result.getCode() != 0) {
                    mRootView.showError(result.getMsg());
                } else {
                    // Null data at either level becomes an empty list, so showFriends is never
                    // given null.
                    mRootView.showFriends(result.getData() == null || result.getData().getData() == null
                            ? new ArrayList<FriendsResult.DataBeanX.DataBean>() : result.getData().getData(), isRefresh);
                }
            }
        }, networkError);
    }
}
