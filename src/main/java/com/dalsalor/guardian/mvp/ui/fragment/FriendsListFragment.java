/*
 * Loads the posts of one article type page by page through the presenter and shows them in a
 * swipe-refresh list. A refresh resets the page to 1 and replaces the list; reaching the list's
 * end raises the page and appends the result, and an empty page ends paging. Presenter replies
 * arrive through the view callbacks. A tapped post is wrapped and posted on the event bus under
 * the friends-to-detail tag.
 */
package com.dalsalor.guardian.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.common.utils.EventBusTags;
import com.dalsalor.common.utils.TimeUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.di.component.DaggerFriendsComponent;
import com.dalsalor.guardian.di.module.FriendsModule;
import com.dalsalor.guardian.mvp.contract.FriendsContract.FriendsView;
import com.dalsalor.guardian.mvp.model.entity.FriendsItem;
import com.dalsalor.guardian.mvp.model.entity.FriendsResult;
import com.dalsalor.guardian.mvp.model.entity.GameTypeResult;
import com.dalsalor.guardian.mvp.presenter.FriendsPresenter;
import com.dalsalor.guardian.mvp.ui.widget.CustomLoadMoreView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import es.dmoral.toasty.Toasty;

/**
 * One page of the community: the posts of one kind, with pull-to-refresh and paging. A tap on a
 * post hands it to the community tab, which opens it.
 */
public class FriendsListFragment extends BaseFragment<FriendsPresenter> implements FriendsView,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Key of the arguments bundle entry that holds the article type.
     */
    private static final String ARTICLE_TYPE = "article_type";

    @BindView(R.id.friends_refresh)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rcv_friends)
    RecyclerView mRecyclerView;

    private PostsAdapter adapter;
    /**
     * Last page requested: 1 after each refresh, raised by one before each load-more request.
     */
    private int page = 1;

    /**
     * The type goes into the arguments bundle so it survives the system recreating the fragment.
     */
    public static FriendsListFragment newInstance(String articleType) {
        FriendsListFragment fragment = new FriendsListFragment();
        Bundle args = new Bundle();
        args.putString(ARTICLE_TYPE, articleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects mPresenter, with this fragment as its view; initData and the listeners rely on
        // it.
        DaggerFriendsComponent.builder().appComponent(appComponent).friendsModule(new FriendsModule(this)).build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends_list, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new PostsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so the first load-more after a refresh asks for page
                // 2.
                page++;
                mPresenter.getFriends(articleType(), page, false);
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Only the wrapped post is sent; the subscriber on FRIENDS_TO_DETAIL opens it.
                EventBus.getDefault().post(new FriendsItem(adapter.getData().get(position)), EventBusTags.FRIENDS_TO_DETAIL);
            }
        });
        mSwipeLayout.setOnRefreshListener(this);
        // Loads page 1 directly; the spinner is not switched on for this first load.
        onRefresh();
    }

    private String articleType() {
        // A fragment not built by newInstance has no arguments, and this throws.
        return getArguments().getString(ARTICLE_TYPE);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getFriends(articleType(), page, true);
    }

    @Override
    public void showFriends(List<FriendsResult.DataBeanX.DataBean> list, boolean isRefresh) {
        // Stopped on every reply, for refresh and load-more alike.
        mSwipeLayout.setRefreshing(false);
        if (isRefresh) {
            // The copy gives the adapter its own list to grow with later pages.
            adapter.setNewData(new ArrayList<>(list));
        } else if (list.isEmpty()) {
            // An empty load-more page means no more posts, so paging stops.
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }

    /**
     * A failed load-more turns paging off, so no further pages are requested.
     */
    @Override
    public void showError(String message) {
        mSwipeLayout.setRefreshing(false);
        if (adapter.isLoading()) {
            adapter.setEnableLoadMore(false);
        }
        Toasty.error(getActivity(), message).show();
    }

    /**
     * This page lists no game types, so the callback does nothing.
     */
    @Override
    public void showGameTypes(List<GameTypeResult.Category> list) {
    }

    @Override
    public void showMessage(String message) {
        Toasty.info(getActivity(), message).show();
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    private class PostsAdapter extends BaseQuickAdapter<FriendsResult.DataBeanX.DataBean, BaseViewHolder> {

        PostsAdapter() {
            super(R.layout.rcv_friends_post_item, null);
        }

        /**
         * create_time is in seconds and the time helper takes milliseconds, e.g. 1600000000
         * becomes 1600000000000.
         */
        @Override
        protected void convert(BaseViewHolder helper, FriendsResult.DataBeanX.DataBean post) {
            // The counts are turned into strings first, because setText with an int would be read
            // as a string resource id.
            helper.setText(R.id.tv_username, post.getNickname())
                    .setText(R.id.tv_times, TimeUtils.getFriendlyTimeSpanByNow(post.getCreate_time() * 1000L))
                    .setText(R.id.tv_comment, post.getContent())
                    .setText(R.id.tv_thumbs_number, post.getThumbs() + "")
                    .setText(R.id.tv_comment_number, post.getReview() + "");
        }
    }
}
