/*
 * Backs the more-games screen with a paged list for a section key, plus per-game lookups of
 * download info, discounts, game account and user service. The paged load calls the service
 * directly through request. The other methods use ApiPresenter's load helpers, whose consumers
 * only forward the value they get to the matching view setter. The base class decides which
 * results reach those consumers.
 */
package com.dalsalor.guardian.mvp.presenter;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.guardian.mvp.contract.moregame.MoreGameView;
import com.dalsalor.guardian.mvp.model.entity.DiscountResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.GameAccountResult;
import com.dalsalor.guardian.mvp.model.entity.MoreGameResult;
import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;
import com.jess.arms.integration.IRepositoryManager;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class MoreGamePresenter extends ApiPresenter<MoreGameView> {

    @Inject
    public MoreGamePresenter(IRepositoryManager repositoryManager, MoreGameView view) {
        super(repositoryManager, view);
    }

    @Override
    protected void showError(String message) {
        // Routes error text from the base class to this view's showError.
        mRootView.showError(message);
    }

    public void requestPlatforms() {
        loadPlatforms(new Consumer<List<Platform>>() {
            @Override
            public void accept(List<Platform> platforms) {
                // The list goes to setPlatforms exactly as loadPlatforms supplies it.
                mRootView.setPlatforms(platforms);
            }
        });
    }

    /** A page of the section's games; an empty page ends the paging, a failure shows the error. */
    public void requestMoreGames(String key, String page, final boolean isRefresh) {
        request(service().getMoreGames(key, page), new Consumer<MoreGameResult>() {
            @Override
            public void accept(MoreGameResult result) {
                // A non-zero code shows the same network error as a thrown exception, not the
                // server's message.
                if (result.getCode() != 0) {
                    mRootView.showNetworkError();
                } else if (result.getData() == null || result.getData().getData() == null
                        || result.getData().getData().isEmpty()) {
                    // A missing or empty inner list ends paging instead of being shown.
                    mRootView.showNoMoreData();
                } else {
                    // The whole data wrapper is passed to the view, not only its inner list.
                    mRootView.showMoreGames(result.getData(), isRefresh);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                mRootView.showNetworkError();
            }
        });
    }

    public void requestDownloadInfo(String gameId, String platformId) {
        // gameId and platformId are passed through unchanged, and the view gets the list that
        // loadDownloadInfo yields.
        loadDownloadInfo(gameId, platformId, new Consumer<List<DownloadInfoResult.DownloadInfo>>() {
            @Override
            public void accept(List<DownloadInfoResult.DownloadInfo> infos) {
                mRootView.showDownloadInfo(infos);
            }
        });
    }

    public void requestDiscounts(String gameId, String platformId) {
        // Same forwarding pattern as download info, for the game's discounts.
        loadDiscounts(gameId, platformId, new Consumer<List<DiscountResult.Discount>>() {
            @Override
            public void accept(List<DiscountResult.Discount> discounts) {
                mRootView.showDiscounts(discounts);
            }
        });
    }

    public void requestGameAccount(String pfgameid, String gaid) {
        // pfgameid and gaid go straight to loadGameAccount, and the full result object reaches the
        // view.
        loadGameAccount(pfgameid, gaid, new Consumer<GameAccountResult>() {
            @Override
            public void accept(GameAccountResult result) {
                mRootView.showGameAccount(result);
            }
        });
    }

    public void requestUserService() {
        // The data object from loadUserService goes to setUserService unchanged.
        loadUserService(new Consumer<UserServiceResult.DataBean>() {
            @Override
            public void accept(UserServiceResult.DataBean data) {
                mRootView.setUserService(data);
            }
        });
    }
}
