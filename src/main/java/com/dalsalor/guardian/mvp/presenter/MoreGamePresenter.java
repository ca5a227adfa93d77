package com.dalsalor.guardian.mvp.presenter;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.guardian.app.utils.AppHelper;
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
    /** Any failure of a call that only fills a popup. */
    private final Consumer<Throwable> networkError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            throwable.printStackTrace();
            mRootView.showError("网络异常");
        }
    };

    @Inject
    public MoreGamePresenter(IRepositoryManager repositoryManager, MoreGameView view) {
        super(repositoryManager, view);
    }

    public void requestPlatforms() {
        loadPlatforms(new Consumer<List<Platform>>() {
            @Override
            public void accept(List<Platform> platforms) {
                mRootView.setPlatforms(platforms);
            }
        });
    }

    /** A page of the section's games; an empty page ends the paging, a failure shows the error. */
    public void requestMoreGames(String key, String page, final boolean isRefresh) {
        request(service().getMoreGames(key, page), new Consumer<MoreGameResult>() {
            @Override
            public void accept(MoreGameResult result) {
                if (result.getCode() != 0) {
                    mRootView.showNetworkError();
                } else if (result.getData() == null || result.getData().getData() == null
                        || result.getData().getData().isEmpty()) {
                    mRootView.showNoMoreData();
                } else {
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
        request(service().getDownloadInfo(gameId, platformId, AppHelper.getUserId()), new Consumer<DownloadInfoResult>() {
            @Override
            public void accept(DownloadInfoResult result) {
                mRootView.showDownloadInfo(result.getData());
            }
        }, networkError);
    }

    public void requestDiscounts(String gameId, String platformId) {
        request(service().getDiscounts(gameId, platformId), new Consumer<DiscountResult>() {
            @Override
            public void accept(DiscountResult result) {
                mRootView.showDiscounts(result.getData());
            }
        }, networkError);
    }

    public void requestGameAccount(String pfgameid, String gaid) {
        request(service().getGameAccount(pfgameid, gaid, AppHelper.getUserId()), new Consumer<GameAccountResult>() {
            @Override
            public void accept(GameAccountResult result) {
                if (result.getCode() == 0) {
                    mRootView.showGameAccount(result);
                } else {
                    mRootView.showError(result.getMsg());
                }
            }
        }, networkError);
    }

    public void requestUserService() {
        request(service().getUserService(AppHelper.getUserId()), new Consumer<UserServiceResult>() {
            @Override
            public void accept(UserServiceResult result) {
                mRootView.setUserService(result.getData());
            }
        }, networkError);
    }
}
