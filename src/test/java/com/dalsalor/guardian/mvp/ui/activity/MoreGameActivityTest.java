/*
 * Tests MoreGameActivity, a paged game list opened with key, title and style extras, against an
 * ApiServer primed with the platform list and page 1 of games (Alpha and Beta). Style 1 puts an
 * advert header above the list and style 2 does not. Later pages load as the list scrolls, until
 * an empty or failed page. Row buttons lead to download popups, account popups and toasts, or, for
 * recharge, to the login screen, the rebate screen, a discount popup and the pay plugin's screen.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalor.common.ApiServer;
import com.dalsalor.common.TestEnv;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dalsalor.common.TestEnv.row;
import static com.dalsalor.common.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreGameActivityTest {
    private static final String GAMES = "/index/index/moreGameList";
    private final ApiServer server = new ApiServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.reset();
        // The platform list maps id 12 to the name P12, and the popups and the pay screen use that
        // name.
        server.startForApp()
                .answer("/Index/appTools/getPlatformAllInfo", "{\"code\":0,\"data\":[{\"id\":\"12\",\"name\":\"P12\"}]}")
                .answer(GAMES, "page=1", "{\"code\":0,\"data\":{\"advertise\":{\"img\":\"\"},\"data\":["
                        + "{\"classifygameid\":\"1\",\"gamename\":\"Alpha\",\"ispay\":0,\"show_bt\":\"1\"},"
                        + "{\"classifygameid\":\"2\",\"gamename\":\"Beta\",\"ispay\":1}]}}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private MoreGameActivity launch(int style) {
        // Style 1 or 2 decides whether the list gets the advert header.
        Intent intent = new Intent(app, MoreGameActivity.class)
                .putExtra("key", "hot").putExtra("name", "热门").putExtra("style", style);
        return Robolectric.buildActivity(MoreGameActivity.class, intent).setup().get();
    }

    private static RecyclerView list(MoreGameActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.rcv_message);
    }

    private static PopupWindow latestPopup(Application app) {
        // The popup's content is measured at exactly 1000 pixels wide with free height and laid
        // out at that size, so its list has child rows that row() can find.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        content.layout(0, 0, 1000, content.getMeasuredHeight());
        return popup;
    }

    @Test
    public void style1ListsTheGamesUnderTheAdvertAndPagesUntilAnEmptyPage() {
        server.answer(GAMES, "page=2", "{\"code\":0,\"data\":{\"data\":[{\"classifygameid\":\"3\",\"gamename\":\"Gamma\",\"ispay\":1}]}}")
                .answer(GAMES, "page=3", "{\"code\":0,\"data\":{\"data\":[]}}");
        MoreGameActivity activity = launch(1);
        // 5 items means page 2's Gamma has joined Alpha and Beta: one header, three games and one
        // row beyond them.
        TestEnv.waitFor(() -> list(activity).getAdapter().getItemCount() == 5);
        list(activity).scrollToPosition(4);
        // Scrolling to the end asks for page 3, whose empty list ends paging at three requests.
        TestEnv.waitFor(() -> server.count(GAMES) == 3);

        assertEquals("热门", text(activity.getWindow().getDecorView(), R.id.top_title_tv));
        BaseQuickAdapter adapter = (BaseQuickAdapter) list(activity).getAdapter();
        assertEquals(1, adapter.getHeaderLayoutCount());
        assertEquals(3, adapter.getData().size());
        assertNotNull(row(list(activity), R.id.tv_game_name, "Gamma"));
        // Alpha, with ispay 0 and show_bt 1, labels its recharge button 返利.
        assertEquals("返利", text(row(list(activity), R.id.tv_game_name, "Alpha"), R.id.rcv_essence_recharge));
    }

    @Test
    public void style2HasNoHeaderAndAFailedPageStopsLoadMore() {
        // A null answer for page 2 makes that request fail, which shows a network toast and stops
        // further pages.
        server.answer(GAMES, "page=2", null);
        MoreGameActivity activity = launch(2);
        TestEnv.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));

        BaseQuickAdapter adapter = (BaseQuickAdapter) list(activity).getAdapter();
        assertEquals(0, adapter.getHeaderLayoutCount());
        assertEquals(2, adapter.getData().size());
        // With no header and no extra row, the item count equals the two games from page 1.
        assertEquals(2, adapter.getItemCount());
        assertNotNull(row(list(activity), R.id.tv_game_name, "Beta").findViewById(R.id.tv_top_game_download));
        // Two requests in all: page 1 and the failed page 2, with no retry.
        assertEquals(2, server.count(GAMES));
    }

    @Test
    public void downloadPopupRowsAndTheirNoDownloadAndAccountPopups() {
        // Beta's id 2 is answered with an empty list, and every other game gets one platform row
        // for Alpha on P12.
        server.answer("/index/index/getgamedownloadinfox", "gameid=2&", "{\"code\":0,\"data\":[]}")
                .answer("/index/index/getgamedownloadinfox", "{\"code\":0,\"data\":[{\"pfgameid\":\"100\",\"gaid\":\"5\","
                + "\"pfgamename\":\"Alpha\",\"platformid\":\"12\",\"platformname\":\"P12\",\"status\":2,\"ga_status\":1}]}")
                .answer("/index/user/getGameAccount", "{\"code\":0,\"data\":{\"account\":\"acc1\",\"password\":\"pw1\",\"remark\":\"\"}}");
        MoreGameActivity activity = launch(1);
        TestEnv.waitFor(() -> list(activity).getChildCount() > 2);
        row(list(activity), R.id.tv_game_name, "Alpha").findViewById(R.id.rcv_essence_download).performClick();
        TestEnv.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);

        RecyclerView rows = (RecyclerView) latestPopup(app).getContentView().findViewById(R.id.rcv_popup);
        // The row label joins the platform name and the game name with a dash: P12-Alpha.
        View platformRow = row(rows, R.id.tv_download_name, "P12-Alpha");
        platformRow.findViewById(R.id.btn_item_download).performClick();
        // This row's download button opens a further popup holding pop_download_service_tv.
        assertNotNull(latestPopup(app).getContentView().findViewById(R.id.pop_download_service_tv));

        platformRow.findViewById(R.id.btn_item_account).performClick();
        TestEnv.waitFor(() -> latestPopup(app).getContentView().findViewById(R.id.tv_account) != null);
        View account = latestPopup(app).getContentView();
        assertEquals("账号 ：acc1", text(account, R.id.tv_account));
        assertEquals("密码 ：pw1", text(account, R.id.tv_password));
        // The empty remark hides tv_remark.
        assertEquals(View.GONE, account.findViewById(R.id.tv_remark).getVisibility());
        // The account request's second form field is gaid=5, taken from the platform row.
        assertEquals("gaid=5", server.bodies.get(server.bodies.size() - 1).split("&")[1]);

        row(list(activity), R.id.tv_game_name, "Beta").findViewById(R.id.rcv_essence_download).performClick();
        // Beta's empty platform list turns into a toast instead of a popup.
        TestEnv.waitFor(() -> "暂无下载，请联系客服".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rechargeOpensRebateOrLoginOrTheDiscountPopupAndThePayPlugin() {
        SpUtils.putString(app, "rechargeStatus", "1");
        // Beta's discounts: platform 12 with a first-charge discount of 0.5 and a refill discount
        // of 0.8, and platform 99 with a first-charge discount of 0.6 only.
        server.answer("/index/index/checkgamediscountx", "{\"code\":0,\"data\":[{\"gameid\":\"2\",\"platformid\":\"12\","
                + "\"gamename\":\"Beta\",\"frist_discount\":\"0.5\",\"refill_discount\":\"0.8\"},"
                + "{\"gameid\":\"2\",\"platformid\":\"99\",\"gamename\":\"Beta\",\"frist_discount\":\"0.6\"}]}");
        MoreGameActivity activity = launch(1);
        TestEnv.waitFor(() -> list(activity).getChildCount() > 2);

        // With no stored user, recharge on Alpha goes to LoginActivity; once user 7 is stored, the
        // same tap opens CommitRebateActivity with the game's name.
        row(list(activity), R.id.tv_game_name, "Alpha").findViewById(R.id.rcv_essence_recharge).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SpUtils.putString(app, "user", "{\"id\":\"7\"}");
        row(list(activity), R.id.tv_game_name, "Alpha").findViewById(R.id.rcv_essence_recharge).performClick();
        Intent rebate = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommitRebateActivity.class.getName(), rebate.getComponent().getClassName());
        assertEquals("Alpha", rebate.getStringExtra("gameName"));

        row(list(activity), R.id.tv_game_name, "Beta").findViewById(R.id.rcv_essence_recharge).performClick();
        TestEnv.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        // Discounts are shown in tenths: 0.5 becomes 首充5折 and 0.8 becomes 续充8折.
        View discount = row((RecyclerView) latestPopup(app).getContentView().findViewById(R.id.rcv_popup), R.id.tv_first, "首充5折");
        assertEquals("续充8折", text(discount, R.id.tv_second));
        discount.findViewById(R.id.btn_discount_pay).performClick();
        // Before the pay package is installed, the pay button only shows a retry toast.
        assertEquals("正在加载，请重试", ShadowToast.getTextOfLatestToast());

        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.dalsalor.pay";
        shadowOf(app.getPackageManager()).installPackage(plugin);
        // After the install the button is pressed twice; the next started activity must be the
        // plugin's check screen carrying platform name P12.
        discount.findViewById(R.id.btn_discount_pay).performClick();
        discount.findViewById(R.id.btn_discount_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalsalor.pay.check.CheckGameActivity", pay.getComponent().getClassName());
        assertEquals("P12", pay.getStringExtra("platformName"));
        // A platform the list does not hold opens the pay screen with no platform name.
        row((RecyclerView) latestPopup(app).getContentView().findViewById(R.id.rcv_popup), R.id.tv_first, "首充6折")
                .findViewById(R.id.btn_discount_pay).performClick();
        assertEquals("", shadowOf(activity).getNextStartedActivity().getStringExtra("platformName"));
    }
}
