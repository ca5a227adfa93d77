/*
 * Drives LoginActivity against a MockWebServer; login() types a phone number and password and
 * presses the login button, and each test queues the server's answer first. On success the app
 * stores the user, posts it on EventBus under login_result_data and opens a screen chosen by the
 * operate extra. For withdrawal, the pay password state decides which screen that is, while a
 * failure only shows the server's message. The last test checks GameInfoActivity's title and back
 * button.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsalor.common.TestEnv;
import com.dalsalor.common.db.entity.UserDataBean;
import com.dalsalor.common.okhttp.ServerRedirectInterceptor;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.guardian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;
    /**
     * Filled by onLogin; only the first test registers with EventBus, so it stays null in the
     * others.
     */
    private UserDataBean announced;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.reset();
        server.start();
        System.setProperty(ServerRedirectInterceptor.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerRedirectInterceptor.PROPERTY);
        server.shutdown();
    }

    @Subscriber(tag = "login_result_data")
    private void onLogin(UserDataBean user) {
        announced = user;
    }

    /**
     * The operate extra picks the screen opened after a successful login.
     */
    private LoginActivity login(String operate) {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("operate", operate);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_login_password)).setText("secret");
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void successStoresTheUserAnnouncesItAndOpensTheOperateScreen() throws Exception {
        // Registering before the click is needed, or the login_result_data post would have no
        // receiver here.
        EventBus.getDefault().register(this);
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"id\":\"7\",\"phone\":\"13800000000\",\"token\":\"tk\"}}"));
        final LoginActivity activity = login("to_ptb");

        // The activity finishing marks the end of a successful login, so the later checks can run.
        TestEnv.waitFor(() -> activity.isFinishing());
        // The credentials go out as a form body, phone first, then password.
        assertEquals("phone=13800000000&password=secret", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        // The stored user makes AppParamsUtils report logged in, with the answer's token tk.
        assertTrue(AppParamsUtils.isLogin());
        assertEquals("tk", AppParamsUtils.getToken());
        assertEquals("7", announced.getId());
        // to_ptb leads to PtbPayActivity.
        assertEquals(PtbPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginThroughWithdrawalAsksForAPayPasswordFirst() {
        // With paypwd 0, a withdrawal login goes to SetPayPwdActivity with operate is_setpaypwd;
        // with paypwd 1 in the second answer, it goes straight to WithdrawalsActivity.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"id\":\"7\",\"paypwd\":\"0\"}}"));
        final LoginActivity withoutPassword = login("to_account_money");
        TestEnv.waitFor(() -> withoutPassword.isFinishing());
        Intent next = shadowOf(withoutPassword).getNextStartedActivity();
        assertEquals(SetPayPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("is_setpaypwd", next.getStringExtra("operate"));

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"id\":\"7\",\"paypwd\":\"1\"}}"));
        final LoginActivity withPassword = login("to_account_money");
        TestEnv.waitFor(() -> withPassword.isFinishing());
        assertEquals(WithdrawalsActivity.class.getName(), shadowOf(withPassword).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failureShowsTheServerMessageAndStoresNothing() {
        // The msg of a non-zero code is shown as a toast.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"密码错误\"}"));
        final LoginActivity activity = login("to_account_money");

        TestEnv.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppParamsUtils.isLogin());
        // The activity stays open and starts nothing, so the user can try again.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openedScreenShowsTheGameNameFromItsExtras() {
        // GameInfoActivity takes its title from the gameName extra.
        Intent intent = new Intent(app, GameInfoActivity.class).putExtra("gameName", "Demo Game");
        GameInfoActivity activity = Robolectric.buildActivity(GameInfoActivity.class, intent).setup().get();
        assertEquals("Demo Game", ((TextView) activity.findViewById(R.id.top_title_tv)).getText().toString());
        // The top back button finishes the screen.
        activity.findViewById(R.id.top_back_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
