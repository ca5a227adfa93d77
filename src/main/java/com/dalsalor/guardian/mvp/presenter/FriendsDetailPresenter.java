/*
 * Drives the post detail screen. It loads the post and its pages of replies and sends the user's
 * actions on them, each through ApiPresenter.request with the logged-in user's id first. Loads
 * show their data on FriendsDetailView or else the server's message. Actions go through send,
 * which checks the code and then runs an optional follow-up, such as confirming an adoption or
 * reloading the detail.
 */
package com.dalsalor.guardian.mvp.presenter;

import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.mvp.contract.FriendsDetailContract;
import com.dalsalor.guardian.mvp.model.entity.BaseResult;
import com.dalsalor.guardian.mvp.model.entity.ForumDetailResult;
import com.dalsalor.guardian.mvp.model.entity.FriendsReplyListResult;
import com.jess.arms.integration.IRepositoryManager;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class FriendsDetailPresenter extends ApiPresenter<FriendsDetailContract.FriendsDetailView> {

    /**
     * Built by injection from the repository manager and the screen's view.
     */
    @Inject
    public FriendsDetailPresenter(IRepositoryManager repositoryManager, FriendsDetailContract.FriendsDetailView view) {
        super(repositoryManager, view);
    }

    public void getForumDetail(String forumId, String friendUid, String artType) {
        request(service().getForumDetail(AppHelper.getUserId(), forumId, friendUid, artType), new Consumer<ForumDetailResult>() {
            @Override
            public void accept(ForumDetailResult result) {
                if (result.getCode() == 0 && result.getData() != null) {
                    mRootView.showDetail(result.getData());
                } else {
                    showError(result.getMsg());
                }
            }
        }, networkError);
    }

    /** A page of replies with the server's count; a later page without replies ends the list. */
    public void getReplyList(String forumId, final String page, String artType) {
        request(service().getReplyList(AppHelper.getUserId(), forumId, page, artType), new Consumer<FriendsReplyListResult>() {
            @Override
            public void accept(FriendsReplyListResult result) {
                FriendsReplyListResult.Data data = result.getData();
                // Page "1" is a fresh load, and any other page string follows earlier pages. The
                // page is compared as text, so "01" would count as a later page.
                boolean isLoadMore = !"1".equals(page);
                if (result.getCode() != 0 || data == null) {
                    showError(result.getMsg());
                } else if (data.getList() == null || data.getList().isEmpty()) {
                    if (isLoadMore) {
                        mRootView.showNoMoreReplies();
                    } else {
                        // An empty first page still calls showReplyList, with a new empty list,
                        // false and the server's count, rather than showNoMoreReplies.
                        mRootView.showReplyList(new ArrayList<FriendsReplyListResult.Data.Comment>(), false, data.getCount());
                    }
                } else {
                    // isLoadMore tells the view whether this non-empty page follows earlier ones.
                    mRootView.showReplyList(data.getList(), isLoadMore, data.getCount());
                }
            }
        }, networkError);
    }

    public void followUser(String uid) {
        // Follow, unfollow and thumbs-up pass no follow-up, so the view hears of them only when
        // the server refuses.
        send(service().follow(AppHelper.getUserId(), uid), null);
    }

    public void unfollowUser(String uid) {
        send(service().unfollow(AppHelper.getUserId(), uid), null);
    }

    public void thumbsUp(String id, String type) {
        send(service().thumbsUp(AppHelper.getUserId(), id, type), null);
    }

    public void adoptReply(String forumId, String replyId, String replyUserId) {
        send(service().adoptReply(AppHelper.getUserId(), forumId, replyId, replyUserId), new Runnable() {
            @Override
            public void run() {
                mRootView.onAdoptSuccess();
            }
        });
    }

    public void closeQuestion(String forumId) {
        // On success the view is asked to refresh the whole detail, so a closed question is shown
        // from the server's state.
        send(service().closeQuestion(AppHelper.getUserId(), forumId), new Runnable() {
            @Override
            public void run() {
                mRootView.refreshDetail();
            }
        });
    }

    /** Runs onSuccess when the server accepts the call, else shows its message. */
    private void send(Observable<BaseResult> call, final Runnable onSuccess) {
        // A null onSuccess is allowed, and a code of 0 then does nothing further.
        request(call, new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) {
                if (result.getCode() != 0) {
                    showError(result.getMsg());
                } else if (onSuccess != null) {
                    onSuccess.run();
                }
            }
        }, networkError);
    }
}
