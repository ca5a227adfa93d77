/*
 * Shows a paged list of games for the category key passed in the launching intent, and turns taps
 * on each row into download, rebate, discount or detail screens. initData reads the intent extras,
 * asks the presenter for the platform list and the first page, and builds the adapter; the
 * presenter then answers through the MoreGameView methods, which fill mGames, platformMap and
 * userServiceData. A row tap stores that game's icon, name and id in fields that the later popup
 * callbacks read, so each popup describes the game tapped most recently. The download and discount
 * lists open as bottom popups and account details as a centered one; each dims the window to half
 * alpha while shown and restores full alpha on dismiss.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.download.YPDownLoadManager;
import com.dalsalor.common.plugin.UpingPluginManager;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.common.utils.StatusBarCompat;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.di.component.DaggerMoreGameActivityComponent;
import com.dalsalor.guardian.di.module.MoreGameActivityModule;
import com.dalsalor.guardian.app.GuardianApplication;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.app.utils.PackageUtils;
import com.dalsalor.guardian.mvp.contract.moregame.MoreGameView;
import com.dalsalor.guardian.mvp.presenter.MoreGamePresenter;
import com.dalsalor.guardian.mvp.model.entity.DiscountResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.GameAccountResult;
import com.dalsalor.guardian.mvp.model.entity.MoreGameEntity;
import com.dalsalor.guardian.mvp.model.entity.MoreGameResult;
import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;
import com.dalsalor.guardian.mvp.ui.helper.CustomerServiceLauncher;
import com.dalsalor.guardian.mvp.ui.adapter.DiscountPopupAdapter;
import com.dalsalor.guardian.mvp.ui.adapter.DownloadListAdapter;
import com.dalsalor.guardian.mvp.ui.adapter.MoreGameAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts both as the swipe-to-refresh listener and as the view half of the presenter contract.
 */
public class MoreGameActivity extends BaseActivity<MoreGamePresenter> implements SwipeRefreshLayout.OnRefreshListener, MoreGameView {


    @BindView(R.id.top_title_tv)
    TextView mTitleTv;
    @BindView(R.id.top_back_btn)
    ImageView mBack;
    @BindView(R.id.rcv_message)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * name is only the title text; key is sent with every page request, both first and load-more.
     */
    private String name, key;
    /**
     * One-based page number, sent to the presenter as a string; load-more raises it by one and a
     * pull-to-refresh puts it back to 1.
     */
    private int page = 1;
    /**
     * Platform id to Platform, filled by setPlatforms and handed to both popup adapters; it stays
     * empty until that response arrives, and a repeated id keeps the last entry.
     */
    private HashMap<String, Platform> platformMap = new HashMap<>();
    /**
     * Sent with every download and discount request and to the detail screen; the shown code never
     * changes it from "0".
     */
    private String platformId = "0";
    /**
     * Set by the "to_download_activity" event and read by the download popup's dismiss listener;
     * onResume and onPause clear it.
     */
    boolean openDownloadOnDismiss = false;
    /**
     * The pattern "0" prints no fraction digits, so a rebate of 0.35 times 100 is formatted as
     * "35".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0");
    /**
     * Row style, limited to 1 or 2 by initData; only style 1 gets the advertise header.
     */
    private int style = 1;
    /**
     * Compared with each game's show_bt to decide whether the rebate screen may open.
     */
    private String showBt = "0";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component for this screen and injects mPresenter, which initData and
        // every callback below use.
        DaggerMoreGameActivityComponent.builder()
                .appComponent(appComponent)
                .moreGameActivityModule(new MoreGameActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_message_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarCompat.compat(this);
        name = getIntent().getStringExtra("name");
        key = getIntent().getStringExtra("key");
        style = getIntent().getIntExtra("style", 1);
        // Any other value falls back to 1, so an extra of 3 gives the style-1 list with its
        // header.
        if (style != 1 && style != 2) style = 1;
        // rechargeStatus "1" allows discount requests and the first-download image; it is also
        // passed to every adapter.
        rechargeStatus = SpUtils.getString(this, "rechargeStatus");
        LogUtils.d(TAG, "rechargeStatus==" + rechargeStatus);
        // Must exist before initAdapter and before any presenter callback, since both index into
        // it.
        mGames = new ArrayList<>();
        // The spinner shows until the first page, an empty result or an error arrives.
        mSwipeLayout.setRefreshing(true);
        mSwipeLayout.setOnRefreshListener(this);
        mTitleTv.setText(name);
        LogUtils.d("", "mTitle==" + name + ",mKey==" + key + ",mStyle==" + style);
        // Platforms and the first page are requested back to back; nothing here waits for
        // platformMap to be filled before rows can be tapped.
        mPresenter.requestPlatforms();
        mPresenter.requestMoreGames(key, page + "", true);
        initAdapter();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message instead of showing an empty toast.
        Preconditions.checkNotNull(message);
        Toasty.info(getApplicationContext(), message).show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    private DiscountPopupAdapter discountAdapter;
    private PopupWindow downloadPopup, discountPopup, accountPopup;
    private View downloadPopupView, discountPopupView, accountPopupView;
    private RecyclerView downloadRecycler, discountRecycler;
    private ImageView downloadImage, discountImage;
    List<MoreGameEntity> mGames;
    private UserServiceResult.DataBean userServiceData;
    private String rechargeStatus;
    private String gameIcon, gameName, gameId;
    ImageView advertiseImage;
    MoreGameAdapter moreGameAdapter;

    /**
     * The adapter and its load-more hook are created only once, but the click listeners and the
     * style-1 header are attached on every call; initData is the only caller shown.
     */
    private void initAdapter() {
        if (moreGameAdapter == null) {
            moreGameAdapter = new MoreGameAdapter(this, rechargeStatus);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(moreGameAdapter);
            // Binding the adapter to the RecyclerView is what lets setEmptyView take a layout id
            // and lets load-more watch the scroll.
            moreGameAdapter.bindToRecyclerView(mRecyclerView);
            moreGameAdapter.setEmptyView(R.layout.rcv_empty_view);
            moreGameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Raises page before the request, so the first load-more after page 1 asks for
                    // "2".
                    moreGameAdapter.setEnableLoadMore(true);
                    page++;
                    mPresenter.requestMoreGames(key, page + "", false);
                }
            }, mRecyclerView);
        }
        // Positions here index mGames directly; the tapped game's icon, name and id are saved
        // first because showDownloadInfo, showDiscounts and their popups read them later.
        moreGameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                gameIcon = mGames.get(position).getDataBeanX().getGameicon();
                gameName = mGames.get(position).getDataBeanX().getGamename();
                // Appending "" makes the numeric id a string, so it can be checked with
                // TextUtils.isEmpty and sent as a request argument.
                gameId = mGames.get(position).getDataBeanX().getClassifygameid()+"";
                switch (view.getId()){
                    case R.id.tv_top_game_download:
                    case R.id.rcv_essence_download:
                        // The request is skipped when either id is empty, and then no popup opens.
                        if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(platformId)) {
                            mPresenter.requestDownloadInfo(gameId, platformId);
                        }
                        break;
                    case R.id.rcv_essence_recharge:
                    case R.id.tv_top_game_change:
                        // A game with ispay 0 takes the rebate path: when its show_bt differs from
                        // "0" a logged-in user goes to CommitRebateActivity and anyone else to
                        // LoginActivity; when it equals "0" the tap does nothing.
                        if (mGames.get(position).getDataBeanX().getIspay() == 0){
                            if (!showBt.equals(mGames.get(position).getDataBeanX().getShow_bt())){
                                try{
                                    if (GuardianApplication.isUserLoggedIn()) {
                                        Intent intent = new Intent(MoreGameActivity.this, CommitRebateActivity.class);
                                        intent.putExtra("gameName", mGames.get(position).getDataBeanX().getGamename());
                                        intent.putExtra("gameId", gameId);
                                        launchActivity(intent);
                                    } else {
                                        launchActivity(new Intent(MoreGameActivity.this, LoginActivity.class));
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // Returning here keeps a rebate game from also requesting discounts.
                            return;
                        }else {
                            // Paid games open the discount popup only when rechargeStatus is "1"
                            // and both ids are present.
                            if ("1".equals(rechargeStatus) && !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(platformId)) {
                                mPresenter.requestDiscounts(gameId, platformId);
                            }
                        }
                        break;
                }
            }
        });

        // A tap on the row body opens the game details with the same id, icon and name plus the
        // current platform id.
        moreGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MoreGameActivity.this, GameInfoActivity.class);
                intent.putExtra("gameId", mGames.get(position).getDataBeanX().getClassifygameid() + "");
                intent.putExtra("gameIcon", mGames.get(position).getDataBeanX().getGameicon());
                intent.putExtra("gameName", mGames.get(position).getDataBeanX().getGamename());
                intent.putExtra("platformid", platformId);
                launchActivity(intent);
            }
        });


        // advertiseImage is only set for style 1, which is why showMoreGames touches it only under
        // that style.
        if (style == 1) {
            View headerView = View.inflate(this, R.layout.view_home_advertise, null);
            advertiseImage = headerView.findViewById(R.id.home_advertise_img);
            moreGameAdapter.addHeaderView(headerView);
        }
    }

    @Override
    public void showMoreGames(MoreGameResult.DataBeanX result, boolean isRefresh) {
        // A null result, an empty page or a destroyed view clears mGames and returns without
        // stopping the spinner or telling the adapter.
        if (mSwipeLayout == null || result == null || result.getData().size() <= 0) {
            mGames.clear();
            return;
        }
        // Any non-empty page ends the pull-to-refresh spinner.
        mSwipeLayout.setRefreshing(false);
        // A refresh replaces the whole list, and each item is wrapped with the current style.
        if (isRefresh) {
            mGames.clear();
            for (int i = 0; i < result.getData().size(); i++) {
                mGames.add(new MoreGameEntity(style, result.getData().get(i)));
            }
            // setNewData keeps a reference to mGames itself, so the load-more branch can append to
            // mGames and only needs notifyDataSetChanged.
            moreGameAdapter.setNewData(mGames);
            moreGameAdapter.setEnableLoadMore(true);
            // The advertise image is loaded only for style 1 when the page carries an advertise;
            // an empty image url shows the default background instead.
            if (result.getAdvertise() != null && style == 1) {
                if (!TextUtils.isEmpty(result.getAdvertise().getImg())) {
                    ((App) getApplicationContext()).getAppComponent().imageLoader().loadImage(this, GlideImageConfig.builder()
                            .url(result.getAdvertise().getImg())
                            .placeholder(R.mipmap.icon_game_default)
                            .errorPic(R.mipmap.icon_game_default)
                            .cacheStrategy(3)
                            .imageView(advertiseImage)
                            .build());
                } else {
                    advertiseImage.setBackgroundResource(R.drawable.ic_hotcomment_default_bg);
                }
            }
        } else {
            // Load-more appends the page to the shared list, and loadMoreComplete lets the adapter
            // ask for the next page.
            for (int i = 0; i < result.getData().size(); i++) {
                mGames.add(new MoreGameEntity(style, result.getData().get(i)));
            }
            moreGameAdapter.notifyDataSetChanged();
            moreGameAdapter.loadMoreComplete();
        }
    }


    @Override
    public void showNoMoreData() {
        // Ends the spinner when the first page is already the last one.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // loadMoreEnd stops the adapter from asking for any further pages.
        moreGameAdapter.loadMoreEnd();

    }

    @Override
    public void showNetworkError() {
        // The view may already be gone when the error arrives, so the spinner and load-more state
        // are touched only while mSwipeLayout exists.
        if (mSwipeLayout != null) {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            // A load-more that failed is turned off so it is not triggered again at once; the
            // error toast is shown either way.
            if (moreGameAdapter.isLoading()) {
                moreGameAdapter.setEnableLoadMore(false);
            }
        }
        showError("网络异常");
    }

    @Override
    public void showError(String message) {
        Toasty.error(getApplicationContext(), message).show();
    }


    @Override
    public void setPlatforms(List<Platform> platforms) {
        // An empty list leaves platformMap as it is; each id keeps the last platform that carried
        // it.
        if (platforms.size() > 0) {
            for (Platform platform : platforms) {
                platformMap.put(platform.getId(), platform);
            }
        }

    }

    /**
     * Runs on the main thread for events tagged "to_download_activity"; the posted string is
     * ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "to_download_activity")
    public void onReceive(String action) {
        // The flag is set before the dismiss so the download popup's dismiss listener sees it and
        // opens MyDownloadActivity.
        openDownloadOnDismiss = true;
        if (downloadPopup != null) {
            downloadPopup.dismiss();
        }
    }

    private DownloadListAdapter downloadAdapter;

    @Override
    public void showDownloadInfo(final List<DownloadInfoResult.DownloadInfo> infos) {
        // A popup left open from an earlier tap is closed before a new one is built.
        if (downloadPopup != null) {
            if (downloadPopup.isShowing())
                downloadPopup.dismiss();
        }
        // An empty or null list shows a message instead of a popup.
        if (infos == null || infos.size() <= 0) {
            showMessage("暂无下载，请联系客服");
            return;
        }
        downloadPopupView = LayoutInflater.from(this).inflate(R.layout.channel_game_popup, null);
        downloadRecycler = downloadPopupView.findViewById(R.id.rcv_popup);
        downloadImage = downloadPopupView.findViewById(R.id.img_popup);
        // The first-download image is shown once per install, and only while rechargeStatus is
        // "1"; the stored flag hides it from later popups.
        if (!SpUtils.getBoolean(this, "first_download") && "1".equals(rechargeStatus)) {
            downloadImage.setImageResource(R.drawable.game_pop_download_bg);
            SpUtils.putBoolean(this, "first_download", true);
        }
        // The adapter gets the game id, icon and platform data saved by the last row tap.
        downloadAdapter = new DownloadListAdapter(this, R.layout.popup_item_download, infos, gameId, platformMap, gameIcon, platformId, rechargeStatus);
        downloadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_item_account:
                        // The account button asks for this row's account and closes the popup; the
                        // answer arrives later in showGameAccount.
                        DownloadInfoResult.DownloadInfo info = downloadAdapter.getData().get(position);
                        mPresenter.requestGameAccount(info.getPfgameid() + "", info.getGaid() + "");
                        if (downloadPopup.isShowing()) {
                            downloadPopup.dismiss();
                        }
                        break;
                    case R.id.btn_item_download:
                        // Only status 2 leads to the no-download popup; a tap with any other
                        // status does nothing here.
                        int status = infos.get(position).getStatus();
                        if (status == 2) {
                            if (downloadPopup.isShowing()) {
                                downloadPopup.dismiss();
                            }
                            showNoDownloadPopup();
                        }
                        break;
                    case R.id.layout_download_activity:
                        try {
                            // The rebate string is parsed and scaled to a whole percent, so "0.35"
                            // sends profit=35; any parse failure only logs and nothing opens.
                            float f = Float.valueOf(infos.get(position).getRebate());
                            String str = decimalFormat.format(f * 100);
                            Intent intent = new Intent(MoreGameActivity.this, WebActivity.class);
                            // The game name is URL-encoded so spaces or other characters cannot
                            // break the query string.
                            intent.putExtra("url", "https://app.example/Index/index/activity?gamename=" + Uri.encode(gameName) + "&profit=" + str);
                            startActivity(intent);
                        } catch (Exception e) {
                            LogUtils.d("", "获取比例异常");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        downloadRecycler.setLayoutManager(new LinearLayoutManager(this));
        downloadRecycler.setAdapter(downloadAdapter);
        // The last argument makes the popup focusable, so the back key can close it.
        downloadPopup = new PopupWindow(downloadPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        downloadPopup.setAnimationStyle(R.style.Animation);
        downloadPopup.setTouchable(true);
        downloadPopup.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        downloadPopup.setBackgroundDrawable(new BitmapDrawable());
        downloadPopup.showAtLocation(mSwipeLayout, Gravity.BOTTOM, 0, 0);
        // The window stays dimmed until the dismiss listener below restores it.
        PackageUtils.setBackgroundAlpha(this, 0.5f);
        downloadPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup removes the download listener of each link the adapter showed.
                if (downloadAdapter != null && downloadRecycler != null) {
                    List<DownloadInfoResult.DownloadInfo> infos = downloadAdapter.getData();
                    for (DownloadInfoResult.DownloadInfo info : infos) {
                        YPDownLoadManager.getInstance(AppHelper.getContext()).cancelListener(info.getDownload_url());
                    }
                }
                PackageUtils.setBackgroundAlpha(MoreGameActivity.this, 1.0f);
                // The download screen opens only when the event set the flag while this popup was
                // open.
                if (openDownloadOnDismiss) {
                    launchActivity(new Intent(MoreGameActivity.this, MyDownloadActivity.class));
                }
            }
        });

    }

    @Override
    public void showDiscounts(List<DiscountResult.Discount> discounts) {
        // As with downloads, an open discount popup is replaced rather than stacked.
        if (discountPopup != null) {
            if (discountPopup.isShowing()) {
                discountPopup.dismiss();
            }
        }
        // A missing or empty list shows an error toast and opens nothing.
        if (discounts == null || discounts.size() <= 0) {
            showError("没有折扣信息");
            return;
        }
        discountPopupView = LayoutInflater.from(this).inflate(R.layout.channel_game_popup, null);
        discountRecycler = discountPopupView.findViewById(R.id.rcv_popup);
        discountImage = discountPopupView.findViewById(R.id.img_popup);
        // The first-discount image appears only once per install and, unlike the download image,
        // does not depend on rechargeStatus.
        if (!SpUtils.getBoolean(this, "first_discount")) {
            discountImage.setImageResource(R.drawable.game_pop_pay_bg);
            SpUtils.putBoolean(this, "first_discount", true);
        }
        // Like the download adapter, this one uses the icon and name saved by the last row tap.
        discountAdapter = new DiscountPopupAdapter(this, R.layout.popup_item_discount, discounts, platformMap, gameIcon, gameName, rechargeStatus);
        discountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The pay screen lives in the "com.dalsalor.pay" plugin. If the plugin is not loaded
                // yet, the tap starts loading it and asks the user to tap again.
                if (UpingPluginManager.getInstance(MoreGameActivity.this).isPluginLoad("com.dalsalor.pay")) {
                    //如果插件已加载，则启动它
                    Intent intent = new Intent();
                    // The tapped discount is taken from the adapter's own list rather than from
                    // the list passed in.
                    DiscountResult.Discount discount = (DiscountResult.Discount) adapter.getData().get(position);

                    //传递参数
                    intent.putExtra("gameId", discount.getGameid());
                    intent.putExtra("pid", discount.getPlatformid());
                    // The platform name comes from the map that setPlatforms fills. It is empty
                    // until that response arrives, or for a platform the map does not hold.
                    Platform platform = platformMap.get(discount.getPlatformid());
                    String platformName = platform == null ? "" : platform.getName();
                    intent.putExtra("platformName", platformName);
                    intent.putExtra("gameName", discount.getGamename());
                    intent.putExtra("gameIcon", gameIcon);
                    // Both discount values are copied as the server sent them.
                    intent.putExtra("firstDiscount", discount.getFrist_discount());
                    intent.putExtra("refillDiscount", discount.getRefill_discount());
                    intent.putExtra("chargeFrom", 4);

                    //设置启动的Activity名称
                    intent.setClassName("com.dalsalor.pay", "com.dalsalor.pay.check.CheckGameActivity");
                    startActivity(intent);
                } else {
                    //否则，先加载它
                    Toasty.info(MoreGameActivity.this, "正在加载，请重试").show();
                    // A tap while the plugin is still missing only starts the loading; the user
                    // has to tap again.
                    UpingPluginManager.getInstance(MoreGameActivity.this).loadPlugin("com.dalsalor.pay");
                }

            }
        });
        discountRecycler.setLayoutManager(new LinearLayoutManager(this));
        discountRecycler.setAdapter(discountAdapter);
        discountPopup = new PopupWindow(discountPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        discountPopup.setAnimationStyle(R.style.Animation);
        discountPopup.setTouchable(true);
        discountPopup.setOutsideTouchable(true);
        discountPopup.setBackgroundDrawable(new BitmapDrawable());
        // Restores full alpha however the discount popup is closed.
        discountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PackageUtils.setBackgroundAlpha(MoreGameActivity.this, 1.0f);
            }
        });
        PackageUtils.setBackgroundAlpha(this, 0.5f);
        discountPopup.showAtLocation(mSwipeLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showGameAccount(GameAccountResult result) {
        // A null result opens nothing; a non-null result is expected to carry data.
        if (result == null) return;
        accountPopupView = LayoutInflater.from(this).inflate(R.layout.popup_game_account, null);
        TextView btnEnsure = accountPopupView.findViewById(R.id.btn_ensure);
        TextView tvAccount = accountPopupView.findViewById(R.id.tv_account);
        TextView tvPassword = accountPopupView.findViewById(R.id.tv_password);
        TextView tvRemark = accountPopupView.findViewById(R.id.tv_remark);
        tvAccount.setText("账号 ：" + result.getData().getAccount());
        tvPassword.setText("密码 ：" + result.getData().getPassword());
        // An empty remark hides its row instead of leaving a blank line.
        if (TextUtils.isEmpty(result.getData().getRemark())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setText(result.getData().getRemark());
        }
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button only closes the popup; the dismiss listener restores the
                // alpha.
                accountPopup.dismiss();
            }
        });
        // The popup is 80% of the window width, so a 1080 px wide window gives 864 px.
        accountPopup = new PopupWindow(accountPopupView, (int) (ScreenTools.getWindowsWidth(this) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        accountPopup.setAnimationStyle(R.style.LeftAnimation);
        accountPopup.setTouchable(true);
        accountPopup.setOutsideTouchable(true);
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
        accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PackageUtils.setBackgroundAlpha(MoreGameActivity.this, 1.0f);
            }
        });
        PackageUtils.setBackgroundAlpha(this, 0.5f);
        accountPopup.showAtLocation(mSwipeLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void setUserService(UserServiceResult.DataBean data) {
        // Cached for the customer-service button of the no-download popup.
        userServiceData = data;
    }

    /**
     * 没有下载的显示框
     */
    private void showNoDownloadPopup() {
        // A centered popup with cancel and customer-service buttons, shown when a download has
        // status 2.
        final View view = LayoutInflater.from(this).inflate(R.layout.popup_none_download, null);
        TextView cancelTv = view.findViewById(R.id.pop_download_cancel_tv);
        TextView serviceTv = view.findViewById(R.id.pop_download_service_tv);

        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // The window is dimmed until this popup's dismiss listener restores it.
        PackageUtils.setBackgroundAlpha(this, 0.5f);
        popup.showAtLocation(mSwipeLayout, Gravity.CENTER, 0, 0);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PackageUtils.setBackgroundAlpha(MoreGameActivity.this, 1.0f);

            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        serviceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Customer service opens only when its data is already cached; otherwise it is
                // requested and a failure toast is shown, so a later tap may find it.
                popup.dismiss();
                if (userServiceData != null) {
                    CustomerServiceLauncher.getInstance().launch(MoreGameActivity.this, userServiceData);
                } else {
                    mPresenter.requestUserService();
                    Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 with refresh true makes showMoreGames replace the list rather than
        // append.
        page = 1;
        mPresenter.requestMoreGames(key, page + "", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a flag left from an earlier event so a later dismiss does not open the download
        // screen.
        openDownloadOnDismiss = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // dismiss() runs the popup's dismiss listener at once, before the flag is cleared on the
        // next line.
        if (downloadPopup != null && downloadPopup.isShowing()) {
            downloadPopup.dismiss();
            openDownloadOnDismiss = false;
        }
        // Stops any video still playing in the list when the screen is left.
        JZVideoPlayer.releaseAllVideos();
    }

    @OnClick(R.id.top_back_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back_btn:
                // The top back button closes the screen.
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When JZVideoPlayer.backPress() returns true the back key is consumed here and the
            // activity stays open.
            if (JZVideoPlayer.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
