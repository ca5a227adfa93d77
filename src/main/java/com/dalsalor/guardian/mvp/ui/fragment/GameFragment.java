/*
 * Shows a paged list of recommended games with pull-to-refresh and load-more, plus search and
 * share buttons in the top bar. initData reads the stored rechargeStatus, builds GameAdapter over
 * an empty list and asks the presenter for page 1 as a refresh; the presenter then answers through
 * showGames, finishLoadMore or handleRequestError. The page counter is shared: load-more
 * increments it before each request, and a pull-to-refresh resets it to 1. Tapping a game opens
 * one of three detail activities chosen by its type and goods type.
 */
package com.dalsalor.guardian.mvp.ui.fragment;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.utils.Constant;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.di.component.DaggerGameComponent;
import com.dalsalor.guardian.di.module.GameModule;
import com.dalsalor.guardian.mvp.contract.GameContract.GameView;
import com.dalsalor.guardian.mvp.model.entity.RecommentResult;
import com.dalsalor.guardian.mvp.presenter.GamePresenter;
import com.dalsalor.guardian.mvp.ui.activity.GameInfoActivity;
import com.dalsalor.guardian.mvp.ui.activity.PrivateServerActivity;
import com.dalsalor.guardian.mvp.ui.activity.ProductNameActivity;
import com.dalsalor.guardian.mvp.ui.activity.SearchActivity;
import com.dalsalor.guardian.mvp.ui.adapter.GameAdapter;
import com.dalsalor.guardian.mvp.ui.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class GameFragment extends BaseFragment<GamePresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener, GameView {

    @BindView(R.id.game_rcvlist)
    RecyclerView mGameRcv;
    @BindView(R.id.game_refresh)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.public_topbar_search_layout)
    RelativeLayout searchLayout;

    @BindView(R.id.public_topbar_search_textview)
    TextView mSearchTv;
    @BindView(R.id.btn_public_edit_search)
    ImageView mSearchImg;
    @BindView(R.id.iv_share)
    ImageView mShareImg;

    public static GameFragment newInstance() {
        return new GameFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Giving GameModule this fragment lets the presenter reach the GameView callbacks; the
        // inject call fills mPresenter, which initData uses to make the first request.
        DaggerGameComponent
                .builder()
                .appComponent(appComponent)
                .gameModule(new GameModule(this))
                .build()
                .inject(this);

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        // This fragment is the root's touch listener, and its onTouch returns true, so touches
        // that reach the root are consumed there and do not pass to views behind the fragment.
        view.setOnTouchListener(this);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: share_02 only when subChannelId is 0 and rechargeStatus is "1",
        // otherwise share_01; a null rechargeStatus falls to share_01 because "1".equals(null) is
        // false.
        if (Constant.subChannelId == 0 && "1".equals(rechargeStatus)) {
            mShareImg.setImageResource(R.drawable.share_02);
        } else {
            mShareImg.setImageResource(R.drawable.share_01);
        }
    }

    GameAdapter gameAdapter;
    /**
     * The starting backing list given to the adapter; setNewData later swaps in the presenter's
     * list.
     */
    private ArrayList<RecommentResult.Data.Game> games;
    /**
     * The 1-based page number of the most recent request.
     */
    private int page = 1;
    private String rechargeStatus;
    @Override
    public void initData(Bundle savedInstanceState) {
        games = new ArrayList<>();
        // Read once here; the same value goes to the adapter and to the share-icon check in
        // onResume.
        rechargeStatus = SpUtils.getString(getActivity() , "rechargeStatus");
        LogUtils.d(TAG , "rechargeStatus==" + rechargeStatus);
        mSwipeLayout.setOnRefreshListener(this);
        // The spinner is shown right away because the first request is sent at the end of this
        // method.
        mSwipeLayout.setRefreshing(true);
        gameAdapter = new GameAdapter(getActivity(), R.layout.rcv_essence_item, games, rechargeStatus);
        mGameRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGameRcv.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read from the adapter's current data rather than the games field, since
                // setNewData may have replaced that list.
                RecommentResult.Data.Game game = (RecommentResult.Data.Game) adapter.getData().get(position);
                ReportManager.sendAppEvent("Recomment", "game", "", position + "-" + game.getGamename());
                // Routing: type "2" opens GameInfoActivity; for any other type, goods type "1"
                // opens ProductNameActivity and anything else opens PrivateServerActivity, each
                // with the same four extras.
                if ("2".equals(game.getType())) {
                    Intent intent = new Intent(getActivity(), GameInfoActivity.class);
                    intent.putExtra("gameId", game.getGameid());
                    intent.putExtra("gameIcon", game.getGameicon());
                    intent.putExtra("gameName", game.getGamename());
                    intent.putExtra("platformid", game.getPlatformid());
                    launchActivity(intent);
                } else {
                    if ("1".equals(game.getGoodstype())) {
                        Intent intent = new Intent(getActivity(), ProductNameActivity.class);
                        intent.putExtra("gameId", game.getGameid());
                        intent.putExtra("gameIcon", game.getGameicon());
                        intent.putExtra("gameName", game.getGamename());
                        intent.putExtra("platformid", game.getPlatformid());
                        launchActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), PrivateServerActivity.class);
                        intent.putExtra("gameId", game.getGameid());
                        intent.putExtra("gameIcon", game.getGameicon());
                        intent.putExtra("gameName", game.getGamename());
                        intent.putExtra("platformid", game.getPlatformid());
                        launchActivity(intent);
                    }
                }
            }
        });
        gameAdapter.bindToRecyclerView(mGameRcv);
        gameAdapter.setLoadMoreView(new CustomLoadMoreView());
        gameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                gameAdapter.setEnableLoadMore(true);
                // The page is raised before the request, so after the first page the first
                // load-more asks for page 2.
                page++;
                // false marks this as a load-more, so the result is appended by showGames.
                mPresenter.getGames(AppHelper.getUserId() + "", page, "2", false);
            }
        }, mGameRcv);
        // The first page is requested as a refresh; the page field is already 1, so no reset is
        // needed.
        mPresenter.getGames(AppHelper.getUserId() + "", 1, "2", true);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the bound views are already gone.
        if (mGameRcv != null)
            mGameRcv.clearOnScrollListeners();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws on a null message before anything is shown.
        checkNotNull(message);
        // The application context is used so the toast holds no reference to the activity.
        Toasty.info(getActivity().getApplicationContext(), message).show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        getActivity().startActivity(intent);
    }

    @Override
    public void showGames(List<RecommentResult.Data.Game> games, boolean isRefresh, int totalCount) {
        // A null or empty list changes nothing here, including the refresh spinner; the totalCount
        // argument is not read.
        if (mSwipeLayout != null) {
            if (games != null && games.size() > 0) {
                mSwipeLayout.setRefreshing(false);
                if (isRefresh) {
                    gameAdapter.setNewData(games);
                    // A refresh replaces all rows and turns load-more back on, which undoes the
                    // setEnableLoadMore(false) done in handleRequestError.
                    gameAdapter.setEnableLoadMore(true);
                } else {
                    gameAdapter.addData(games);
                    // Appends the page and tells the adapter the current load-more has finished,
                    // so it can trigger again at the end of the list.
                    gameAdapter.loadMoreComplete();

                }
            }

        }
    }

    @Override
    public void killMyself() {

    }




    @OnClick({R.id.iv_share, R.id.public_topbar_search_layout , R.id.btn_public_edit_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Posts an empty string under the "share_app" tag; the share itself is done by
                // whatever subscriber listens for that tag.
                EventBus.getDefault().post("", "share_app");
                break;
            case R.id.public_topbar_search_layout:
            case R.id.btn_public_edit_search:
                // Both the search bar and its icon open the same search screen.
                startActivity(new Intent(getActivity() , SearchActivity.class));
                break;
        }
    }

    private void requestGames(boolean isRefresh) {
        // Always requests the current page as a refresh; onRefresh sets the page to 1 first.
        mPresenter.getGames(AppHelper.getUserId() + "", page, "2", true);

    }

    @Override
    public void handleRequestError() {
        // Both steps are conditional so a failure from either kind of request stops only the
        // indicator that is running.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (gameAdapter.isLoading()) {
            // Turning load-more off stops the footer from asking again after a failed page; a
            // later refresh turns it back on.
            gameAdapter.setEnableLoadMore(false);
        }

        showError("网络异常");
    }

    @Override
    public void finishLoadMore() {
        // Marks that there are no more pages and also stops any refresh spinner.
        gameAdapter.loadMoreEnd();
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Pattern with exactly one decimal place, so for example 3.14 formats as "3.1".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    @Override
    public void showError(String message) {
        Toasty.error(getActivity().getApplicationContext(), message).show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onRefresh() {
        // Starting again from the first page; requestGames sends it as a refresh, so showGames
        // replaces the list.
        page = 1;
        requestGames(true);
    }
}
