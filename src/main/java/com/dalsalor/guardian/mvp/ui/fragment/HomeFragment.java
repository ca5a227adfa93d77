/*
 * Drives the home screen: one RecyclerView on a 24-span grid whose adapter carries an inflated
 * header above paged content entries. The header holds an image banner, two promotion tiles,
 * recharge and all-games entries, and a horizontal strip of recent charge orders. initData wires
 * the views and asks the injected presenter for header data and the first page, and for channel
 * games when the stored recharge flag is "1". The presenter answers through the HomeView callbacks
 * such as showBanners, showLinkImages, showHomeEntities, showChargeGames and showUserAwards.
 * Requests and callbacks share pageIndex, the banners list that banner clicks index into, and
 * linkImages, which the tile clicks read.
 */
package com.dalsalor.guardian.mvp.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.entity.UserDataBean;
import com.dalsalor.common.db.manager.PlatformManager;
import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.plugin.UpingPluginManager;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.Constant;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.di.component.DaggerHomeFragmentComponent;
import com.dalsalor.guardian.di.module.HomeFragmentModule;
import com.dalsalor.guardian.app.GuardianApplication;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.app.utils.GameItemDecoration;
import com.dalsalor.guardian.app.utils.GlideImageLoader;
import com.dalsalor.guardian.mvp.contract.HomeContract.HomeView;
import com.dalsalor.guardian.mvp.presenter.HomePresenter;
import com.dalsalor.guardian.mvp.model.entity.GamesItem;
import com.dalsalor.guardian.mvp.model.entity.HomeDataResult;
import com.dalsalor.guardian.mvp.model.entity.HomeEntity;
import com.dalsalor.guardian.mvp.model.entity.HomeHeaderResult;
import com.dalsalor.guardian.mvp.model.entity.UserAwardResult;
import com.dalsalor.guardian.mvp.ui.dialog.ConfirmDialog;
import com.dalsalor.guardian.mvp.ui.dialog.CopyDialog;
import com.dalsalor.guardian.mvp.ui.activity.ChargeDescActivity;
import com.dalsalor.guardian.mvp.ui.activity.ClassifyActivity;
import com.dalsalor.guardian.mvp.ui.activity.GameInfoActivity;
import com.dalsalor.guardian.mvp.ui.activity.HotCommentsActivity;
import com.dalsalor.guardian.mvp.ui.activity.SearchActivity;
import com.dalsalor.guardian.mvp.ui.activity.WebActivity;
import com.dalsalor.guardian.mvp.ui.adapter.ChargeGameAdapter;
import com.dalsalor.guardian.mvp.ui.adapter.HomeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.AutoLinearLayout;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment<HomePresenter> implements SwipeRefreshLayout.OnRefreshListener, HomeView {
    /**
     * Adapter for the paged home entities; the header view is attached to it later, in
     * showBanners, not when it is created.
     */
    HomeAdapter homeAdapter;

    /**
     * Header widgets found inside headerView by initHeaderView; they stay null until that method
     * runs, so every callback that touches them depends on initData having run first.
     */
    Banner headerBanner;
    AutoLinearLayout btLayout;
    AutoLinearLayout rechargeLayout;
    AutoLinearLayout allGameLayout;
    AutoLinearLayout hotGameLayout;

    RecyclerView chargeHistoryRcv;

    ImageView btGameImg;
    ImageView hotGameImg;
    ImageView rechargeTipsImg;
    TextView rechargeTipsTv;

    LinearLayout chargeHistoryLayout;

    @BindView(R.id.home_rcv)
    RecyclerView mHomeRcv;
    @BindView(R.id.iv_share)
    ImageView mShareImg;
    @BindView(R.id.btn_public_edit_search)
    ImageView mSearchImg;
    @BindView(R.id.public_topbar_search_textview)
    TextView mSearchTv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Inflated once in initHeaderView and added to homeAdapter in showBanners, where the
     * getParent() == null check stops a second banner response from adding it twice.
     */
    View headerView;
    private PlatformManager platformManager;
    /**
     * The list handed to ChargeGameAdapter in initChargeHistory.
     */
    private List<Platform> platforms;
    @BindView(R.id.public_topbar_search_layout)
    RelativeLayout searchLayout;

    /**
     * Read from SharedPreferences in initData. Only the exact string "1" enables the recharge
     * entry, the channel-game request and the alternate share icon; null or any other value takes
     * the fallback branches.
     */
    private String rechargeStatus;
    /**
     * Banner image URLs, rebuilt from banners on each showBanners call.
     */
    private ArrayList<String> bannerImages;
    /**
     * Promotion-tile targets. The tile click handlers use them only when exactly two entries are
     * present: element 0 for the left tile, element 1 for the right.
     */
    private ArrayList<HomeHeaderResult.DataBean.LinkimgBean> linkImages;
    private ArrayList<HomeEntity> homeData;
    private ChargeGameAdapter chargeGameAdapter;
    /**
     * 1-based page number sent to the presenter as a string; onRefresh resets it to 1 and each
     * load-more request increments it before asking.
     */
    private int pageIndex = 1;
    DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    /**
     * At most five banners in display order; OnBannerClick uses the clicked position as an index
     * here, so it must stay aligned with bannerImages. onRefresh re-requests the header only while
     * this is empty.
     */
    private List<HomeHeaderResult.DataBean.BannerBean> banners = new ArrayList<>();
    private boolean isLogin = false;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Builds the Dagger component with a module wrapping this view and injects mPresenter, which
     * initData calls right away.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerHomeFragmentComponent.builder().appComponent(appComponent).homeFragmentModule(new HomeFragmentModule(this)).build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container attaches the returned view.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }


    /**
     * Chooses the share icon on every resume: share_02 only when Constant.subChannelId is 0 and
     * the recharge flag is "1". For example, subChannelId 0 with flag "0" gives share_01.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Constant.subChannelId == 0 && "1".equals(rechargeStatus)) {
            mShareImg.setImageResource(R.drawable.share_02);
        } else {
            mShareImg.setImageResource(R.drawable.share_01);
        }
    }

    /**
     * Step order matters here: platforms before the charge adapter, header views before the charge
     * strip and banner listener, and the recharge flag before loadChannelGame and the tile
     * relabelling.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.d(TAG, "initData==");

        initPlatform();
        // Header data (banners and promotion tiles) is requested first; the answers arrive in
        // showBanners and showLinkImages.
        mPresenter.requestHomeHeader();
        mSwipeLayout.setOnRefreshListener(this);
        // The spinner stays on until showHomeEntities or onLoadFailed turns it off.
        mSwipeLayout.setRefreshing(true);
        bannerImages = new ArrayList<>();
        linkImages = new ArrayList<>();
        homeData = new ArrayList<>();

        // Must be read before loadChannelGame and the tile check at the end, both of which branch
        // on it.
        rechargeStatus = SpUtils.getString(getActivity(), "rechargeStatus");
        LogUtils.d(TAG, "rechargeStatus==" + rechargeStatus);


        loadChannelGame();

        homeAdapter = new HomeAdapter(getActivity(), homeData);
        // Vertical grid with 24 spans; how many spans each entry takes is left to the adapter.
        mHomeRcv.setLayoutManager(new GridLayoutManager(mHomeRcv.getContext(), 24, GridLayoutManager.VERTICAL, false));
        // initChargeHistory uses chargeHistoryRcv, which only exists after the header is inflated,
        // so these two calls cannot swap.
        initHeaderView();
        initChargeHistory();

        mHomeRcv.setAdapter(homeAdapter);
        // Binding to the RecyclerView lets the layout-id empty view below be inflated against it.
        homeAdapter.bindToRecyclerView(mHomeRcv);
        homeAdapter.setEmptyView(R.layout.rcv_empty_view);
        headerBanner.setOnBannerListener(new OnBannerListener() {

            // position indexes banners. A classifygameid of 0 opens the banner URL in WebActivity;
            // any other id opens GameInfoActivity with platformid "0". For example, a banner at
            // position 2 with classifygameid 57 opens the game screen with gameId "57".
            @Override
            public void OnBannerClick(int position) {
                HomeHeaderResult.DataBean.BannerBean beanbanner = banners.get(position);

                ReportManager.sendAppEvent("home", "clkbanner", "", position + "");

                if (beanbanner.getClassifygameid() == 0) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", beanbanner.getUrl());
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), GameInfoActivity.class);
                    intent.putExtra("gameId", beanbanner.getClassifygameid() + "");
                    intent.putExtra("gameName", beanbanner.getGamename());
                    intent.putExtra("platformid", "0");
                    getActivity().startActivity(intent);
                }


            }
        });

        // First page: page "1" with isFirstPage true, so showHomeEntities replaces the data
        // instead of appending it.
        mPresenter.requestHomeData("", pageIndex + "", true);

        // Registered against mHomeRcv so the adapter fires this when the list is scrolled to its
        // end.
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                homeAdapter.setEnableLoadMore(true);
                // Incremented before the request. From page 1 the next call asks for "2" with
                // isFirstPage false, so results are appended and loadMoreComplete is called.
                pageIndex++;
                mPresenter.requestHomeData("", pageIndex + "", false);
            }
        }, mHomeRcv);

        // Without the recharge flag the recharge tile is relabelled as a BT-game entry, matching
        // its click handler's fallback to category "20".
        if (!"1".equals(rechargeStatus)) {
            rechargeTipsImg.setImageResource(R.drawable.ic_home_bt_btn);
            rechargeTipsTv.setText("BT游戏");
        }

    }

    /**
     * Inflates the header and wires its click targets. Every handler reports a "home" event before
     * navigating.
     */
    private void initHeaderView() {
        // Inflated with a null parent so it can be added as an adapter header later.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_header, null);
        headerBanner = headerView.findViewById(R.id.home_header_banner);
        btLayout = headerView.findViewById(R.id.home_bt_layout);
        btGameImg = headerView.findViewById(R.id.img_home_bt_game);
        rechargeLayout = headerView.findViewById(R.id.home_recharge_layout);
        rechargeTipsImg = headerView.findViewById(R.id.img_home_recharge_tips);
        rechargeTipsTv = headerView.findViewById(R.id.tv_home_recharge_tips);
        allGameLayout = headerView.findViewById(R.id.home_all_game_layout);
        hotGameLayout = headerView.findViewById(R.id.home_hotgame_layout);
        hotGameImg = headerView.findViewById(R.id.img_hot_home_game);
        chargeHistoryLayout = headerView.findViewById(R.id.layout_charge_history);
        chargeHistoryRcv = headerView.findViewById(R.id.rcv_home_charge_history);

        btLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ReportManager.sendAppEvent("home", "clkPromotionL", "", "");

                // Falls back to category "20" unless exactly two link images are known; otherwise
                // dispatches the first image's link key through openEntry.
                if (linkImages == null || linkImages.size() != 2) {
                    Intent intent = new Intent(getActivity(), ClassifyActivity.class);
                    intent.putExtra("categoryId", "20");
                    intent.putExtra("categoryType", "BT游戏");
                    launchActivity(intent);
                } else {

                    int entry = linkImages.get(0).getLinkkey();
                    openEntry(entry);

                }

            }
        });

        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ReportManager.sendAppEvent("home", "clkRechargeDes", "", "");

                // With flag "1" this opens the charge description; otherwise it opens the same BT
                // category as the relabelled tile.
                if ("1".equals(rechargeStatus)) {
                    Intent intent = new Intent(getActivity(), ChargeDescActivity.class);
                    launchActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ClassifyActivity.class);
                    intent.putExtra("categoryId", "20");
                    intent.putExtra("categoryType", "BT游戏");
                    launchActivity(intent);
                }
            }
        });

        allGameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ReportManager.sendAppEvent("home", "clkClass", "", "");

                Intent intent = new Intent(getActivity(), ClassifyActivity.class);
                // Empty category id and type, unlike the BT entries, which pass "20".
                intent.putExtra("categoryId", "");
                intent.putExtra("categoryType", "");
                launchActivity(intent);
            }
        });

        hotGameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ReportManager.sendAppEvent("home", "clkPromotionR", "", "");

                // Same two-entry rule as the left tile, but it uses the second link key and falls
                // back to HotCommentsActivity.
                if (linkImages == null || linkImages.size() != 2) {
                    launchActivity(new Intent(getActivity(), HotCommentsActivity.class));
                } else {

                    int entry = linkImages.get(1).getLinkkey();
                    openEntry(entry);
                }
            }
        });
    }

    /**
     * Creates the PlatformManager and sets platforms; after this method platforms is a new empty
     * ArrayList.
     */
    private void initPlatform() {
        platformManager = new PlatformManager();
        platforms = platformManager.loadAll();
        platforms = new ArrayList<>();
    }

    /**
     * Built once thanks to the null check, so calling it again does not stack item decorations or
     * listeners.
     */
    private void initChargeHistory() {
        if (chargeGameAdapter == null) {
            chargeGameAdapter = new ChargeGameAdapter(getActivity(), R.layout.rcv_home_charge_game_item, new ArrayList<GamesItem>(), platforms);
            chargeHistoryRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            chargeHistoryRcv.addItemDecoration(new GameItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
            chargeHistoryRcv.setAdapter(chargeGameAdapter);
            chargeGameAdapter.bindToRecyclerView(chargeHistoryRcv);
            chargeGameAdapter.setEmptyView(R.layout.rcv_recent_pay_empty_view);
            // Hidden from the start so nothing shows until showChargeGames reports whether the
            // list is empty.
            chargeGameAdapter.getEmptyView().setVisibility(View.GONE);
            chargeGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    ReportManager.sendAppEvent("home", "clkRecent", "", "");

                    // If the pay plugin is not loaded, loading starts and the user is asked to
                    // retry; a later tap after loading finishes launches the plugin activity by
                    // explicit class name.
                    if (!UpingPluginManager.getInstance(getActivity()).isPluginLoad("com.dalsalor.pay")) {
                        Toasty.info(getActivity(), "正在加载，请重试").show();
                        UpingPluginManager.getInstance(getActivity()).loadPlugin("com.dalsalor.pay");
                    } else {
                        Intent intent = new Intent();
                        intent.setClassName("com.dalsalor.pay", "com.dalsalor.pay.check.CheckGameActivity");
                        // Order type decides the extras. Types "2", "3" and "4" send game and
                        // platform fields. Type "1" with goodstype "3" keeps CheckGameActivity
                        // with pid "200". Type "1" with any other goodstype switches to
                        // GoodsChargeActivity with pid "100" and goods fields. Any other type
                        // launches CheckGameActivity with only the common extras below.
                        String mType = chargeGameAdapter.getData().get(position).order.getType();
                        if ("2".equals(mType) || "3".equals(mType) || "4".equals(mType)) {
                            intent.putExtra("gameId", chargeGameAdapter.getData().get(position).order.getGameid());
                            intent.putExtra("pid", chargeGameAdapter.getData().get(position).order.getPlatformid());
                            intent.putExtra("gameIcon", chargeGameAdapter.getData().get(position).order.getGameicon());
                            intent.putExtra("platformName", chargeGameAdapter.getData().get(position).order.getPlatformname());
                            intent.putExtra("platformicon", chargeGameAdapter.getData().get(position).order.getPlatformicon());
                            intent.putExtra("gameName", chargeGameAdapter.getData().get(position).order.getPfgamename());
                            intent.putExtra("input_account", chargeGameAdapter.getData().get(position).order.getInput_account());
                            intent.putExtra("gameAccound", chargeGameAdapter.getData().get(position).order.getAccount());
                            intent.putExtra("rolename", chargeGameAdapter.getData().get(position).order.getRolename());
                            intent.putExtra("server", chargeGameAdapter.getData().get(position).order.getServer());
                            intent.putExtra("channel", chargeGameAdapter.getData().get(position).order.getChannel());
                            intent.putExtra("channelname", chargeGameAdapter.getData().get(position).order.getChannelname());
                        } else if ("1".equals(mType)) {
                            if (chargeGameAdapter.getData().get(position).order.getGoodstype().equals("3")) {

                                intent.putExtra("goodstype", chargeGameAdapter.getData().get(position).order.getGoodstype());
                                intent.putExtra("gameId", chargeGameAdapter.getData().get(position).order.getGameid());
                                intent.putExtra("gameIcon", chargeGameAdapter.getData().get(position).order.getGameicon());
                                intent.putExtra("pid", "200");
                                intent.putExtra("platformicon", chargeGameAdapter.getData().get(position).order.getPlatformicon());
                                intent.putExtra("gameName", chargeGameAdapter.getData().get(position).order.getPfgamename());
                                intent.putExtra("platformName", chargeGameAdapter.getData().get(position).order.getPlatformname());
                                intent.putExtra("input_account", chargeGameAdapter.getData().get(position).order.getInput_account());
                                intent.putExtra("gameAccound", chargeGameAdapter.getData().get(position).order.getAccount());
                                intent.putExtra("channel", chargeGameAdapter.getData().get(position).order.getChannel());
                                intent.putExtra("channelname", chargeGameAdapter.getData().get(position).order.getChannelname());
                            } else {
                                intent.setClassName("com.dalsalor.pay", "com.dalsalor.pay.charge.goods.GoodsChargeActivity");
                                intent.putExtra("goodsId", chargeGameAdapter.getData().get(position).order.getGoodsid());
                                intent.putExtra("platformName", chargeGameAdapter.getData().get(position).order.getGoodsname());
                                intent.putExtra("pid", "100");
                                intent.putExtra("goodstype", chargeGameAdapter.getData().get(position).order.getGoodstype());
                                intent.putExtra("gameName", chargeGameAdapter.getData().get(position).order.getPfgamename());
                                intent.putExtra("goodsmoney", chargeGameAdapter.getData().get(position).order.getGoodsmoney());
                                intent.putExtra("server", chargeGameAdapter.getData().get(position).order.getServer());
                                intent.putExtra("stock", chargeGameAdapter.getData().get(position).order.getStock());
                                intent.putExtra("exchange_unit", chargeGameAdapter.getData().get(position).order.getExchange_unit());
                                intent.putExtra("exchange_money", chargeGameAdapter.getData().get(position).order.getExchange_money());
                                intent.putExtra("exchange_ratio", chargeGameAdapter.getData().get(position).order.getExchange_ratio());
                                intent.putExtra("account", chargeGameAdapter.getData().get(position).order.getAccount());
                                intent.putExtra("input_account", chargeGameAdapter.getData().get(position).order.getInput_account());
                                intent.putExtra("qq", chargeGameAdapter.getData().get(position).order.getQq());
                                intent.putExtra("rolename", chargeGameAdapter.getData().get(position).order.getRolename());
                                intent.putExtra("user_remark", chargeGameAdapter.getData().get(position).order.getUser_remark());
                                intent.putExtra("goodsname", chargeGameAdapter.getData().get(position).order.getGoodsname());
                            }

                        }

                        // Common extras added in every branch, after the type-specific ones.
                        intent.putExtra("chargeFrom", 2);
                        intent.putExtra("firstDiscount", chargeGameAdapter.getData().get(position).order.getFrist_discount());
                        intent.putExtra("refillDiscount", chargeGameAdapter.getData().get(position).order.getRefill_discount());

                        launchActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Runs only when the recharge flag is "1". It sends the stored channelGame preference and, if
     * READ_PHONE_STATE is granted, the IMEI, otherwise an empty string. Results arrive in
     * showChargeGames; it is called from initData and from the login and logout events.
     */
    private void loadChannelGame() {


        if ("1".equals(rechargeStatus)) {
            String channelGame = SpUtils.getString(getActivity(), "channelGame");
            String telephony = "";
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                telephony = AppParamsUtils.getIMEI();
            }

            mPresenter.requestChannelGame(channelGame, telephony);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible. It re-requests user data for a logged-in
        // user, whose awards come back through showUserAwards, and redraws the charge strip.
        if (!hidden) {
            LogUtils.d(TAG, "onHiddenChanged==" + hidden + "isLogin==" + isLogin);
            try {
                if (GuardianApplication.isUserLoggedIn()) {
                    mPresenter.requestUserData();
                }
                if (chargeGameAdapter != null) {
                    chargeGameAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "onHiddenChanged==" + e.getMessage());
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHomeRcv != null) {
            // Drops scroll listeners so none keep calling into this fragment after destruction.
            mHomeRcv.clearOnScrollListeners();
        }
    }

    /**
     * EventBus handler for the "login_result_data" tag, run on the main thread; it re-requests
     * channel games so the charge strip follows the current account.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "login_result_data")
    private void getLoginResult(UserDataBean userData) {
        LogUtils.d(TAG, "isHidden==" + isLogin);
        loadChannelGame();
    }

    /**
     * Same refresh for the "login_out" tag; the posted string is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "login_out")
    private void getLogoutResult(String logoutResult) {
        LogUtils.d(TAG, "isHidden==" + isLogin);
        loadChannelGame();
    }


    /**
     * Marks the list as having no more pages and stops the spinner. The mSwipeLayout check skips
     * everything once views are gone.
     */
    @Override
    public void finishLoadMore() {
        if (mSwipeLayout != null) {
            homeAdapter.loadMoreEnd();
            mSwipeLayout.setRefreshing(false);
            homeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFailed() {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // Turns off load-more if a page request was in flight. A later first-page result turns it
        // back on through setEnableLoadMore(true).
        if (homeAdapter.isLoading()) {
            homeAdapter.setEnableLoadMore(false);
        }
        showError("网络异常");
    }

    @Override
    public void showError(String message) {
        Toasty.error(getActivity().getApplicationContext(), message).show();
    }

    @Override
    public void showGameList(List<HomeDataResult.DataBean.ListBean> data) {
    }

    /**
     * Stores the tiles' targets and loads their images. Images load only for exactly two entries;
     * null leaves the previous list untouched.
     */
    @Override
    public void showLinkImages(List<HomeHeaderResult.DataBean.LinkimgBean> linkImages) {
        if (linkImages == null) {
            return;
        }

        // The old list is replaced even when the new size is not two, which sends later tile taps
        // to their fallbacks.
        this.linkImages.clear();
        this.linkImages.addAll(linkImages);

        if (linkImages.size() != 2) {
            return;
        }

        // The application context is cast to App to reach the shared image loader.
        App appComponentProvider = (App) (getActivity().getApplicationContext());
        appComponentProvider.getAppComponent().imageLoader().loadImage(getActivity(), GlideImageConfig.builder()
                .url(linkImages.get(0).getImg())
                .cacheStrategy(3)
                .placeholder(R.drawable.bg_home_bt_btn)
                .imageView(btGameImg)
                .build());
        appComponentProvider.getAppComponent().imageLoader().loadImage(getActivity(), GlideImageConfig.builder()
                .url(linkImages.get(1).getImg())
                .cacheStrategy(3)
                .placeholder(R.drawable.bg_home_hotgame_btn)
                .imageView(hotGameImg)
                .build());
    }

    /**
     * A first page replaces the data and re-enables load-more; later pages are appended and the
     * footer is completed.
     */
    @Override
    public void showHomeEntities(List<HomeEntity> entities, boolean isFirstPage) {
        // A null or empty page changes neither data nor load-more state, but the spinner below is
        // still stopped.
        if (entities != null && entities.size() > 0) {

            if (isFirstPage) {
                homeAdapter.setNewData(entities);
                homeAdapter.setEnableLoadMore(true);
            } else {
                homeAdapter.addData(entities);
                homeAdapter.loadMoreComplete();
            }
        }

        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing it as an info toast.
        Preconditions.checkNotNull(message);
        Toasty.info(getActivity().getApplicationContext(), message).show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        getActivity().startActivity(intent);
    }

    @OnClick({R.id.btn_public_edit_search, R.id.public_topbar_search_layout, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the search icon and the whole search bar open SearchActivity.
            case R.id.btn_public_edit_search:
            case R.id.public_topbar_search_layout:
                ReportManager.sendAppEvent("topBar","clkSearch","","");

                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_share:
                ReportManager.sendAppEvent("topBar","clkShare","","");

                // Posts an empty string under the "share_app" tag; any subscriber for that tag
                // handles sharing.
                EventBus.getDefault().post("", "share_app");
                break;
            default:
                break;
        }
    }

    /**
     * Maps a link key to a destination: 1 opens the BT category, 2 opens hot comments, and 3 and 4
     * open two integration-plugin activities. Any other key does nothing. For example, key 3 with
     * the plugin loaded opens GradeTaskActivity.
     */
    void openEntry(int entry) {
        switch (entry) {
            case 1:
                Intent intent1 = new Intent(getActivity(), ClassifyActivity.class);
                intent1.putExtra("categoryId", "20");
                intent1.putExtra("categoryType", "BT游戏");
                launchActivity(intent1);
                break;
            case 2:
                launchActivity(new Intent(getActivity(), HotCommentsActivity.class));
                break;
            case 3:
                // Same load-then-retry pattern as the pay plugin: the first tap only starts
                // loading and shows a warning.
                if (!UpingPluginManager.getInstance(AppHelper.getContext()).isPluginLoad("com.dalsalor.integration")) {
                    Toasty.warning(getActivity(), "正在加载，请重试").show();
                    UpingPluginManager.getInstance(AppHelper.getContext()).loadPlugin("com.dalsalor.integration");
                } else {
                    Intent intent = new Intent();
                    intent.setClassName("com.dalsalor.integration", "com.dalsalor.integration.mvp.ui.activity.GradeTaskActivity");
                    startActivity(intent);
                }

                break;
            case 4:
                if (!UpingPluginManager.getInstance(AppHelper.getContext()).isPluginLoad("com.dalsalor.integration")) {
                    Toasty.warning(getActivity(), "正在加载，请重试").show();
                    UpingPluginManager.getInstance(AppHelper.getContext()).loadPlugin("com.dalsalor.integration");
                } else {

                    Intent intent = new Intent();
                    intent.setClassName("com.dalsalor.integration", "com.dalsalor.integration.mvp.ui.activity.IntegralShopActivity");
                    startActivity(intent);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 with isFirstPage true, so the list is replaced.
        pageIndex = 1;
        mPresenter.requestHomeData("", pageIndex + "", true);
        // The header is fetched again only while no banners are held; banners is created with the
        // field and never set to null.
        if (banners != null && banners.size() <= 0) {
            mPresenter.requestHomeHeader();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video player when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void showUserAwards(List<UserAwardResult.DataBean> awards) {
        // One dialog per award, so several awards open stacked dialogs. Type 9 gets the copy
        // dialog and every other type the confirm dialog.
        if (awards != null && awards.size() > 0) {
            for (final UserAwardResult.DataBean awardData : awards) {
                if (awardData.getType() == 9) {
                    showCopyDialog(awardData.getMoney(), awardData.getClues());
                } else {
                    // Arguments map by position: money fills the title parameter, clues the money
                    // parameter, and share_message the contents that are published on confirm.
                    showConfirmDialog(awardData.getMoney(), awardData.getClues(), awardData.getShare_message());
                }
            }

        }
    }


    @Override
    public void showBanners(List<HomeHeaderResult.DataBean.BannerBean> banner) {
        bannerImages.clear();
        // The first banner response attaches the header; later ones skip this because the header
        // already has a parent.
        if (homeAdapter != null && headerView != null && headerView.getParent() == null) {
            homeAdapter.addHeaderView(headerView);
        }
        if (banner != null) {
            // Caps the banner at five: a list of seven keeps elements 0 to 4. A null list leaves
            // banners as they were but still clears the images.
            if (banner.size() > 5) {
                banners.clear();
                banners.addAll(banner.subList(0, 5));
            } else {
                banners.clear();
                banners.addAll(banner);
            }
            for (HomeHeaderResult.DataBean.BannerBean beam : banners) {
                bannerImages.add(beam.getImg());
            }

        }
        // Restarts the banner with the rebuilt images and a circle indicator.
        headerBanner.setImages(bannerImages).setImageLoader(new GlideImageLoader()).setBannerStyle(BannerConfig.CIRCLE_INDICATOR).start();
    }

    @Override
    public void showChargeGames(List<GamesItem> data) {

        // A non-empty list shows the strip and replaces its data. An empty or null list hides the
        // strip and keeps the old data.
        if (data != null && data.size() > 0) {
            LogUtils.e("xxx", "data.size() " + data.size());
            chargeHistoryLayout.setVisibility(View.VISIBLE);
            chargeGameAdapter.setNewData(data);
            chargeGameAdapter.getEmptyView().setVisibility(View.GONE);
        } else {
            LogUtils.e("xxx", "set gone");
            chargeHistoryLayout.setVisibility(View.GONE);
            chargeGameAdapter.notifyDataSetChanged();
            chargeGameAdapter.getEmptyView().setVisibility(View.VISIBLE);
        }

    }

    private void showConfirmDialog(String title, String money, final String contents) {
        // On confirm it publishes contents with empty first fields, an empty image list and "0";
        // cancelling does nothing.
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), R.style.dialog_custom, title, money, contents, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    ArrayList<String> mImages = new ArrayList<>();
                    mPresenter.publishShare("", "", contents, mImages, "0", "");
                }
            }
        });
        confirmDialog.show();
        // Set after show(). A first back press dismisses and returns false; every other key
        // returns true and is consumed by the listener.
        confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = true;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    confirmDialog.dismiss();
                    result = false;
                }
                return result;
            }
        });
    }

    private void showCopyDialog(final String contents, final String message) {
        // On confirm, contents goes to the clipboard and a toast confirms the copy; message is
        // only passed to the dialog.
        final CopyDialog copyDialog = new CopyDialog(getActivity(), R.style.dialog_custom, contents, message, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // On HONEYCOMB and later the text is set through
                    // android.text.ClipboardManager.setText; below that the code builds a
                    // ClipData.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager cmb = (ClipboardManager) getActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(contents);
                    } else {
                        android.content.ClipboardManager cmb = (android.content.ClipboardManager) getActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText(null, contents);
                        cmb.setPrimaryClip(clip);
                    }
                    Toast.makeText(getActivity().getApplicationContext(), "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                }
            }
        });
        copyDialog.show();
        // Same key handling as the confirm dialog: only a first back press dismisses it.
        copyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = true;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    copyDialog.dismiss();
                    result = false;
                }
                return result;
            }
        });
    }


}
