/*
 * Hosts the social screen: a four-tab ViewPager of child fragments tied to a TabLayout, header
 * buttons for publishing, the user's own list and search, and a one-time game-type preference
 * panel. initData first asks the presenter for game types, but only for a logged-in user whose
 * "gametype" preference is still true, then sets up the pager and click handlers. When the
 * presenter answers through showGameTypes with a non-empty list, showLikeView shows the panel from
 * a ViewStub, clears the flag, collects the checked category ids and hands them to saveGameTypes
 * on confirm. Publishing, opening the user's own list and opening a post's detail all require
 * login and otherwise open LoginActivity.
 */
package com.dalsalor.guardian.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.app.GuardianApplication;
import com.dalsalor.guardian.di.component.DaggerFriendsComponent;
import com.dalsalor.guardian.di.module.FriendsModule;
import com.dalsalor.guardian.mvp.contract.FriendsContract.FriendsView;
import com.dalsalor.guardian.mvp.model.entity.FriendsItem;
import com.dalsalor.guardian.mvp.model.entity.FriendsResult;
import com.dalsalor.guardian.mvp.model.entity.GameTypeResult;
import com.dalsalor.guardian.mvp.presenter.FriendsPresenter;
import com.dalsalor.guardian.mvp.ui.activity.FriendsDetailActivity;
import com.dalsalor.guardian.mvp.ui.activity.FriendsSearchActivity;
import com.dalsalor.guardian.mvp.ui.activity.LoginActivity;
import com.dalsalor.guardian.mvp.ui.activity.MyFriendsActivity;
import com.dalsalor.guardian.mvp.ui.adapter.FriendsPagerAdapter;
import com.dalsalor.guardian.mvp.ui.adapter.LikeTypeAdapter;
import com.dalsalor.guardian.mvp.ui.helper.ShareHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FriendsFragment extends BaseFragment<FriendsPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, View.OnTouchListener, FriendsView {


    /**
     * Pager adapter built in initViewPager from the four tab titles; it supplies the child
     * fragments for each page.
     */
    FriendsPagerAdapter pagerAdapter;

    @BindView(R.id.tab_my_friends)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_friend)
    ViewPager mViewPager;
    @BindView(R.id.tv_my_friends)
    TextView mMyFriendsTv;
    @BindView(R.id.tv_right_title)
    TextView btn_upload;
    @BindView(R.id.iv_search_title)
    ImageView mSearchView;
    @BindView(R.id.stub_view)
    ViewStub mViewStub;
    @BindView(R.id.rl_contain)
    RelativeLayout mRelativeLayout;

    private View likeView;
    TextView confirmLikeTv;
    TextView cancelLikeTv;
    RecyclerView likeTypeList;

    public static FriendsFragment newInstance(){
        return new FriendsFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Passing this fragment to FriendsModule is what lets the presenter call back into the
        // FriendsView methods; the inject call fills mPresenter, which requestGameTypes and the
        // like panel use, so it has to run before initData.
        DaggerFriendsComponent
                .builder().appComponent(appComponent)
                .friendsModule(new FriendsModule(this))
                .build()
                .inject(this);

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends_layout, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only starts the request; the panel appears later, if at all, when the presenter calls
        // showGameTypes.
        requestGameTypes();
        initViewPager();
        bindClickListeners();
    }

    private void bindClickListeners() {
        btn_upload.setOnClickListener(this);
        mMyFriendsTv.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
    }

    private void initViewPager() {
        /**
         * 需要一个列表titles 存放标题信息
         * 实例化viewpager适配器
         * 设置适配器
         * 设置TAB和viewpager关联
         */
        ArrayList<String> titles = new ArrayList<>();
        // The order of these titles fixes the position mapping in onPageSelected: 0 to clkAll, 1
        // to clkSocial, 2 to clkResearch, 3 to clkAsk.
        titles.add("全部");
        titles.add("圈子");
        titles.add("攻略");
        titles.add("提问");
        // The child fragment manager nests the page fragments inside this fragment rather than the
        // host activity.
        pagerAdapter = new FriendsPagerAdapter(getChildFragmentManager() ,titles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // setOnPageChangeListener keeps a single listener, so setting it again would replace this
        // one.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each tab selection sends one analytics event; a position outside 0 to 3 sends
                // nothing.
                if (position == 0){
                    ReportManager.sendAppEvent("social", "clkAll" , "" , "");
                }else if (position == 1){
                    ReportManager.sendAppEvent("social", "clkSocial" , "" , "");
                }else if (position == 2){
                    ReportManager.sendAppEvent("social", "clkResearch" , "" , "");
                }else if (position == 3){
                    ReportManager.sendAppEvent("social", "clkAsk" , "" , "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tabs are built from the pager's adapter, so this must come after setAdapter above.
        mTabLayout.setupWithViewPager(mViewPager);

        DetailCommentFragment.setIndicator(mTabLayout,5,5);
    }





    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Toasty.info(getActivity() , message).show();
    }

    @Override
    public void launchActivity(Intent intent) {
        // Goes through the host activity, so it needs the fragment to be attached.
        getActivity().startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Refresh and touch callbacks are declared but do nothing here; onTouch returns false, so
     * touches are never consumed.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Friend lists passed back by the presenter are not displayed by this fragment.
     */
    @Override
    public void showFriends(List<FriendsResult.DataBeanX.DataBean> list, boolean isRefresh) {
    }

    @Override
    public void showError(String message) {
    }


    /**
     * A ViewStub can be inflated only once and throws if inflated again, so this flag sends later
     * calls to the setVisibility branch instead.
     */
    boolean likeViewInflated = false;

    private void showLikeView(final List<GameTypeResult.Category> categories) {
        // Without the stub, the container or the root view nothing happens, and the "gametype"
        // flag stays as it was.
        if (mViewStub != null && (mRelativeLayout != null && getView() != null)){
            // The flag is cleared as soon as the panel is shown, so requestGameTypes will not
            // fetch again even if the user cancels.
            SpUtils.putBoolean(getActivity() , "gametype" , false);
            LogUtils.d("" , "showLikeView======");
            // A fresh set for each showing, captured by the listeners below; ids are kept as
            // strings and duplicates collapse.
            final Set<String> selectedTypes = new HashSet<>();
            if (!likeViewInflated){
                mViewStub.inflate();
                likeViewInflated = true;
            }else {
                // After inflation, setVisibility on the stub is forwarded to the inflated view, so
                // this shows the panel again.
                mViewStub.setVisibility(View.VISIBLE);
            }





            // Looked up from the root view because the inflated layout takes the stub's place in
            // the hierarchy.
            likeView = getView().findViewById(R.id.view_like_type);
            confirmLikeTv = likeView.findViewById(R.id.tv_like_true);
            cancelLikeTv = likeView.findViewById(R.id.tv_like_cancle);
            // 消费触摸事件，避免点击穿透到下层页面
            likeView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            likeTypeList = likeView.findViewById(R.id.grid_like_type);
            // A new adapter for each showing, so checks from an earlier showing are not carried
            // over, matching the new empty set.
            final LikeTypeAdapter likeTypeAdapter = new LikeTypeAdapter(getActivity(),R.layout.view_like_item,categories);
            // Three categories per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity() , 3);


            likeTypeList.setLayoutManager(gridLayoutManager);
            likeTypeList.setAdapter(likeTypeAdapter);
            likeTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item view is cast to a CheckBox and read after the click has toggled it,
                    // so for a category with id 7 the first tap adds "7" and a second tap removes
                    // it.
                    CheckBox checkBox = (CheckBox) view;
                    if (checkBox.isChecked()) {
                        selectedTypes.add(categories.get(position).getId() + "");
                    } else {
                        selectedTypes.remove(categories.get(position).getId() + "");
                    }
                }
            });
             confirmLikeTv.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Hides the panel and saves the chosen ids; confirming with nothing checked
                     // still calls saveGameTypes, with an empty set.
                     mViewStub.setVisibility(View.INVISIBLE);
                     mPresenter.saveGameTypes(selectedTypes);

                 }
             });
             cancelLikeTv.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Cancel saves nothing, and because the flag is already false the panel is
                     // not requested again.
                     mViewStub.setVisibility(View.INVISIBLE);
                 }
             });
        }

    }


    private void requestGameTypes(){
        // Both conditions must hold; a missing "gametype" entry reads as true, so a first-time
        // logged-in user gets the request.
        if (GuardianApplication.isUserLoggedIn()) {
            if (SpUtils.getBoolean(getActivity(), "gametype", true)) {
                mPresenter.getGameTypes();
            }
        }
    }

    @Override
    public void showGameTypes(List<GameTypeResult.Category> list) {
        // An empty list shows nothing and leaves the "gametype" flag untouched.
        if (list.size() > 0){
            showLikeView(list);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_right_title:
                ReportManager.sendAppEvent("social", "clkPublish" , "" , "");
                if (GuardianApplication.isUserLoggedIn()) {
                    // Logged-in users get the share popup anchored to the publish button; others
                    // are sent to login.
                    ShareHelper.getInstance().show(getActivity(), btn_upload);
                }else {
                    startActivity(new Intent(getActivity() , LoginActivity.class));

                }
                break;
            case R.id.tv_my_friends:
                ReportManager.sendAppEvent("social", " clkMySocial" , "" , "");
                if (!GuardianApplication.isUserLoggedIn()) {
                    launchActivity(new Intent(getActivity(), LoginActivity.class));

                    // Returning here has the same effect as break; the user's own list is only
                    // opened after login.
                    return;
                }


                launchActivity(new Intent(getActivity(), MyFriendsActivity.class));
                break;
            case R.id.iv_search_title:
                ReportManager.sendAppEvent("social", "clkSearch" , "" , "");
                // Search is open to everyone, with no login check.
                launchActivity(new Intent(getActivity(), FriendsSearchActivity.class));
                break;
        }

    }

    /**
     * Receives events posted with the "friends_to_detail" tag and runs on the main thread, since
     * it starts an activity.
     */
    @Subscriber(tag = "friends_to_detail" , mode = ThreadMode.MAIN)
    public void toDetail(FriendsItem friendsItem){
        if (GuardianApplication.isUserLoggedIn()) {
            Intent intent = new Intent(getActivity(), FriendsDetailActivity.class);
            intent.putExtra("arttype", friendsItem.getResultList().getArticle_type());
            // The post id and author id are turned into strings with "" + before being put in the
            // intent; the article type is passed as it is.
            intent.putExtra("forumid", "" + friendsItem.getResultList().getId());
            intent.putExtra("frienduid", "" + friendsItem.getResultList().getAppuserid());
            launchActivity(intent);
        }else {
            launchActivity(new Intent(getActivity() , LoginActivity.class));
        }
    }
}
