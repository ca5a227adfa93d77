/*
 * Feeds the home tab with header banners and images, paged sections, recently charged games and
 * the user's awards, and shares an award as a post. Each method makes one service call through
 * ApiPresenter's request and passes the outcome to the home view. The paged section load uses its
 * own error consumer, so its failures reach onLoadFailed rather than the shared networkError.
 * Sharing is handed to the base class's publish.
 */
package com.dalsalor.guardian.mvp.presenter;

import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.mvp.contract.HomeContract;
import com.dalsalor.guardian.mvp.model.entity.GamesItem;
import com.dalsalor.guardian.mvp.model.entity.HomeDataResult;
import com.dalsalor.guardian.mvp.model.entity.HomeEntity;
import com.dalsalor.guardian.mvp.model.entity.HomeHeaderResult;
import com.dalsalor.guardian.mvp.model.entity.UserAwardResult;
import com.jess.arms.integration.IRepositoryManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class HomePresenter extends ApiPresenter<HomeContract.HomeView> {

    @Inject
    public HomePresenter(IRepositoryManager repositoryManager, HomeContract.HomeView view) {
        super(repositoryManager, view);
    }

    @Override
    protected void showError(String message) {
        // Routes error text from the base class to the home view's showError.
        mRootView.showError(message);
    }

    /** The banners and the two promotion images. */
    public void requestHomeHeader() {
        request(service().getHomeHeader(), new Consumer<HomeHeaderResult>() {
            @Override
            public void accept(HomeHeaderResult result) {
                // Both header parts are shown together, and only for code 0 with data; otherwise
                // neither is shown.
                if (result.getCode() == 0 && result.getData() != null) {
                    mRootView.showBanners(result.getData().getBanner());
                    mRootView.showLinkImages(result.getData().getLinkimg());
                }
            }
        }, networkError);
    }

    /** A page of sections, one HomeEntity each; an empty page ends the paging. */
    public void requestHomeData(String key, String page, final boolean isRefresh) {
        request(service().getHomeData(key, page), new Consumer<HomeDataResult>() {
            @Override
            public void accept(HomeDataResult result) {
                // A non-zero code and a thrown error both end in onLoadFailed.
                if (result.getCode() != 0) {
                    mRootView.onLoadFailed();
                } else if (result.getData() == null || result.getData().isEmpty()) {
                    mRootView.finishLoadMore();
                } else {
                    // Each section becomes one HomeEntity keyed by its own type, in server order,
                    // e.g. three sections give three entities.
                    List<HomeEntity> entities = new ArrayList<>();
                    for (HomeDataResult.DataBean section : result.getData()) {
                        entities.add(new HomeEntity(section.getType(), section));
                    }
                    mRootView.showHomeEntities(entities, isRefresh);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                mRootView.onLoadFailed();
            }
        });
    }

    /** The games recently recharged by this user or on this device, for the charge history. */
    public void requestChannelGame(String channelGame, String telephony) {
        // The user id, channel game and telephony values are all sent with the request.
        request(service().getRecentGames(AppHelper.getUserId(), channelGame, telephony), new Consumer<GamesItem.Result>() {
            @Override
            public void accept(GamesItem.Result result) {
                // The data is passed on whatever the result code is, without any check.
                mRootView.showChargeGames(result.getData());
            }
        }, networkError);
    }

    /** The awards the logged-in user has won. */
    public void requestUserData() {
        request(service().getUserAwards(AppHelper.getUserId()), new Consumer<UserAwardResult>() {
            @Override
            public void accept(UserAwardResult result) {
                // As with the charge games, the result code is not checked before the awards are
                // shown.
                mRootView.showUserAwards(result.getData());
            }
        }, networkError);
    }

    /** Shares an award's message as a community post. */
    public void publishShare(String gameId, String gameName, String content, List<String> images, String articleType,
                             String reward) {
        // Forwards the arguments unchanged to the base class's publish.
        publish(gameId, gameName, content, images, articleType, reward);
    }
}
