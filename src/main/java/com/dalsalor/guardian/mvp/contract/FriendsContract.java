/*
 * Declares what the friends screen's view is shown: pages of posts, error messages and the list of
 * game categories.
 */
package com.dalsalor.guardian.mvp.contract;

import com.dalsalor.guardian.mvp.model.entity.FriendsResult;
import com.dalsalor.guardian.mvp.model.entity.GameTypeResult;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface FriendsContract {

    interface FriendsView extends IView {
        /** A page of posts; an empty one ends the list. */
        void showFriends(List<FriendsResult.DataBeanX.DataBean> list, boolean isRefresh);

        void showError(String message);

        void showGameTypes(List<GameTypeResult.Category> list);
    }
}
