/*
 * Declares what the more-games screen's view is given: a page of games, the end of the list, and
 * network and other errors. For a chosen game it also receives the platforms, download sources,
 * discounts, game account and user service data.
 */
package com.dalsalor.guardian.mvp.contract.moregame;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.guardian.mvp.model.entity.DiscountResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.GameAccountResult;
import com.dalsalor.guardian.mvp.model.entity.MoreGameResult;
import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface MoreGameView extends IView {
    /**
     * Takes the whole DataBeanX rather than just its list.
     */
    void showMoreGames(MoreGameResult.DataBeanX result, boolean isRefresh);

    void showNoMoreData();

    void showNetworkError();

    void showError(String message);

    void setPlatforms(List<Platform> platforms);

    void showDownloadInfo(List<DownloadInfoResult.DownloadInfo> infos);

    void showDiscounts(List<DiscountResult.Discount> discounts);

    void showGameAccount(GameAccountResult result);

    void setUserService(UserServiceResult.DataBean data);
}
