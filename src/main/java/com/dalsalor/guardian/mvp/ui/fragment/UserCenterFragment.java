/*
 * Runs the user-center screen: it shows the account summary (avatar, title, balance, grade, VIP
 * badge, unread-message dot) and turns taps on its entries into screen launches. Data comes from
 * the injected presenter, which refreshUserInfo asks for on every onResume. Results come back
 * through the UserCenterContract.View callbacks (showBalance, showGrade, showVipInfo, showAwards,
 * showServiceData, showMessagePoint), which update bound views or open award dialogs. Login
 * results also arrive from the event bus. Several entries open activities in a separately loaded
 * plugin package and only proceed once the plugin manager reports it loaded. The rechargeStatus
 * preference decides which recharge- and share-related parts are shown.
 */
package com.dalsalor.guardian.mvp.ui.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalsalor.common.db.entity.UserDataBean;
import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.plugin.UpingPluginManager;
import com.dalsalor.common.utils.Constant;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.di.component.DaggerUserCenterComponent;
import com.dalsalor.guardian.di.module.UserCenterModule;
import com.dalsalor.guardian.app.GuardianApplication;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.mvp.contract.UserCenterContract;
import com.dalsalor.guardian.mvp.presenter.UserCenterPresenter;
import com.dalsalor.guardian.mvp.model.entity.GetVipResult;
import com.dalsalor.guardian.mvp.model.entity.UserAwardResult;
import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;
import com.dalsalor.guardian.mvp.ui.dialog.ConfirmDialog;
import com.dalsalor.guardian.mvp.ui.dialog.CopyDialog;
import com.dalsalor.guardian.mvp.ui.helper.CustomerServiceLauncher;
import com.dalsalor.guardian.mvp.ui.activity.AccountActivity;
import com.dalsalor.guardian.mvp.ui.activity.LoginActivity;
import com.dalsalor.guardian.mvp.ui.activity.MessageCenterActivity;
import com.dalsalor.guardian.mvp.ui.activity.MyCommentActivity;
import com.dalsalor.guardian.mvp.ui.activity.MyDownloadActivity;
import com.dalsalor.guardian.mvp.ui.activity.MyFriendsActivity;
import com.dalsalor.guardian.mvp.ui.activity.MyGameAccountActivity;
import com.dalsalor.guardian.mvp.ui.activity.MyGiftActivity;
import com.dalsalor.guardian.mvp.ui.activity.MyGradeActivity;
import com.dalsalor.guardian.mvp.ui.activity.MyShareActivity;
import com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity;
import com.dalsalor.guardian.mvp.ui.activity.PtbPayActivity;
import com.dalsalor.guardian.mvp.ui.activity.RebateListActivity;
import com.dalsalor.guardian.mvp.ui.activity.SetPayPwdActivity;
import com.dalsalor.guardian.mvp.ui.activity.WebActivity;
import com.dalsalor.guardian.mvp.ui.activity.WithdrawalsActivity;
import com.dalsalor.guardian.mvp.ui.widget.IdentityImageView;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zhy.autolayout.AutoLinearLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Also acts as its own touch listener, so the fragment's root view consumes every touch that
 * reaches it.
 */
public class UserCenterFragment extends BaseFragment<UserCenterPresenter>
        implements UserCenterContract.View, View.OnTouchListener {

    @BindView(R.id.user_icon_img)
    IdentityImageView mUserIconImg;
    @BindView(R.id.user_username_tv)
    TextView mUserTvLoginTitle;
    @BindView(R.id.tv_grade_total)
    TextView mUserGradeScroeTv;
    @BindView(R.id.user_grade_tv)
    TextView mGradeTv;
    @BindView(R.id.user_recharge_lay)
    AutoLinearLayout mRechargelayout;
    @BindView(R.id.user_service_lay)
    AutoLinearLayout mServicelayout;
    @BindView(R.id.user_share_lay)
    AutoLinearLayout mShareLayout;
    @BindView(R.id.user_none_lay)
    AutoLinearLayout mNoneLayout;
    @BindView(R.id.user_friends_lay)
    AutoLinearLayout mFriendsLayout;
    @BindView(R.id.user_gift_lay)
    LinearLayout mGiftLayout;
    @BindView(R.id.user_question_lay)
    AutoLinearLayout mQuestionLayout;
    @BindView(R.id.user_comment_lay)
    LinearLayout mCommentLayout;
    @BindView(R.id.user_record_lay)
    AutoLinearLayout mRecordLayout;
    @BindView(R.id.user_download_lay)
    RelativeLayout mDownloadlay;
    @BindView(R.id.user_message_lay)
    RelativeLayout mMessagelayout;
    @BindView(R.id.withdrawals_balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.tv_app_yue)
    TextView mTextViewYue;
    @BindView(R.id.user_exchange_lay)
    LinearLayout mExchangeLayout;
    @BindView(R.id.user_account_lay)
    LinearLayout mUserAccountLay;
    @BindView(R.id.user_show_grade_lay)
    RelativeLayout mGradeExchange;

    /**
     * Unread-message dot; only showMessagePoint changes its visibility.
     */
    @BindView(R.id.message_point)
    View mMessagePoint;


    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView uses it to release the
     * bound views.
     */
    Unbinder unbinder;

    private boolean isLoaded = false;
    private String phone = "";
    private String qq = "";
    /**
     * Customer-service contact data from the last showServiceData call; null until then, and the
     * service entry checks it before launching.
     */
    private UserServiceResult.DataBean serviceData;
    /**
     * Read from preferences in initData and checked again in onResume; null or empty when the
     * preference is unset, which onResume treats the same as any value other than "1".
     */
    private String rechargeStatus;


    /**
     * Creates the fragment with no arguments bundle; all state is loaded later from preferences,
     * Constant and the presenter.
     */
    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module that wraps this view and injects mPresenter;
        // every presenter call below relies on this injection having run first.
        DaggerUserCenterComponent
                .builder()
                .appComponent(appComponent)
                .userCenterModule(new UserCenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);


        // Registers this fragment as the root's touch listener; because onTouch always returns
        // true, touches that fall through to the root stop here.
        view.setOnTouchListener(this);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Shows the global app-coin text only when it is non-empty; otherwise the layout's own
        // text stays.
        if(!TextUtils.isEmpty(Constant.APPCOIN)){
            mTextViewYue.setText(Constant.APPCOIN);
        }
        // The status string is also kept in the field, so onResume can use it to decide which
        // share entry to show.
        rechargeStatus = SpUtils.getString(getActivity(),"rechargeStatus");
        LogUtils.getInstance().d(TAG,"rechargeStatus=="+rechargeStatus);
        if(!TextUtils.isEmpty(rechargeStatus) && rechargeStatus!=null){
           // "1" shows the recharge entry, the grade text and the small badge on the avatar; "2"
           // and "3" hide all three; any other value leaves them as the layout defines them.
           switch (rechargeStatus ){
               case "1":
                   mRechargelayout.setVisibility(View.VISIBLE);
                   mGradeTv.setVisibility(View.VISIBLE);
                   mUserIconImg.getSmallCircleImageView().setVisibility(View.VISIBLE);
                   break;
               case "2":
               case "3":
                   mRechargelayout.setVisibility(View.GONE);
                   mGradeTv.setVisibility(View.GONE);
                   mUserIconImg.getSmallCircleImageView().setVisibility(View.GONE);
                   break;
           }
        }
    }


    /**
     * Called from onResume on each return to the screen, so the summary reflects the current login
     * state each time.
     */
    void refreshUserInfo() {
        // Service data is requested before the login check, so the service entry gets its data
        // whether or not a user is logged in; the id is passed as a string by concatenation.
        mPresenter.loadServiceData(AppHelper.getUserId()+"");
        // When logged out, the summary is reset to defaults (grade "0", login prompt, "¥0.00",
        // default avatar, VIP0 badge and border) and no other data is requested.
        if (!GuardianApplication.isUserLoggedIn()) {
            mUserGradeScroeTv.setText("0");
            mUserTvLoginTitle.setText("点击登录");
            mBalanceTv.setText("¥0.00");
            mUserIconImg.getBigCircleImageView().setImageResource(R.drawable.user_icon);

            mUserIconImg.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip0));
            mUserIconImg.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip0);
            return;
        }
        // For a logged-in user these four requests feed the View callbacks below; each callback
        // updates its own views, so the order in which results arrive does not matter.
        mPresenter.loadBalance();
        mPresenter.loadGrade();
        mPresenter.loadAwards();
        mPresenter.loadVipInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshUserInfo resets or reloads the summary here; the share gate below uses the
        // rechargeStatus value read in initData.
        refreshUserInfo();


        // The share entry appears only when all three hold: status "1", logged in, subChannelId 0.
        // Example: status "1", logged in, subChannelId 5 gives the share entry hidden and the
        // placeholder layout shown; status "2" hides it whatever the other two are.
        if("1".equals(rechargeStatus) && GuardianApplication.isUserLoggedIn()){
            if(Constant.subChannelId == 0){
                mShareLayout.setVisibility(View.VISIBLE);
                mNoneLayout.setVisibility(View.GONE);
            }else{
                mShareLayout.setVisibility(View.GONE);
                mNoneLayout.setVisibility(View.VISIBLE);
            }
        }else{
            mShareLayout.setVisibility(View.GONE);
            mNoneLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the unread dot is refreshed for logged-in users only; any
        // exception thrown while requesting it is caught and ignored.
        if (!hidden) {
            LogUtils.getInstance().d(TAG,"onHiddenChanged==");
            try {
                if (GuardianApplication.isUserLoggedIn()) {
                    mPresenter.loadMessagePoint();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The message is passed to Preconditions.checkNotNull and also shown as an info toast, using the
     * application context.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        Toasty.info(getActivity().getApplicationContext(), message).show();
    }

    /**
     * Every navigation in this fragment that goes through here passes the intent to
     * Preconditions.checkNotNull before starting it from the host activity.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        getActivity().startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView has produced the view, so fields are null during
        // initView; initData and the callbacks, which use bound views, depend on running after
        // this point.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields no longer refer to this view, which is why the event-bus
        // handler below checks its views for null before using them.
        unbinder.unbind();
    }

    @OnClick({R.id.user_icon_img, R.id.user_username_tv,
            R.id.user_grade_tv, R.id.user_message_lay, R.id.user_download_lay, R.id.withdrawals_btn,
            R.id.user_grade_lay, R.id.user_service_lay, R.id.user_recharge_lay,
            R.id.user_record_lay, R.id.user_comment_lay, R.id.user_friends_lay, R.id.user_gift_lay,
            R.id.user_question_lay, R.id.user_account_lay, R.id.user_withdrawals_tv,R.id.user_share_lay,R.id.user_exchange_lay,R.id.tv_go_integral,R.id.rl_desc})
    public void onViewClicked(View view) {

        // Almost every case first reports an analytics event and then either launches a screen or,
        // when no user is logged in, sends the user to LoginActivity instead.
        switch (view.getId()) {
// 头像和昵称
            case R.id.user_icon_img:
            case R.id.user_username_tv:
                ReportManager.sendAppEvent("acccenter", "clklogo", "", "");
                Intent accountIntent;
                // Logged-out users go to the login screen and return without opening the account
                // screen; the account screen opens only when logged in.
                if (!GuardianApplication.isUserLoggedIn()) {
                    accountIntent = new Intent(getActivity(), LoginActivity.class);
                    launchActivity(accountIntent);
                    return;
                }
                accountIntent = new Intent(getActivity(), AccountActivity.class);
                launchActivity(accountIntent);
                break;
//消息中心
            case R.id.user_message_lay:
                ReportManager.sendAppEvent("acccenter", "clkmassage", "", "");
                Intent messageIntent;
                if (!GuardianApplication.isUserLoggedIn()) {
                    messageIntent = new Intent(getActivity(), LoginActivity.class);
                    launchActivity(messageIntent);
                    return;
                }
                messageIntent = new Intent(getActivity(), MessageCenterActivity.class);
                launchActivity(messageIntent);
                break;

                //欢玩币记录
            case R.id.rl_desc:
                ReportManager.sendAppEvent("acccenter", "clkpointslist", "", "");
                Intent intent;
                if (!GuardianApplication.isUserLoggedIn()) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    launchActivity(intent);
                    return;
                }
                // The plugin activity is launched only once the manager reports its package
                // loaded; otherwise a warning toast is shown and a load is started, and the user
                // must tap again after it finishes.
                if (!UpingPluginManager.getInstance(AppHelper.getAppContext())
                        .isPluginLoad("com.dalsalor.integration")) {
                    Toasty.warning(getActivity(), "正在加载，请重试").show();
                    UpingPluginManager.getInstance(AppHelper.getAppContext())
                            .loadPlugin("com.dalsalor.integration");
                    return;
                }
                // Plugin screens are named by explicit package and class through a ComponentName
                // and started with the fragment's own startActivity, not through launchActivity.
                intent = new Intent();
                ComponentName componentName = new ComponentName(
                        "com.dalsalor.integration",
                        "com.dalsalor.integration.mvp.ui.activity.MyGradeRecordActivity");
                intent.setComponent(componentName);
                startActivity(intent);
                break;

                //欢玩币任务
            case R.id.tv_go_integral:
                ReportManager.sendAppEvent("acccenter", "clkpointstask", "", "");
                Intent integralIntent;
                if (!UpingPluginManager.getInstance(AppHelper.getAppContext())
                        .isPluginLoad("com.dalsalor.integration")) {
                    Toasty.warning(getActivity(), "正在加载，请重试").show();
                    UpingPluginManager.getInstance(AppHelper.getAppContext())
                            .loadPlugin("com.dalsalor.integration");
                    return;
                }
                integralIntent = new Intent();
                // This entry has no login check; it forwards the current subChannelId to the task
                // screen as an extra.
                integralIntent.putExtra("subChannelId", Constant.subChannelId);
                ComponentName integralName = new ComponentName(
                        "com.dalsalor.integration",
                        "com.dalsalor.integration.mvp.ui.activity.GradeTaskActivity");
                integralIntent.setComponent(integralName);
                startActivity(integralIntent);
                break;
// 我的下载
            case R.id.user_download_lay:
                ReportManager.sendAppEvent("acccenter", "clkdownload", "", "");
                Intent downloadIntent = new Intent(getActivity(), MyDownloadActivity.class);
                launchActivity(downloadIntent);
                break;
// 我的积分
            case R.id.user_grade_tv:
                // Reports by numeric event id through onEvent instead of the named sendAppEvent
                // form the other entries use.
                ReportManager.onEvent(getActivity(), 26);
                Intent gradleIntent;
                if (!GuardianApplication.isUserLoggedIn()) {
                    gradleIntent = new Intent(getActivity(), LoginActivity.class);
                    launchActivity(gradleIntent);
                    return;
                }
                gradleIntent = new Intent(getActivity(), MyGradeActivity.class);
                launchActivity(gradleIntent);
                break;
// 积分兑换
            case R.id.user_grade_lay:
                ReportManager.sendAppEvent("acccenter", "clkpointsshop", "", "");

                // The loaded check here uses the activity as context while the load call uses the
                // app context; the other plugin entries use the app context for both.
                if (!UpingPluginManager.getInstance(getActivity()).isPluginLoad("com.dalsalor.integration")) {
                    Toasty.warning(getActivity(), "正在加载，请重试").show();
                    UpingPluginManager.getInstance(AppHelper.getAppContext())
                            .loadPlugin("com.dalsalor.integration");
                    return;
                }
                Intent intent2 = new Intent();
                ComponentName componentName2 = new ComponentName(
                        "com.dalsalor.integration",
                        "com.dalsalor.integration.mvp.ui.activity.IntegralShopActivity");
                intent2.setComponent(componentName2);
                startActivity(intent2);
                break;
// 充值记录
            case R.id.user_recharge_lay:
                ReportManager.sendAppEvent("acccenter", "clkchrgrecoed", "", "");
                Intent rechargeIntent;
                if (GuardianApplication.isUserLoggedIn()) {
                    rechargeIntent = new Intent(getActivity(), OrderHistoryActivity.class);
                    launchActivity(rechargeIntent);
                } else {
                    rechargeIntent = new Intent(getActivity(), LoginActivity.class);
                    launchActivity(rechargeIntent);
                }
                break;
// 玩利福记录
            case R.id.user_record_lay:
                ReportManager.sendAppEvent("acccenter", "clkwlfrecord", "", "");
                Intent recordIntent;
                if (GuardianApplication.isUserLoggedIn()) {
                    recordIntent = new Intent(getActivity(), RebateListActivity.class);
                    launchActivity(recordIntent);
                } else {
                    recordIntent = new Intent(getActivity(), LoginActivity.class);
                    launchActivity(recordIntent);
                }
                break;
// 兑换记录
            case R.id.user_exchange_lay:
                ReportManager.sendAppEvent("acccenter", "clkexchgrecord", "", "");

                Intent intent1;
                if (!GuardianApplication.isUserLoggedIn()) {
                    intent1 = new Intent(getActivity(), LoginActivity.class);
                    launchActivity(intent1);
                    return;
                }
                if (!UpingPluginManager.getInstance(AppHelper.getAppContext())
                        .isPluginLoad("com.dalsalor.integration")) {
                    Toasty.warning(getActivity(), "正在加载，请重试").show();
                    UpingPluginManager.getInstance(AppHelper.getAppContext())
                            .loadPlugin("com.dalsalor.integration");
                    return;
                }
                intent1 = new Intent();
                ComponentName componentName1 = new ComponentName(
                        "com.dalsalor.integration",
                        "com.dalsalor.integration.mvp.ui.activity.ExchangeRecordActivity");
                intent1.setComponent(componentName1);
                startActivity(intent1);
                break;
// 我的欢玩币充值
            case R.id.withdrawals_btn:
                ReportManager.sendAppEvent("acccenter", "clkcharge", "", "");

                Intent moneyIntent;
                if (!GuardianApplication.isUserLoggedIn()) {
                    moneyIntent = new Intent(getActivity(), LoginActivity.class);
                    // The "operate" extra tells the login screen which destination this login came
                    // from; the account-money entry below passes "to_account_money" in the same
                    // way.
                    moneyIntent.putExtra("operate", "to_ptb");
                    launchActivity(moneyIntent);
                    return;
                }

                moneyIntent = new Intent(getActivity(), PtbPayActivity.class);
                launchActivity(moneyIntent);
                break;
// 我的账户
            case R.id.user_withdrawals_tv:
                Intent userMoneyAcc;
                ReportManager.sendAppEvent("acccenter", "clkcash", "", "");
                if (!GuardianApplication.isUserLoggedIn()) {
                    userMoneyAcc = new Intent(getActivity(), LoginActivity.class);
                    userMoneyAcc.putExtra("operate", "to_account_money");
                    launchActivity(userMoneyAcc);
                    return;
                }
                // If no current user object is available even though login reports true, nothing
                // is launched for this tap.
                UserDataBean userBean = GuardianApplication.getCurrentUser();
                if (userBean != null) {
                    // Withdrawal opens only when the pay-password flag equals "1"; any other
                    // value, including null, shows a prompt and opens the pay-password setup
                    // screen with "operate" set to "is_setpaypwd".
                    if (!"1".equals(userBean.getPaypwd())) {
                        Toasty.info(getActivity(), "请先设置安全密码").show();
                        userMoneyAcc = new Intent(getActivity(), SetPayPwdActivity.class);
                        userMoneyAcc.putExtra("operate", "is_setpaypwd");
                        launchActivity(userMoneyAcc);
                    } else {
                        userMoneyAcc = new Intent(getActivity(), WithdrawalsActivity.class);
                        launchActivity(userMoneyAcc);
                    }
                }
                break;
// 我的帐号
            case R.id.user_account_lay:
                ReportManager.sendAppEvent("acccenter", "clkmyacc", "", "");

                Intent loginIntent;
                if (GuardianApplication.isUserLoggedIn()) {
                    loginIntent = new Intent(getActivity(), MyGameAccountActivity.class);
                    launchActivity(loginIntent);
                } else {
                    loginIntent = new Intent(getActivity(), LoginActivity.class);
                    launchActivity(loginIntent);
                }
                break;
//我的礼包
            case R.id.user_gift_lay:
                ReportManager.sendAppEvent("acccenter", "clkmygift", "", "");

                Intent giftIntent;
                if (GuardianApplication.isUserLoggedIn()) {
                    giftIntent = new Intent(getActivity(), MyGiftActivity.class);
                    launchActivity(giftIntent);
                } else {
                    giftIntent = new Intent(getActivity(), LoginActivity.class);
                    launchActivity(giftIntent);
                }
                break;
// 我的云玩家
            case R.id.user_friends_lay:
                ReportManager.sendAppEvent("acccenter", "clkmycircle", "", "");
                Intent friendsIntent;
                if (GuardianApplication.isUserLoggedIn()) {
                    friendsIntent = new Intent(getActivity(), MyFriendsActivity.class);
                    launchActivity(friendsIntent);
                } else {
                    friendsIntent = new Intent(getActivity(), LoginActivity.class);
                    // This login launch starts the activity directly instead of going through
                    // launchActivity(Intent), unlike the other entries.
                    getActivity().startActivity(friendsIntent);
                }
                break;
// 我的评论
            case R.id.user_comment_lay:
                ReportManager.sendAppEvent("acccenter", "clkmycomments", "", "");
                if (!GuardianApplication.isUserLoggedIn()) {
                    Intent myCommentIntent = new Intent(getActivity(), LoginActivity.class);
                    launchActivity(myCommentIntent);
                    return;
                }
                Intent msgCommentIntent =
                        new Intent(getActivity(), MyCommentActivity.class);
                launchActivity(msgCommentIntent);

                break;
// 常见问题
            case R.id.user_question_lay:
                ReportManager.sendAppEvent("acccenter", "clkQA", "", "");
                Intent questionIntent = new Intent(getActivity(), WebActivity.class);
                questionIntent.putExtra("url", "http://app.example/Index/Index/commonproblem");
                launchActivity(questionIntent);
                break;
            case R.id.user_share_lay:
                ReportManager.sendAppEvent("acccenter", "clkbenifit", "", "");
                if (!GuardianApplication.isUserLoggedIn()) {
                    Intent shareLoginIntent = new Intent(getActivity(), LoginActivity.class);
                    launchActivity(shareLoginIntent);
                    return;
                }
                // A logged-in user with a non-zero subChannelId gets no screen from this tap;
                // onResume hides this entry in that case anyway.
                if(Constant.subChannelId == 0){
                    Intent shareIntent = new Intent(getActivity(), MyShareActivity.class);
                    launchActivity(shareIntent);
                }
                break;
// 专属客服
            case R.id.user_service_lay:
                ReportManager.sendAppEvent("acccenter", "clkcntus", "", "");
                // Without cached service data, the tap requests it again and shows a failure
                // toast; a later tap succeeds once showServiceData has stored the result.
                if (serviceData != null) {
                    CustomerServiceLauncher.getInstance().launch(getActivity(), serviceData);
                } else {
                    mPresenter.loadServiceData(AppHelper.getUserId() + "");
                    Toast.makeText(getContext().getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }

                break;

        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks every touch on the root view as consumed, so it is not passed on to
        // views behind this fragment.
        return true;
    }

    @Override
    public void showServiceData(UserServiceResult.DataBean serviceData) {
        // Caches the data for the service entry's click; phone and qq are taken from it by calling
        // toString on the returned values.
        this.serviceData = serviceData;
        phone = serviceData.getPhone().toString();
        qq = serviceData.getQq().toString();
    }

    @Override
    public void showBalance(String balance) {
        // The passed balance is shown only when there is no current user; otherwise it is
        // overwritten below with "¥" plus the current user's stored balance.
        mBalanceTv.setText(balance + "");
        UserDataBean successBean = GuardianApplication.getCurrentUser();
        if (successBean != null) {
            // The title falls back to the user's phone when the nickname is empty.
            if (TextUtils.isEmpty(successBean.getNickname())) {
                mUserTvLoginTitle.setText(successBean.getPhone());
            } else {
                mUserTvLoginTitle.setText(successBean.getNickname());
            }
            mBalanceTv.setText("¥" + successBean.getBalance());
            // The avatar is loaded only for a non-empty icon URL; the default user_icon serves as
            // both placeholder and error image, so a failed load leaves the default avatar in
            // place.
            if (!TextUtils.isEmpty(successBean.getIcon())) {
                ((App) getActivity()
                        .getApplicationContext()).getAppComponent().imageLoader()
                        .loadImage(getActivity(),
                                GlideImageConfig.builder()
                                        .url(successBean.getIcon())
                                        .placeholder(R.drawable.user_icon)
                                        .errorPic(R.drawable.user_icon)
                                        .cacheStrategy(3)
                                        .imageView(mUserIconImg.getBigCircleImageView())
                                        .build());
            }

            // An empty VIP name is treated as "VIP0", so a user without a level still gets the
            // VIP0 badge and border.
            String vipName = TextUtils.isEmpty(successBean.getVip_name())?"VIP0":successBean.getVip_name();
            setVipIcon(vipName);
        }
    }

    @Override
    public void showError(String message) {
        Toasty.error(getActivity().getApplicationContext(), message).show();
    }

    @Override
    public void showMessagePoint(boolean flag) {
        if (flag) {
            mMessagePoint.setVisibility(View.VISIBLE);
        } else {
            mMessagePoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVipInfo(GetVipResult.DataBean vipInfo) {
        // A null result leaves the current badge unchanged; an empty name maps to "VIP0" as in
        // showBalance.
        if(vipInfo!=null){
            String vipName = TextUtils.isEmpty(vipInfo.getVip_name())?"VIP0":vipInfo.getVip_name();
            setVipIcon(vipName);
        }
    }

    /**
     * Event-bus handler for the "login_result_data" tag, delivered on the main thread; it is
     * private and reached only through that bus subscription.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "login_result_data")
    private void getLoginResult(UserDataBean loginBean) {
        LogUtils.getInstance().d("Phone:", loginBean.getPhone());
        // The title is set from the phone number, not a nickname field; an empty phone gives an
        // empty title.
        String nickname = TextUtils.isEmpty(loginBean.getPhone()) ? "" : loginBean.getPhone();

        // The event can arrive after onDestroyView has unbound the views, so the update is skipped
        // when either view is gone.
        if (mUserTvLoginTitle == null || mBalanceTv == null) {
            return;
        }
        mUserTvLoginTitle.setText(nickname);
        mBalanceTv.setText("¥" + loginBean.getBalance());
    }
    /**
     * Maps "VIP0" to "VIP6" to the matching badge drawable and avatar border color, e.g. "VIP3"
     * gives ic_user_vip3 with user_icon_bg_vip3; any other name leaves the badge and border as
     * they were.
     */
    private void setVipIcon(String vipName){
        switch (vipName) {
            case "VIP0":
                mUserIconImg.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip0);
                mUserIconImg.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip0));
                break;
            case "VIP1":
                mUserIconImg.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip1);
                mUserIconImg.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip1));
                break;
            case "VIP2":
                mUserIconImg.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip2);
                mUserIconImg.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip2));
                break;
            case "VIP3":
                mUserIconImg.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip3);
                mUserIconImg.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip3));
                break;
            case "VIP4":
                mUserIconImg.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip4);
                mUserIconImg.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip4));
                break;
            case "VIP5":
                mUserIconImg.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip5);
                mUserIconImg.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip5));
                break;
            case "VIP6":
                mUserIconImg.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip6);
                mUserIconImg.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip6));
                break;
        }
    }
    @Override
    public void showAwards(List<UserAwardResult.DataBean> list) {
        // Opens one dialog per award entry, so a list of three awards shows three dialogs at once;
        // a null or empty list shows none.
        if(list!=null && list.size()>0){
            for(final UserAwardResult.DataBean bean:list){

                // Type 9 opens the copy dialog; every other type opens the confirm dialog, which
                // also receives the entry's share message.
                switch (bean.getType()){
                    case 9:
                        showCopyDialog(bean.getMoney(), bean.getClues());
                        break;
                        default:
                            showConfirmDialog(bean.getMoney(), bean.getClues(),bean.getShare_message());
                }
            }
        }
    }

    @Override
    public void showGrade(String grade) {
        // Ignores a null grade and also skips the update when the grade view is already unbound.
        if(grade!=null && mUserGradeScroeTv !=null){
            mUserGradeScroeTv.setText(grade);
        }
    }

    /**
     * Shows an award dialog whose confirm action sends an order built from the code parameter
     * only, with an empty parameter list and empty or "0" values for the rest.
     */
    private void showConfirmDialog(String msg,String name, final String code ) {


        final ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.style.dialog_custom, msg, name, code, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    ArrayList<String> param = new ArrayList<>();
                    // Only a confirm sends the order; cancelling does nothing beyond what the
                    // dialog itself does.
                    mPresenter.sendOrder("", "", code, param, "0", "");
                }

            }
        });
        // The key listener is attached after show(); it governs key events from then on.
        dialog.show();


        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // A first back-key event (repeat count 0) dismisses the dialog and returns false,
                // so the dialog's default handling still runs; every other key event, including
                // held-down back repeats, returns true and is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    return false;
                } else {
                    return true;
                }
            }
        });
    }
    /**
     * msg is the award's getMoney() value passed by showAwards; on confirm this text is what goes
     * to the clipboard.
     */
    private void showCopyDialog(final String msg,String name) {

        final CopyDialog dialog = new CopyDialog(getActivity(), R.style.dialog_custom, msg, name, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Both branches place msg on the system clipboard as plain text, one through
                    // the android.text clipboard API and one through a ClipData object.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager clipboard = (ClipboardManager)getActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(msg);
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)getActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText(null, msg);
                        clipboard.setPrimaryClip(clip);
                    }
                    // The confirmation toast uses the application context, so it is not tied to
                    // the dialog or the activity window.
                    Toast.makeText(getActivity().getApplicationContext(),"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.show();


        // Same back-key rule as in showConfirmDialog: a first back press dismisses and is passed
        // on, and all other key events are consumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    return false;
                } else {
                    return true;
                }
            }
        });
    }
}
