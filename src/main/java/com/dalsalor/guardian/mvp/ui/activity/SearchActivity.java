/*
 * Drives a game search screen that combines a debounced suggestion popup, a paged result list and
 * a record panel of saved search words plus recent charge and download records. Typing schedules a
 * popup search, while the keyboard search key, the search button, a history label or a picked
 * suggestion runs a full search whose pages arrive through showSearchResults or showEmptyResult.
 * The presenter answers through the SearchView callbacks, and item buttons lead to download,
 * discount and account popups that read the game fields stored at click time. The page counter is
 * shared by popup paging and list paging, and each new search resets it to 1. Search words persist
 * in SharedPreferences as one comma-joined string, newest first.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.plugin.UpingPluginManager;
import com.dalsalor.common.utils.KeyboardUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.common.utils.StatusBarCompat;
import com.dalsalor.common.utils.StringUtil;
import com.dalsalor.common.widget.LabelsView;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.di.component.DaggerSearchComponent;
import com.dalsalor.guardian.di.module.SearchModule;
import com.dalsalor.guardian.app.GuardianApplication;
import com.dalsalor.guardian.app.utils.PackageUtils;
import com.dalsalor.guardian.mvp.contract.SearchContract;
import com.dalsalor.guardian.mvp.presenter.SearchPresenter;
import com.dalsalor.guardian.mvp.model.entity.DiscountResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.GameAccountResult;
import com.dalsalor.guardian.mvp.model.entity.SearchGameRecordResult;
import com.dalsalor.guardian.mvp.model.entity.SearchGameResult;
import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;
import com.dalsalor.guardian.mvp.ui.helper.CustomerServiceLauncher;
import com.dalsalor.guardian.mvp.ui.adapter.ChargeRecordAdapter;
import com.dalsalor.guardian.mvp.ui.adapter.DiscountPopupAdapter;
import com.dalsalor.guardian.mvp.ui.adapter.DownloadListAdapter;
import com.dalsalor.guardian.mvp.ui.adapter.DownloadRecordAdapter;
import com.dalsalor.guardian.mvp.ui.adapter.SearchPopupAdapter;
import com.dalsalor.guardian.mvp.ui.adapter.SearchResultAdapter;
import com.dalsalor.guardian.mvp.ui.widget.SearchpopupView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.zhy.autolayout.AutoLinearLayout;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements SearchContract.SearchView, so the presenter pushes its results into the show*, cache*
 * and set* methods below instead of returning them to the caller.
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView {

    @BindView(R.id.top_back_btn)
    ImageView mTopBackBtn;
    @BindView(R.id.labels_record)
    LabelsView mLabelsView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.public_topbar_search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.img_search_clear)
    ImageView mEdClearImg;
    /**
     * Empty-result message; showEmptyResult shows it when a search yields nothing, and
     * showSearchResults hides it once rows arrive.
     */
    @BindView(R.id.search_err_tv)
    TextView mSearchErr;
    @BindView(R.id.rcv_search)
    RecyclerView mRcvSearch;
    /**
     * Record panel (history labels and recent records); touching the input brings it back, and
     * result callbacks swap it for mSearchResultLayout.
     */
    @BindView(R.id.ll_record)
    LinearLayout mRecordLayout;
    @BindView(R.id.ll_search_result)
    LinearLayout mSearchResultLayout;
    @BindView(R.id.rcv_recent_charge)
    RecyclerView mChargeRev;
    @BindView(R.id.rcv_recent_download)
    RecyclerView mDownloadRev;
    @BindView(R.id.ll_search_history)
    AutoLinearLayout mSearchHistoryLayout;
    @BindView(R.id.ll_search_charge)
    AutoLinearLayout mSearchChargeLayout;
    @BindView(R.id.ll_search_download)
    AutoLinearLayout mSearchDownloadLayout;
    @BindView(R.id.top_title_tv)
    TextView mTitle;
    @BindView(R.id.btn_public_edit_search)
    ImageView mBtnPublicEditSearch;


    /**
     * Mirrors the rows in searchResultAdapter; the click listeners index into this list by adapter
     * position, so it has to grow and clear in step with the adapter data.
     */
    private List<SearchGameResult.DataBeanX.GameInfo> searchResults;
    private List<SearchGameRecordResult.DataBean.ChargelistBean> chargeRecords;
    private List<SearchGameRecordResult.DataBean.DownloadBean> downloadRecords;
    private SearchResultAdapter searchResultAdapter;
    private ChargeRecordAdapter chargeRecordAdapter;
    private DownloadRecordAdapter downloadRecordAdapter;
    private DownloadListAdapter downloadPopupAdapter;
    private DiscountPopupAdapter discountPopupAdapter;
    private RecyclerView downloadPopupRcv;
    private RecyclerView discountPopupRcv;
    private ImageView discountPopupImg;
    private ImageView downloadPopupImg;
    private View downloadPopupView;
    private View discountPopupView;
    private PopupWindow downloadPopup;
    private PopupWindow discountPopup;
    private PopupWindow accountPopup;
    private View accountPopupView;
    private String gameIcon;
    private String gameId;
    private String gameName;
    /**
     * Not reassigned anywhere in this class, so "0" is the platform id passed to every
     * getDownloadInfo and getDiscounts request.
     */
    private String platformId = "0";
    /**
     * Filled by cachePlatforms, keyed by platform id; the popup adapters receive it, and the
     * discount click uses it to look up a platform name for the pay plugin.
     */
    private HashMap<String, Platform> platformMap = new HashMap<>();
    /**
     * The pattern "0" formats to a whole number, e.g. a rebate of 0.157 becomes 15.7 and formats
     * as "16".
     */
    DecimalFormat percentFormat = new DecimalFormat("0");
    private UserServiceResult.DataBean userService;
    /**
     * Holds the text from just before each edit; afterTextChanged compares against it to ignore
     * changes that leave the text the same.
     */
    private String lastInputText;
    /**
     * Compared against each result's show_bt; the rebate submission flow opens when show_bt
     * differs from "0".
     */
    private String showButtonFlag = "0";
    private long lastInputTime;
    /**
     * True after the user touches the input. Debounced popup searches are scheduled only while it
     * is true. Explicit searches clear it, so text written by code does not start a popup search.
     */
    private boolean inputTouched = false;
    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity, and
     * posted searches run on that UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Debounced popup search, posted 1000 ms after the latest user edit; it runs page 1 of the
     * suggestion query and refreshes the popup through showSearchPopup.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against the bound view being null by the time the delayed post fires.
            if (mEtSearch == null) {
                return;
            }
            // Rechecks the text at run time, because clearing the box does not cancel an
            // already-posted run.
            if (mEtSearch.getText().toString().length() < 1 || mPresenter == null) {
                LogUtils.e(TAG, "fail");
                return;
            }
            LogUtils.e(TAG, mEtSearch.getText().toString());
            // A new popup query starts over, so the shared page counter and the accumulated
            // suggestions are reset before the request.
            page = 1;
            gameInfoList.clear();
            ScreenTools.hideIputKeyboard(SearchActivity.this);
            mPresenter.searchPopupGames(mEtSearch.getText().toString().trim(),page + "",true,false);

        }
    };

    /**
     * Suggestions gathered across popup pages; it is cleared on each new popup query and appended
     * on each load-more page.
     */
    private List<SearchGameResult.DataBeanX.GameInfo> gameInfoList;

    /**
     * Rebuilt from preferences on every showSearchHistory call and handed to the label view.
     */
    private ArrayList<String> searchHistory = null;

    /**
     * Shared by the result list and the suggestion popup; load-more in either one increments it,
     * and every new search resets it to 1 before requesting.
     */
    private int page = 1;
    /**
     * Upper bound on the history labels shown, so the newest nine saved words appear.
     */
    private int maxHistory = 9;
    /**
     * Read once from preferences; "1" enables the discount popup and the first-time download
     * banner, and the adapters also receive it.
     */
    private String rechargeStatus;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a SearchModule bound to this view and injects this
        // activity.
        DaggerSearchComponent.builder().appComponent(appComponent).searchModule(new SearchModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    /**
     * Builds the result list first, then the input listeners and the record views, and only then
     * asks the presenter for data, because the callbacks write into the lists created here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        StatusBarCompat.compat(this);

        mTitle.setText("搜索游戏");

        // 获取充值开关状态
        rechargeStatus = SpUtils.getString(this, "rechargeStatus");

        LogUtils.d(TAG,"rechargeStatus=="+ rechargeStatus);

        // RecyclerView初始化
        searchResults = new ArrayList<>();
        gameInfoList = new ArrayList<>();
        // The adapter receives searchResults at construction; later refreshes replace its data
        // with setNewData, while searchResults is kept in parallel.
        searchResultAdapter = new SearchResultAdapter(this, R.layout.rcv_game_item, searchResults,rechargeStatus);
        mRcvSearch.setLayoutManager(new LinearLayoutManager(this));
        mRcvSearch.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing by row kind: type "2" opens GameInfoActivity, goodstype "1" opens
                // ProductNameActivity, and anything else opens PrivateServerActivity, each with
                // the same four extras.
                if ("2".equals(searchResults.get(position).getType())) {
                    Intent intent = new Intent(SearchActivity.this, GameInfoActivity.class);
                    if (searchResults.size() > 0 && searchResults != null) {
                        intent.putExtra("gameId", searchResults.get(position).getGameid());
                        intent.putExtra("gameIcon", searchResults.get(position).getGameicon());
                        intent.putExtra("gameName", searchResults.get(position).getGamename());
                        intent.putExtra("platformid",searchResults.get(position).getPlatformid());
                        launchActivity(intent);
                    }
                }else {
                    if ("1".equals(searchResults.get(position).getGoodstype())) {
                        Intent intent = new Intent(SearchActivity.this, ProductNameActivity.class);
                        intent.putExtra("gameId", searchResults.get(position).getGameid());
                        intent.putExtra("gameIcon", searchResults.get(position).getGameicon());
                        intent.putExtra("gameName", searchResults.get(position).getGamename());
                        intent.putExtra("platformid",searchResults.get(position).getPlatformid());
                        launchActivity(intent);
                    } else {
                        Intent intent = new Intent(SearchActivity.this, PrivateServerActivity.class);
                        intent.putExtra("gameId", searchResults.get(position).getGameid());
                        intent.putExtra("gameIcon", searchResults.get(position).getGameicon());
                        intent.putExtra("gameName", searchResults.get(position).getGamename());
                        intent.putExtra("platformid",searchResults.get(position).getPlatformid());
                        launchActivity(intent);
                    }
                }


            }
        });
        searchResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                searchResultAdapter.setEnableLoadMore(true);
                // Advances the shared page counter and requests the next page with refresh false,
                // so showSearchResults appends instead of replacing. The query is read again from
                // the input box.
                page ++;
                Log.e("page",page+"");
                if (mPresenter != null) {
                    mPresenter.searchGames(mEtSearch.getText().toString().trim(), page + "", false);
                }
            }
        }, mRcvSearch);


        //按钮的监听
        searchResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                // Stored in fields because the later showDownloadPopup and showDiscountPopup
                // callbacks build their adapters, and the rebate link, from these values.
                gameIcon = searchResults.get(position).getGameicon();
                gameName = searchResults.get(position).getGamename();
                gameId = searchResults.get(position).getGameid();

                switch (view.getId()) {
                    case R.id.rcv_essence_download:
                        // The download button asks the presenter for download channels; the answer
                        // arrives in showDownloadPopup.
                        if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(platformId)) {
                            mPresenter.getDownloadInfo(gameId, platformId);
                        }

                        break;

                    case R.id.rcv_essence_recharge:
                        // An ispay of 0 leads to the rebate submission flow, which requires login
                        // and sends logged-out users to LoginActivity. Otherwise the discount list
                        // is requested when rechargeStatus is "1".
                        if (searchResults.get(position).getIspay() == 0) {
                            if (!showButtonFlag.equals(searchResults.get(position).getShow_bt())) {
                                try {
                                    if (GuardianApplication.isUserLoggedIn()) {
                                        Intent intent = new Intent(SearchActivity.this, CommitRebateActivity.class);
                                        intent.putExtra("gameName", searchResults.get(position).getGamename());
                                        intent.putExtra("gameId", searchResults.get(position).getGameid());
                                        launchActivity(intent);
                                    } else {
                                        Intent intent1 = new Intent(SearchActivity.this, LoginActivity.class);
                                        launchActivity(intent1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if ("1".equals(rechargeStatus)
                                    && !TextUtils.isEmpty(gameId)
                                    && !TextUtils.isEmpty(platformId)) {
                                mPresenter.getDiscounts(gameId,platformId);
                            }
                        }
                        break;
                }
            }
        });



        initEtSearchListeners();
        initRecordViews();
        // Draws the saved history labels from preferences right away, before any presenter data
        // arrives.
        showSearchHistory();

        // loadPlatforms fills platformMap through cachePlatforms; loadSearchRecords answers
        // through showSearchRecords or hideRecordLayouts.
        mPresenter.loadPlatforms();
        mPresenter.loadSearchRecords();
    }

    private void initEtSearchListeners() {
        // A touch marks the input as user-driven, restores focus and shows the record panel again.
        // Returning false lets the EditText still handle the touch for the cursor and keyboard.
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputTouched = true;
                mEtSearch.setFocusable(true);
                mEtSearch.setFocusableInTouchMode(true);
                mEtSearch.requestFocus();

                if (mRecordLayout != null && mSearchResultLayout != null) {
                    mRecordLayout.setVisibility(View.VISIBLE);
                    mSearchResultLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });


        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastInputText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Skips callbacks that leave the text unchanged, such as setText with the same
                // string.
                if (!lastInputText.equals(edit.toString())) {
                    lastInputText = edit.toString();
                    // 输入后延迟查询，给出提示
                    String temp = edit.toString();
                    if (!StringUtil.isEmpty(temp)) {
                        mEdClearImg.setVisibility(View.VISIBLE);
                        // Each user edit cancels the pending run and posts a new one, so typing
                        // "a" then "b" 300 ms apart runs a single search 1000 ms after "b". Edits
                        // made while inputTouched is false cancel the pending run instead.
                        if (inputTouched) {
                            lastInputTime = System.currentTimeMillis();

                            if (searchRunnable != null) {
                                handler.removeCallbacks(searchRunnable);
                            }
                            // Text that is only whitespace, such as "  ", schedules nothing.
                            if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                                handler.postDelayed(searchRunnable, 1000);
                            }
                        } else {
                            handler.removeCallbacks(searchRunnable);
                        }
                    } else {
                        mEdClearImg.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The keyboard search key runs a full search: it cancels the pending popup search, closes
        // the popup, starts at page 1 and saves the word with isEntering true, which writes the
        // trimmed word back into the box.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    String name = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        if (searchRunnable != null) {
                            handler.removeCallbacks(searchRunnable);
                        }
                        if (searchPopup != null && searchPopup.isShowing()) {
                            searchPopup.dismiss();
                        }
                        searchResults.clear();
                        page = 1;
                        mPresenter.searchGames(name ,page+"",true);
                        saveSearchWord(name, true);
                    } else {
                        Toasty.warning(SearchActivity.this, "请输入搜索内容").show();
                    }
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                    // Cleared after the search so that later programmatic edits do not schedule
                    // popup searches until the user touches the box again.
                    inputTouched = false;
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Sets up the two recent-record grids (five columns each) and the history label clicks; the
     * record lists stay empty until showSearchRecords fills them.
     */
    void initRecordViews() {
        //初始化记录视图
        chargeRecords = new ArrayList<>();
        downloadRecords = new ArrayList<>();
        chargeRecordAdapter = new ChargeRecordAdapter(this, R.layout.rcv_search_history_item, chargeRecords);
        downloadRecordAdapter = new DownloadRecordAdapter(this, R.layout.rcv_search_history_item, downloadRecords);

        GridLayoutManager chargeRecordManager = new GridLayoutManager(this, 5);
        GridLayoutManager downloadRecordManager = new GridLayoutManager(this, 5);

        mChargeRev.setLayoutManager(chargeRecordManager);
        mDownloadRev.setLayoutManager(downloadRecordManager);
        mChargeRev.setAdapter(chargeRecordAdapter);
        mDownloadRev.setAdapter(downloadRecordAdapter);

        chargeRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same routing rule as the result list, but the activities are named by class
                // string, and the non-game branches pass goodsid as gameId instead of
                // classifygameid.
                if ("2".equals(chargeRecords.get(position).getType())) {
                    Intent intent = new Intent();
                    intent.setClassName(SearchActivity.this.getPackageName(),"com.dalsalor.guardian.mvp.ui.activity.GameInfoActivity");
                    if (chargeRecords.size() > 0 && chargeRecords != null) {
                        intent.putExtra("gameId", chargeRecords.get(position).getClassifygameid());
                        intent.putExtra("gameIcon", chargeRecords.get(position).getGameicon());
                        intent.putExtra("gameName", chargeRecords.get(position).getPfgamename());
                        intent.putExtra("platformid",chargeRecords.get(position).getPlatformid());
                        startActivity(intent);
                    }
                }else {
                    if ("1".equals(chargeRecords.get(position).getGoodstype())) {
                        Intent intent = new Intent();
                        intent.setClassName(SearchActivity.this.getPackageName(),"com.dalsalor.guardian.mvp.ui.activity.ProductNameActivity");
                        intent.putExtra("gameId", chargeRecords.get(position).getGoodsid());
                        intent.putExtra("gameIcon", chargeRecords.get(position).getGameicon());
                        intent.putExtra("gameName", chargeRecords.get(position).getPfgamename());
                        intent.putExtra("platformid", chargeRecords.get(position).getPlatformid());
                        startActivity(intent);
                    } else {

                        Intent intent = new Intent();
                        intent.setClassName(SearchActivity.this.getPackageName(),"com.dalsalor.guardian.mvp.ui.activity.PrivateServerActivity");
                        intent.putExtra("gameId", chargeRecords.get(position).getGoodsid());
                        intent.putExtra("gameIcon", chargeRecords.get(position).getGameicon());
                        intent.putExtra("gameName", chargeRecords.get(position).getPfgamename());
                        intent.putExtra("platformid", chargeRecords.get(position).getPlatformid());
                        startActivity(intent);

                    }
                }

            }
        });
        downloadRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reports the tapped position as an analytics event before opening the game page.
                ReportManager.sendAppEvent("Search", "clkRecentG", "", position+"");

                Intent intent = new Intent();
                intent.setClassName(SearchActivity.this.getPackageName(),"com.dalsalor.guardian.mvp.ui.activity.GameInfoActivity");
                if (downloadRecords.size() > 0 && downloadRecords != null) {
                    intent.putExtra("gameId", downloadRecords.get(position).getClassifygameid());
                    intent.putExtra("gameIcon", downloadRecords.get(position).getGameicon());
                    intent.putExtra("gameName", downloadRecords.get(position).getPfgamename());
                    intent.putExtra("platformid", downloadRecords.get(position).getPlatformid());
                    startActivity(intent);
                }
            }
        });


        // A label tap runs a full first-page search and puts the label text into the box. The
        // pending run is removed after setText, which cancels any popup search that the text
        // change scheduled while inputTouched was true.
        mLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                ReportManager.sendAppEvent("Search", "clkRecord", "", position + "");

                searchResults.clear();
                page = 1;
                mPresenter.searchGames(labelText ,page+"",true);
                mEtSearch.setText(labelText);
                handler.removeCallbacks(searchRunnable);
            }
        });
    }


    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before it reaches the toast.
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

    @Override
    protected void onDestroy() {
        // Dismisses the suggestion popup before the activity is torn down, so its window does not
        // outlive the activity.
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
        super.onDestroy();
    }


    @OnClick({R.id.top_back_btn, R.id.btn_public_edit_search, R.id.img_search_clear})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.top_back_btn:
                finish();
                break;

            case R.id.btn_public_edit_search:
                searchResults.clear();
                inputTouched = false;
                // Throttles the search button to one accepted click per 5000 ms. lastClickTime
                // starts at 0, so the first click passes; a click at t+3000 after one at t shows a
                // warning toast, and one at t+6000 runs.
                if (System.currentTimeMillis() - lastClickTime > 5 * 1000) {
                    lastClickTime = System.currentTimeMillis();

                    if (handler != null) {
                        handler.removeCallbacks(searchRunnable);
                    }
                    String input = mEtSearch.getText().toString().trim();
                    String hint = mEtSearch.getHint().toString().trim();
                    // With an empty box and a non-empty hint, the hint is saved with isEntering
                    // true, which also writes it into the box, so the search below queries the
                    // hint text. Otherwise the typed text is saved without rewriting the box.
                    if (input.isEmpty() && !hint.isEmpty()) {
                        saveSearchWord(hint, true);
                    } else {
                        saveSearchWord(input, false);
                    }
                    page = 1;

                    mPresenter.searchGames(mEtSearch.getText().toString().trim(), page + "", true);
                    ScreenTools.hideIputKeyboard(SearchActivity.this);
                } else {
                    Toasty.warning(this, "请别点击太快哦").show();
                    LogUtils.d("", "return==========");
                }

                break;

            case R.id.img_search_clear: // 清除搜索输入框的内容
                mEtSearch.setText("");
                mEdClearImg.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Time of the last accepted search-button click in milliseconds; it stays 0 until the first
     * one.
     */
    private long lastClickTime;


    @Override
    public void setUserService(UserServiceResult.DataBean userService) {
        // Cached for the customer-service button in showNoDownloadDialog; until it arrives, that
        // button requests it again.
        this.userService = userService;
    }

    // 显示游戏帐号信息
    @Override
    public void showGameAccount(GameAccountResult gameAccountResult) {
        // Builds a new account popup on every call, showing the account and password from
        // getData() and hiding the remark row when it is empty.
        if (gameAccountResult == null) {
            return;
        }

        accountPopupView = LayoutInflater.from(this).inflate(R.layout.popup_game_account, null);

        TextView btnEnsure = accountPopupView.findViewById(R.id.btn_ensure);
        TextView tvAccount = accountPopupView.findViewById(R.id.tv_account);
        TextView tvPassword = accountPopupView.findViewById(R.id.tv_password);
        TextView tvRemark = accountPopupView.findViewById(R.id.tv_remark);


        tvAccount.setText("账号 ：" + gameAccountResult.getData().getAccount());
        tvPassword.setText("密码 ：" + gameAccountResult.getData().getPassword());
        if (TextUtils.isEmpty(gameAccountResult.getData().getRemark())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setText(gameAccountResult.getData().getRemark());
        }


        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountPopup.dismiss();
            }
        });

        //弹出帐号信息窗口
        accountPopup = new PopupWindow(accountPopupView, (int) (ScreenTools.getWindowsWidth(this) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        accountPopup.setAnimationStyle(R.style.LeftAnimation);
        accountPopup.setTouchable(true);
        accountPopup.setOutsideTouchable(true);
        // A non-null background drawable lets outside touches dismiss the popup on older Android
        // versions.
        accountPopup.setBackgroundDrawable(new BitmapDrawable());

        accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PackageUtils.setBackgroundAlpha(SearchActivity.this, 1.0f);
            }
        });

        // 设置背景颜色变暗
        PackageUtils.setBackgroundAlpha(SearchActivity.this, 0.5f);
        // The window is dimmed to 0.5 before showing, and the dismiss listener restores 1.0, so
        // each show has a matching restore.
        accountPopup.showAtLocation(mRcvSearch, Gravity.CENTER, 0, 0);


    }

    @Override
    public void showSearchRecords(SearchGameRecordResult.DataBean dataBean) {
        // Each record section is shown when its list is non-empty and hidden otherwise, and a null
        // bean hides both. The local lists receive copies that the click listeners index, while
        // the adapters take the bean lists directly.
        if (dataBean != null) {
            if (dataBean.getChargelist() != null && dataBean.getChargelist().size() > 0 && mSearchChargeLayout != null) {
                mSearchChargeLayout.setVisibility(View.VISIBLE);
                chargeRecords.clear();
                chargeRecords.addAll(dataBean.getChargelist());
                chargeRecordAdapter.setNewData(dataBean.getChargelist());
            } else {
                mSearchChargeLayout.setVisibility(View.GONE);
            }
            if (dataBean.getDownload() != null && dataBean.getDownload().size() > 0 && mSearchDownloadLayout != null) {
                mSearchDownloadLayout.setVisibility(View.VISIBLE);
                downloadRecords.clear();
                downloadRecords.addAll(dataBean.getDownload());
                downloadRecordAdapter.setNewData(dataBean.getDownload());
            } else {
                mSearchDownloadLayout.setVisibility(View.GONE);
            }
        } else {
            mSearchChargeLayout.setVisibility(View.GONE);
            mSearchDownloadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideRecordLayouts() {
        if (mSearchChargeLayout != null && mSearchDownloadLayout != null) {
            mSearchChargeLayout.setVisibility(View.GONE);
            mSearchDownloadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoadMore() {
        // Ends paging in the suggestion popup; the result list's load-more ends in showEmptyResult
        // instead.
        if (popupSearchAdapter != null) {
            popupSearchAdapter.loadMoreEnd();
        }
    }

    SearchPopupAdapter popupSearchAdapter;
    private SearchpopupView searchPopup;
    private View searchGamePopupView;

    // 显示弹窗游戏数据
    @Override
    public void showSearchPopup(List<SearchGameResult.DataBeanX.GameInfo> list, boolean isRefresh) {
        // An empty page is ignored: no popup is opened, and an existing one stays as it is.
        if (list.size() > 0) {
            if (isRefresh) {
                gameInfoList.clear();
                gameInfoList.addAll(list);
                // A refresh rebuilds the popup view, adapter and window from scratch; the previous
                // window is dismissed before the new one replaces it.
                popupSearchAdapter = null;

                searchGamePopupView = LayoutInflater.from(this).inflate(R.layout.popup_search_game, null);
                RecyclerView searchGamePopRcv = searchGamePopupView.findViewById(R.id.search_game_pop_rcv);
                popupSearchAdapter = new SearchPopupAdapter(this, R.layout.popup_recharge_search_game, list);
                popupSearchAdapter.bindToRecyclerView(searchGamePopRcv);
                popupSearchAdapter.openLoadAnimation();
                // Row entry animation lasts 1000 ms.
                popupSearchAdapter.setDuration(1000);
                searchGamePopRcv.setLayoutManager(new LinearLayoutManager(this));
                searchGamePopRcv.setAdapter(popupSearchAdapter);

                popupSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Picking a suggestion clears inputTouched first, so the setText below
                        // does not schedule another popup search. It then saves the name, closes
                        // the popup and runs a full first-page search.
                        inputTouched = false;
                        String name = popupSearchAdapter.getData().get(position).getGamename();
                        saveSearchWord(name, false);
                        if (searchPopup.isShowing()) {
                            searchPopup.dismiss();
                        }
                        page = 1;
                        mPresenter.searchGames(name, page + "", true);
                        mEtSearch.setText(name);
                    }
                });

                // A copy of gameInfoList becomes the adapter data. Later pages are added through
                // the adapter with addData, and gameInfoList is appended separately.
                popupSearchAdapter.setNewData(new ArrayList<>(gameInfoList));
                popupSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Popup paging shares the page counter with the result list and requests
                        // the next suggestion page with refresh false, which lands in the append
                        // branch below.
                        popupSearchAdapter.setEnableLoadMore(true);
                        page++;
                        Log.e("page", page + "");
                        if (mPresenter != null) {
                            mPresenter.searchPopupGames(mEtSearch.getText().toString().trim(), page + "", false, false);
                        }
                    }
                }, searchGamePopRcv);

                if (searchPopup != null) {
                    if (searchPopup.isShowing()) {
                        searchPopup.dismiss();
                    }
                }

                // Not focusable, so key input stays in the EditText while suggestions are shown;
                // INPUT_METHOD_NEEDED and ADJUST_RESIZE keep the popup usable with the keyboard
                // open, and it drops down under the search bar.
                searchPopup = new SearchpopupView(searchGamePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                searchPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                searchPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                searchPopup.setTouchable(true);
                searchPopup.setOutsideTouchable(true);
                searchPopup.setBackgroundDrawable(new BitmapDrawable());
                searchPopup.showAsDropDown(mSearchLayout);


            } else {
                // A later page is appended both to gameInfoList and to the adapter, and the
                // load-more spinner is then released.
                gameInfoList.addAll(list);
                popupSearchAdapter.addData(list);
                popupSearchAdapter.loadMoreComplete();


            }
        }



    }

    // 显示游戏数据
    @Override
    public void showSearchResults(List<SearchGameResult.DataBeanX.GameInfo> list, boolean isRefresh) {
        // A non-empty page swaps the record panel for the result panel. A refresh replaces the
        // adapter data and re-enables load-more; otherwise the rows are appended. searchResults is
        // then extended either way, e.g. two 10-row pages leave it at 20 rows.
        if(list.size()>0 && list!=null) {
            if (mRecordLayout != null && mSearchResultLayout != null) {
                mRecordLayout.setVisibility(View.GONE);
                mSearchResultLayout.setVisibility(View.VISIBLE);
            }

            if (isRefresh) {
                searchResults.clear();
                searchResultAdapter.setNewData(list);
                searchResultAdapter.setEnableLoadMore(true);
            } else {
                searchResultAdapter.addData(list);
                searchResultAdapter.loadMoreComplete();
            }

            searchResults.addAll(list);

            if (mSearchErr.getVisibility() == View.VISIBLE) {

                mSearchErr.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showEmptyResult() {
        // Shows the result panel. If rows already exist, this marks the end of paging; otherwise
        // the empty list is pushed to the adapter and the no-result message is shown.
        if (mRecordLayout != null && mSearchResultLayout != null) {
            mRecordLayout.setVisibility(View.GONE);
            mSearchResultLayout.setVisibility(View.VISIBLE);
        }

        if (searchResults != null && searchResults.size() > 0) {
            searchResultAdapter.loadMoreEnd();
        } else {
            searchResultAdapter.setNewData(searchResults);
            mSearchErr.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void showError(String message) {
        Toasty.error(getApplicationContext(), message).show();
    }

    @Override
    public void cachePlatforms(List<Platform> platforms) {
        // Entries are keyed by platform id, so a later platform with a duplicate id overwrites an
        // earlier one.
        if (platforms.size() > 0) {
            for (Platform p : platforms) {
                platformMap.put(p.getId(), p);
            }
        }

    }

    @Override
    public void showDownloadPopup(List<DownloadInfoResult.DownloadInfo> downloadInfos) {
        // Any open download popup is closed first; an empty or null list shows a message instead
        // of a new popup.
        if (downloadPopup != null && downloadPopup.isShowing()) {
            downloadPopup.dismiss();
        }

        if (downloadInfos != null && downloadInfos.size() > 0) {
            downloadPopupView = LayoutInflater.from(this).inflate(R.layout.channel_game_popup, null);
            downloadPopupRcv = downloadPopupView.findViewById(R.id.rcv_popup);
            downloadPopupImg = downloadPopupView.findViewById(R.id.img_popup);
            // The banner image is set on the first popup when rechargeStatus is "1"; storing the
            // flag keeps later popups on the layout's default image.
            if (!SpUtils.getBoolean(this, "first_download") && "1".equals(rechargeStatus)) {
                downloadPopupImg.setImageResource(R.drawable.game_pop_download_bg);
                //设置不再显示
                SpUtils.putBoolean(this, "first_download", true);
            }

            // The adapter receives the gameId and gameIcon stored by the last item-button click,
            // along with platformMap and the fixed platformId.
            downloadPopupAdapter = new DownloadListAdapter(this, R.layout.popup_item_download, downloadInfos, gameId, platformMap, gameIcon, platformId,rechargeStatus);
            downloadPopupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.layout_download_activity:
                            try {
                                // The rebate string is parsed as a float, multiplied by 100 and
                                // formatted by percentFormat, e.g. "0.157" becomes "16".
                                // WebActivity then opens a page built from the URL-encoded game
                                // name and that number. A parse failure is caught and logged, and
                                // no page opens.
                                String rebate = percentFormat.format(Float.valueOf(downloadInfos.get(position).getRebate()) * 100.0F);

                                Intent mIntent = new Intent(SearchActivity.this, WebActivity.class);
                                mIntent.putExtra("url", "https://app.rebate.example/Index/index/activity?gamename=" + Uri.encode(gameName) + "&profit=" + rebate);
                                startActivity(mIntent);
                            } catch (Exception e) {
                                LogUtils.d("", "获取比例异常");
                            }
                            break;
                        case R.id.btn_item_account:
                            DownloadInfoResult.DownloadInfo downloadInfo = downloadPopupAdapter.getData().get(position);
                            // Requests the account for this channel, which arrives in
                            // showGameAccount, and closes the download popup.
                            mPresenter.getGameAccount("" + downloadInfo.getPfgameid(), "" + downloadInfo.getGaid());
                            if (downloadPopup.isShowing()) {
                                downloadPopup.dismiss();
                            }
                            break;

                        case R.id.btn_item_download:
                            // Status 2 closes the popup and shows the no-download dialog; other
                            // statuses are not handled in this listener.
                            if (downloadInfos.get(position).getStatus() == 2) {
                                if (downloadPopup.isShowing()) {
                                    downloadPopup.dismiss();
                                }
                                showNoDownloadDialog();
                            }
                            break;
                    }
                }
            });

            downloadPopupRcv.setAdapter(downloadPopupAdapter);
            downloadPopupRcv.setLayoutManager(new LinearLayoutManager(this));

            downloadPopup = new PopupWindow(downloadPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            downloadPopup.setAnimationStyle(R.style.Animation);
            downloadPopup.setTouchable(true);
            downloadPopup.setOutsideTouchable(true);
            downloadPopup.setBackgroundDrawable(new BitmapDrawable());

            // Shown first and then dimmed; the dismiss listener, attached after showing, still
            // fires when the popup closes.
            downloadPopup.showAtLocation(mRcvSearch, Gravity.BOTTOM, 0, 0);
            PackageUtils.setBackgroundAlpha(this, 0.5f);
            downloadPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //删除下载 listener
                    if (downloadPopupAdapter != null && downloadPopupRcv != null) {
                        // When the popup closes, the listener held by each download item is
                        // dropped before the window brightness is restored.
                        for (DownloadInfoResult.DownloadInfo data : downloadPopupAdapter.getData()) {
                            data.listener = null;
                        }
                    }
                    PackageUtils.setBackgroundAlpha(SearchActivity.this, 1f);
                }
            });
        } else {
            showMessage("暂无下载，请联系客服");
        }
    }

    @Override
    public void showDiscountPopup(List<DiscountResult.Discount> discountList) {

        if (discountPopup != null && discountPopup.isShowing()) {
            discountPopup.dismiss();
        }
        if (discountList != null && discountList.size() > 0) {
            discountPopupView = LayoutInflater.from(this).inflate(R.layout.channel_game_popup, null);
            discountPopupRcv = discountPopupView.findViewById(R.id.rcv_popup);
            discountPopupImg = discountPopupView.findViewById(R.id.img_popup);
            // Same first-time banner rule as downloads, but without the rechargeStatus check.
            if (!SpUtils.getBoolean(this, "first_discount")) {
                discountPopupImg.setImageResource(R.drawable.game_pop_pay_bg);
                SpUtils.putBoolean(this, "first_discount", true);
            }

            discountPopupAdapter = new DiscountPopupAdapter(this, R.layout.popup_item_discount, discountList, platformMap, gameIcon, gameName,rechargeStatus);
            discountPopupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // A logged-in user with the pay plugin loaded gets the plugin's checkout
                    // activity, opened by package and class name. If the plugin is not loaded, a
                    // toast is shown and loading starts, so the user taps again. A logged-out user
                    // goes to LoginActivity.
                    if (GuardianApplication.isUserLoggedIn()) {
                        //支付插件
                        if (UpingPluginManager.getInstance(SearchActivity.this).isPluginLoad("com.dalsalor.pay")) {

                            Intent mIntent = new Intent();
                            mIntent.setClassName("com.dalsalor.pay", "com.dalsalor.pay.check.CheckGameActivity");

                            DiscountResult.Discount currentDiscount = (DiscountResult.Discount) adapter.getData().get(position);
                            mIntent.putExtra("gameId", currentDiscount.getGameid());
                            mIntent.putExtra("pid", currentDiscount.getPlatformid());
                            // Falls back to an empty platform name when the discount's platform id
                            // is not in platformMap.
                            if (platformMap.get(currentDiscount.getPlatformid()) != null) {
                                mIntent.putExtra("platformName", platformMap.get(currentDiscount.getPlatformid()).getName());
                            } else {
                                mIntent.putExtra("platformName", "");
                            }
                            mIntent.putExtra("gameIcon", gameIcon);
                            mIntent.putExtra("gameName", currentDiscount.getGamename());
                            mIntent.putExtra("firstDiscount", currentDiscount.getFrist_discount());
                            mIntent.putExtra("refillDiscount", currentDiscount.getRefill_discount());
                            mIntent.putExtra("chargeFrom", 6);
                            startActivity(mIntent);


                        } else {
                            Toasty.info(SearchActivity.this, "正在加载，请重试").show();
                            UpingPluginManager.getInstance(SearchActivity.this).loadPlugin("com.dalsalor.pay");
                        }
                    } else { // 没有登录
                        Intent intent = new Intent(SearchActivity.this, LoginActivity.class);
                        launchActivity(intent);
                    }
                }
            });


            discountPopupRcv.setAdapter(discountPopupAdapter);
            discountPopupRcv.setLayoutManager(new LinearLayoutManager(this));

            discountPopup = new PopupWindow(discountPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            discountPopup.setAnimationStyle(R.style.Animation);
            discountPopup.setTouchable(true);
            discountPopup.setOutsideTouchable(true);
            discountPopup.setBackgroundDrawable(new BitmapDrawable());
            discountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PackageUtils.setBackgroundAlpha(SearchActivity.this, 1f);
                }
            });
            // 设置背景颜色变暗
            PackageUtils.setBackgroundAlpha(this, 0.5f);
            discountPopup.showAtLocation(mRcvSearch, Gravity.BOTTOM, 0, 0);
        } else {
            showError("没有折扣信息");
        }

    }

    // 显示无下载的提示框
    private void showNoDownloadDialog() {
        // Centered dialog with the background dimmed to 0.5 until dismissal. The service button
        // uses the cached userService when present; otherwise it asks the presenter for it (which
        // arrives through setUserService) and shows a failure toast.
        View mPopupView = LayoutInflater.from(this).inflate(R.layout.popup_none_download, null);
        TextView cancelTv = mPopupView.findViewById(R.id.pop_download_cancel_tv);
        TextView serviceTv = mPopupView.findViewById(R.id.pop_download_service_tv);

        final PopupWindow mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置背景颜色变暗
        PackageUtils.setBackgroundAlpha(this, 0.5f);
        mPopupWindow.showAtLocation(mRcvSearch, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PackageUtils.setBackgroundAlpha(SearchActivity.this, 1f);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        serviceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if (userService != null) {

                    CustomerServiceLauncher.getInstance().launch(SearchActivity.this, userService);
                } else {
                    mPresenter.getUserService();
                    Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Event-bus handler on the main thread for the "to_download_activity" tag: it closes the
     * download popup and opens MyDownloadActivity.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "to_download_activity")
    public void onReceive(String action) {
        downloadPopup.dismiss();
        startActivity(new Intent(this, MyDownloadActivity.class));
    }

    /**
     * Prepends the word to the comma-joined preference string, e.g. "" then "foo" gives "foo,",
     * then "bar" gives "bar,foo,". The contains check works on the whole string, so "ab" is not
     * added while "abc" is stored. The label view is redrawn afterwards.
     */
    public void saveSearchWord(String name, boolean isEntering) {
        if (isEntering) {
            mEtSearch.setText(name);
        }
        String savedWords = SpUtils.getString(SearchActivity.this, "searchGames", "");

        if (!TextUtils.isEmpty(name) && !savedWords.contains(name)) {
            SpUtils.putString(SearchActivity.this, "searchGames", name + "," + savedWords);
        }
        // 更新搜索视图
        LogUtils.i(TAG, "str1==" + name + "," + savedWords);
        showSearchHistory();
    }

    /**
     * Splits the saved string on commas and shows the newest words as labels; an empty saved
     * string leaves the labels untouched.
     */
    public void showSearchHistory() {
        LogUtils.i(TAG, "showSearchWord=====");
        String savedWords = SpUtils.getString(SearchActivity.this, "searchGames", "");
        if (!StringUtil.isEmpty(savedWords)) {
            String[] savedWordArray = savedWords.split(",");
            searchHistory = new ArrayList<>();
            // Adds min(maxHistory, word count) entries, because each add raises the size to i + 1.
            // For example, "bar,foo," splits to two words (String.split drops the trailing empty
            // piece), and twelve saved words show the first nine.
            for (int i = 0; i < maxHistory; i++) {
                if (searchHistory.size() < savedWordArray.length) {
                    searchHistory.add(savedWordArray[i]);
                }
            }
            // 展示搜索记录
            mLabelsView.setLabels(searchHistory);
        }
        LogUtils.i(TAG, "str1==" + savedWords);
    }
}
