/*
 * Declares what the home screen's view is given: banners, link images, user awards, charge games,
 * a game list and pages of home entities. It also declares the end-of-list, load-failure and error
 * callbacks.
 */
package com.dalsalor.guardian.mvp.contract;

import com.dalsalor.guardian.mvp.model.entity.GamesItem;
import com.dalsalor.guardian.mvp.model.entity.HomeDataResult;
import com.dalsalor.guardian.mvp.model.entity.HomeEntity;
import com.dalsalor.guardian.mvp.model.entity.HomeHeaderResult;
import com.dalsalor.guardian.mvp.model.entity.UserAwardResult;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface HomeContract {

    interface HomeView extends IView {
        void finishLoadMore();

        void onLoadFailed();

        void showError(String message);

        void showGameList(List<HomeDataResult.DataBean.ListBean> data);

        void showLinkImages(List<HomeHeaderResult.DataBean.LinkimgBean> linkImages);

        void showHomeEntities(List<HomeEntity> entities, boolean isFirstPage);

        void showUserAwards(List<UserAwardResult.DataBean> awards);

        void showBanners(List<HomeHeaderResult.DataBean.BannerBean> banner);

        void showChargeGames(List<GamesItem> data);
    }
}
