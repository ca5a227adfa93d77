/*
 * Runs game searches for the search screen's result list and its suggestion popup, loads the
 * user's past searches, and fetches platform, download, discount, account and user-service data
 * for the games shown. Both searches reduce a result through the games helper, so an error code
 * and an empty page are handled alike by each caller. The other lookups, apart from search
 * records, go through ApiPresenter's load helpers and only forward their value to the view.
 */
package com.dalsalor.guardian.mvp.presenter;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.mvp.contract.SearchContract;
import com.dalsalor.guardian.mvp.model.entity.DiscountResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.GameAccountResult;
import com.dalsalor.guardian.mvp.model.entity.SearchGameRecordResult;
import com.dalsalor.guardian.mvp.model.entity.SearchGameResult;
import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;
import com.jess.arms.integration.IRepositoryManager;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class SearchPresenter extends ApiPresenter<SearchContract.SearchView> {

    @Inject
    public SearchPresenter(IRepositoryManager repositoryManager, SearchContract.SearchView view) {
        super(repositoryManager, view);
    }

    @Override
    protected void showError(String message) {
        // Routes error text from the base class to the search view's showError.
        mRootView.showError(message);
    }

    private static List<SearchGameResult.DataBeanX.GameInfo> games(SearchGameResult result) {
        // Returns null for a non-zero code or missing data, otherwise the inner list, which can
        // still be null or empty, so callers test both. For example, code 1 gives null, and code 0
        // with an empty list gives that empty list.
        return result.getCode() != 0 || result.getData() == null ? null : result.getData().getData();
    }

    /** The result list's page; a page without games is reported through showEmptyResult. */
    public void searchGames(String name, String page, final boolean isRefresh) {
        request(service().searchGames(name, page), new Consumer<SearchGameResult>() {
            @Override
            public void accept(SearchGameResult result) {
                List<SearchGameResult.DataBeanX.GameInfo> games = games(result);
                // A server error code lands here too, so it is reported as an empty result rather
                // than through showError; only a thrown failure goes to networkError.
                if (games == null || games.isEmpty()) {
                    mRootView.showEmptyResult();
                } else {
                    mRootView.showSearchResults(games, isRefresh);
                }
            }
        }, networkError);
    }

    /** The suggestions popup's page; a page without games ends its paging. */
    public void searchPopupGames(String name, String page, final boolean isRefresh, boolean flag) {
        // The boolean flag is sent as "1" when true and "0" when false.
        request(service().searchPopupGames(name, page, flag ? "1" : "0"), new Consumer<SearchGameResult>() {
            @Override
            public void accept(SearchGameResult result) {
                List<SearchGameResult.DataBeanX.GameInfo> games = games(result);
                if (games == null || games.isEmpty()) {
                    // An empty, missing or failed page only ends the popup's paging; nothing is
                    // shown for it.
                    mRootView.finishLoadMore();
                } else {
                    mRootView.showSearchPopup(games, isRefresh);
                }
            }
        }, networkError);
    }

    public void loadPlatforms() {
        // Calls the base class's loadPlatforms overload that takes a consumer, and caches the list
        // on the view.
        loadPlatforms(new Consumer<List<Platform>>() {
            @Override
            public void accept(List<Platform> platforms) {
                mRootView.cachePlatforms(platforms);
            }
        });
    }

    public void loadSearchRecords() {
        request(service().getSearchRecords(AppHelper.getUserId()), new Consumer<SearchGameRecordResult>() {
            @Override
            public void accept(SearchGameRecordResult result) {
                // Any non-zero code hides the record layouts, and a thrown error below does the
                // same.
                if (result.getCode() == 0) {
                    mRootView.showSearchRecords(result.getData());
                } else {
                    mRootView.hideRecordLayouts();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                // With the records unavailable, their layouts are hidden rather than an error
                // shown.
                mRootView.hideRecordLayouts();
            }
        });
    }

    public void getDownloadInfo(String gameId, String platformId) {
        // Same forwarding pattern as in MoreGamePresenter, but the list opens the download popup.
        loadDownloadInfo(gameId, platformId, new Consumer<List<DownloadInfoResult.DownloadInfo>>() {
            @Override
            public void accept(List<DownloadInfoResult.DownloadInfo> infos) {
                mRootView.showDownloadPopup(infos);
            }
        });
    }

    public void getDiscounts(String gameId, String platformId) {
        // The discounts go to the discount popup as loadDiscounts supplies them.
        loadDiscounts(gameId, platformId, new Consumer<List<DiscountResult.Discount>>() {
            @Override
            public void accept(List<DiscountResult.Discount> discounts) {
                mRootView.showDiscountPopup(discounts);
            }
        });
    }

    public void getGameAccount(String pfgameid, String gaid) {
        loadGameAccount(pfgameid, gaid, new Consumer<GameAccountResult>() {
            @Override
            public void accept(GameAccountResult result) {
                // The whole account result reaches the view unchanged.
                mRootView.showGameAccount(result);
            }
        });
    }

    public void getUserService() {
        loadUserService(new Consumer<UserServiceResult.DataBean>() {
            @Override
            public void accept(UserServiceResult.DataBean data) {
                // The user-service data is forwarded to the view unchanged.
                mRootView.setUserService(data);
            }
        });
    }
}
