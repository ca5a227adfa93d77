/*
 * Declares what the post detail screen's view is given: the post, pages of its replies with the
 * total reply count, the end of the replies, a successful adopt, and a signal to refresh.
 */
package com.dalsalor.guardian.mvp.contract;

import com.dalsalor.guardian.mvp.model.entity.ForumDetailResult;
import com.dalsalor.guardian.mvp.model.entity.FriendsReplyListResult;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface FriendsDetailContract {

    interface FriendsDetailView extends IView {
        void showDetail(ForumDetailResult.Detail detail);

        void showReplyList(List<FriendsReplyListResult.Data.Comment> list, boolean isLoadMore, int replycount);

        void showNoMoreReplies();

        void onAdoptSuccess();

        /** The post changed on the server: its replies are fetched again. */
        void refreshDetail();
    }
}
