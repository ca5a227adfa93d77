/*
 * Fetches recommended games page by page and maps each outcome onto the game view: a list with its
 * total, the end of paging, or a request error. It supplies its own error consumer instead of
 * networkError, so a thrown failure also ends in handleRequestError.
 */
package com.dalsalor.guardian.mvp.presenter;

import com.dalsalor.guardian.mvp.contract.GameContract;
import com.dalsalor.guardian.mvp.model.entity.RecommentResult;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class GamePresenter extends ApiPresenter<GameContract.GameView> {

    @Inject
    public GamePresenter(IRepositoryManager repositoryManager, GameContract.GameView view) {
        super(repositoryManager, view);
    }

    /** A page of recommended games; a page without games ends the list, a failure says so. */
    public void getGames(String userId, int page, String type, final boolean isRefresh) {
        // The user id comes from the caller here, not from AppHelper.
        request(service().getRecommendGames(userId, page, type), new Consumer<RecommentResult>() {
            @Override
            public void accept(RecommentResult result) {
                if (result.getCode() != 0) {
                    mRootView.handleRequestError();
                } else if (result.getData() == null || result.getData().getList() == null
                        || result.getData().getList().isEmpty()) {
                    // A missing or empty list is taken as the end of paging, not as an error.
                    mRootView.finishLoadMore();
                } else {
                    mRootView.showGames(result.getData().getList(), isRefresh, result.getData().getTotal());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                // A thrown error is handled the same way as a non-zero result code.
                mRootView.handleRequestError();
            }
        });
    }
}
