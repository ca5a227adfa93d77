/*
 * Tests the user-center fragment under Robolectric against a local fake API server, checking the
 * texts shown, the VIP badge and the activity that each entry starts. Each test gets a fresh app
 * from TestEnv.reset and a server that answers balance, score, VIP, award and message-point
 * requests. getAppInfo is not answered in setUp, so the service test can check the fragment both
 * before and after that data arrives. Whether the user is logged in, and their pay-password flag,
 * come from the user JSON saved in SpUtils.
 */
package com.dalsalor.guardian.mvp.ui.fragment;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dalsalor.common.ApiServer;
import com.dalsalor.common.TestEnv;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.ui.activity.LoginActivity;
import com.dalsalor.guardian.mvp.ui.activity.MyDownloadActivity;
import com.dalsalor.guardian.mvp.ui.activity.SetPayPwdActivity;
import com.dalsalor.guardian.mvp.ui.activity.WithdrawalsActivity;
import com.dalsalor.guardian.mvp.ui.widget.IdentityImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dalsalor.common.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    /**
     * The service test counts requests to this path. The count shows how often the fragment has
     * asked for the contact data.
     */
    private static final String SERVICE = "/index/index/getAppInfo";
    private final ApiServer server = new ApiServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.reset();
        server.startForApp().answer("/index/user/getAppBalance", "{\"code\":0,\"data\":\"88.50\"}")
                .answer("/index/integralmall/getAppuserScore", "{\"code\":0,\"data\":\"320\"}")
                .answer("/index/user/getUserVip", "{\"code\":0,\"data\":{\"vip_name\":\"VIP3\"}}")
                .answer("/index/user/getUserAward", "{\"code\":0,\"data\":[]}")
                .answer("/index/user/getMessagePoint", "{\"code\":0,\"data\":\"1\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Reads the resource id that the small circle on the user icon was drawn from, so a test can
     * compare it with R.drawable.ic_user_vipN.
     */
    private static int badge(UserCenterFragment fragment) {
        IdentityImageView icon = (IdentityImageView) fragment.getView().findViewById(R.id.user_icon_img);
        return shadowOf(icon.getSmallCircleImageView().getDrawable()).getCreatedFromResId();
    }

    /** Clicks on a later frame than the last click, as ButterKnife lets one click through a frame. */
    private static Intent click(UserCenterFragment fragment, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(id).performClick();
        // Robolectric removes the intent it returns, so each call sees only what its own click
        // started. The result is null when the click started nothing.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    private static String opened(UserCenterFragment fragment, int id) {
        // Only for clicks expected to start an activity; a null intent would throw here.
        return click(fragment, id).getComponent().getClassName();
    }

    @Test
    public void aGuestSeesTheDefaultsAndIsSentToLogin() {
        UserCenterFragment fragment = TestEnv.host(UserCenterFragment.newInstance());
        assertEquals("点击登录", text(fragment.getView(), R.id.user_username_tv));
        assertEquals("¥0.00", text(fragment.getView(), R.id.withdrawals_balance_tv));
        assertEquals(R.drawable.ic_user_vip0, badge(fragment));

        // With no saved user, every one of these seven entries leads to the login screen.
        for (int id : new int[]{R.id.user_icon_img, R.id.user_message_lay, R.id.user_recharge_lay, R.id.user_gift_lay,
                R.id.user_comment_lay, R.id.user_account_lay, R.id.rl_desc}) {
            assertEquals(LoginActivity.class.getName(), opened(fragment, id));
        }
        // Both withdrawal entries start an activity whose "operate" extra tells the two apart;
        // only the extra is checked.
        assertEquals("to_ptb", click(fragment, R.id.withdrawals_btn).getStringExtra("operate"));
        assertEquals("to_account_money", click(fragment, R.id.user_withdrawals_tv).getStringExtra("operate"));
        assertEquals(MyDownloadActivity.class.getName(), opened(fragment, R.id.user_download_lay));
    }

    @Test
    public void aUserSeesTheServersDataAndNeedsAPayPasswordToWithdraw() {
        // Saved before hosting so the fragment finds a logged-in user whose pay password is not
        // set ("0").
        SpUtils.putString(app, "user", "{\"id\":\"7\",\"phone\":\"138\",\"paypwd\":\"0\"}");
        UserCenterFragment fragment = TestEnv.host(UserCenterFragment.newInstance());
        // The server's answers come back asynchronously, so the test waits until the balance,
        // score and VIP3 badge all show.
        TestEnv.waitFor(() -> "¥88.50".equals(text(fragment.getView(), R.id.withdrawals_balance_tv))
                && "320".equals(text(fragment.getView(), R.id.tv_grade_total)) && badge(fragment) == R.drawable.ic_user_vip3);
        assertEquals("138", text(fragment.getView(), R.id.user_username_tv));

        // Hiding and showing the fragment makes it ask again, and the message point then appears
        // because getMessagePoint answers "1".
        fragment.getFragmentManager().beginTransaction().hide(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().show(fragment).commitNow();
        TestEnv.waitFor(() -> fragment.getView().findViewById(R.id.message_point).getVisibility() == View.VISIBLE);

        assertEquals(SetPayPwdActivity.class.getName(), opened(fragment, R.id.user_withdrawals_tv));
        // Changing the saved user without re-hosting the fragment opens WithdrawalsActivity, so
        // the pay-password flag is read at click time.
        SpUtils.putString(app, "user", "{\"id\":\"7\",\"phone\":\"138\",\"paypwd\":\"1\"}");
        assertEquals(WithdrawalsActivity.class.getName(), opened(fragment, R.id.user_withdrawals_tv));
    }

    @Test
    public void theServiceEntryOpensTheContactOnceItsDataHasCome() throws InterruptedException {
        UserCenterFragment fragment = TestEnv.host(UserCenterFragment.newInstance());
        TestEnv.waitFor(() -> server.count(SERVICE) == 1);
        // While the contact data is missing, the click starts nothing, shows a failure toast and
        // sends a second request.
        assertNull(click(fragment, R.id.user_service_lay));
        assertTrue(ShadowToast.showedToast("获取数据失败"));
        TestEnv.waitFor(() -> server.count(SERVICE) == 2);

        server.answer(SERVICE, "{\"code\":0,\"data\":{\"phone\":\"400\",\"qq\":\"12345\"}}");
        // With an answer now set, resuming sends the third request.
        fragment.onResume();
        TestEnv.waitFor(() -> server.count(SERVICE) == 3);
        // The count rises when the request arrives, which may be before the fragment has handled
        // the reply; the pause gives it that time.
        Thread.sleep(300);
        Intent contact = click(fragment, R.id.user_service_lay);
        // The qq value from the reply, 12345, becomes the uin of the chat link.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", contact.getData().toString());
    }

    @Test
    public void integralEntriesLoadThePluginThenOpenItsScreens() {
        UserCenterFragment fragment = TestEnv.host(UserCenterFragment.newInstance());
        // Before the plugin package is installed, the integral entry starts nothing and asks the
        // user to retry.
        assertNull(click(fragment, R.id.tv_go_integral));
        assertTrue(ShadowToast.showedToast("正在加载，请重试"));

        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.dalsalor.integration";
        shadowOf(app.getPackageManager()).installPackage(plugin);
        // With the package installed, the first click still starts nothing; the clicks after it
        // open the plugin's screens.
        assertNull(click(fragment, R.id.user_grade_lay));
        assertEquals("com.dalsalor.integration.mvp.ui.activity.IntegralShopActivity", opened(fragment, R.id.user_grade_lay));
        assertEquals("com.dalsalor.integration.mvp.ui.activity.GradeTaskActivity", opened(fragment, R.id.tv_go_integral));
    }
}
