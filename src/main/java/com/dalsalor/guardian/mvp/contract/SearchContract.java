/*
 * Declares what the search screen's view is given. This covers user service info, a game account,
 * search records, popup suggestions and full results, and empty and error states. It also covers
 * cached platforms, and a chosen game's download sources and discounts.
 */
package com.dalsalor.guardian.mvp.contract;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.guardian.mvp.model.entity.DiscountResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.GameAccountResult;
import com.dalsalor.guardian.mvp.model.entity.SearchGameRecordResult;
import com.dalsalor.guardian.mvp.model.entity.SearchGameResult;
import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface SearchContract {

    interface SearchView extends IView {
        void setUserService(UserServiceResult.DataBean userService);

        void showGameAccount(GameAccountResult gameAccountResult);

        void showSearchRecords(SearchGameRecordResult.DataBean dataBean);

        void hideRecordLayouts();

        /** The popup suggestions have no more pages. */
        void finishLoadMore();

        /**
         * Popup suggestions and full results take the same GameInfo entries.
         */
        void showSearchPopup(List<SearchGameResult.DataBeanX.GameInfo> list, boolean isRefresh);

        void showSearchResults(List<SearchGameResult.DataBeanX.GameInfo> list, boolean isRefresh);

        void showEmptyResult();

        void showError(String message);

        /**
         * Takes Platform database entities, not a server answer type.
         */
        void cachePlatforms(List<Platform> platforms);

        void showDownloadPopup(List<DownloadInfoResult.DownloadInfo> downloadInfos);

        void showDiscountPopup(List<DiscountResult.Discount> discountList);
    }
}
