/*
 * Declares what the game list screen's view is given: a page of games with the total count, the
 * end of the pages, and request failures or error messages.
 */
package com.dalsalor.guardian.mvp.contract;

import com.dalsalor.guardian.mvp.model.entity.RecommentResult;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface GameContract {

    interface GameView extends IView {
        void showGames(List<RecommentResult.Data.Game> games, boolean isRefresh, int totalCount);

        /** The list has no more pages. */
        void finishLoadMore();

        void handleRequestError();

        void showError(String message);
    }
}
