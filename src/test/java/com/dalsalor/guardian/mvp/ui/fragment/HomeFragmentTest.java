/*
 * Hosts the home fragment against canned header and section answers and checks what banners,
 * promotion images, section links and award dialogs open or send. Each test registers its own
 * header answer before launch, which waits until both the header and the first section are laid
 * out. clicked performs a click and returns the next started activity's intent, so each click must
 * be read before the next one. Recycling and refresh are checked by calling the fragment's display
 * methods directly.
 */
package com.dalsalor.guardian.mvp.ui.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.common.ApiServer;
import com.dalsalor.common.TestEnv;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.HomeDataResult;
import com.dalsalor.guardian.mvp.model.entity.HomeEntity;
import com.dalsalor.guardian.mvp.ui.activity.ClassifyActivity;
import com.dalsalor.guardian.mvp.ui.activity.GameInfoActivity;
import com.dalsalor.guardian.mvp.ui.activity.HotCommentsActivity;
import com.dalsalor.guardian.mvp.ui.activity.MoreGameActivity;
import com.dalsalor.guardian.mvp.ui.activity.WebActivity;
import com.dalsalor.guardian.mvp.ui.adapter.HomeAdapter;
import com.dalsalor.guardian.mvp.ui.dialog.ConfirmDialog;
import com.dalsalor.guardian.mvp.ui.dialog.CopyDialog;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.dalsalor.common.TestEnv.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String HEADER = "/index/index/homeHeader";
    private static final String DATA = "/index/index/homePlateList";
    /**
     * The first banner has a URL and classifygameid 0; the second has a game name and
     * classifygameid 7.
     */
    private static final String BANNERS = "\"banner\":[{\"img\":\"\",\"url\":\"https://app.example/act\",\"classifygameid\":0},"
            + "{\"img\":\"\",\"gamename\":\"Alpha\",\"classifygameid\":7}]";
    private final ApiServer server = new ApiServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.reset();
        // Page 1 holds one section, type 5 with key "hot", style 2, holding one game with id 11.
        server.startForApp().answer(DATA, "page=1", "{\"code\":0,\"data\":[{\"type\":5,\"platekey\":\"hot\","
                + "\"platename\":\"热门推荐\",\"style\":2,\"list\":[{\"classifygameid\":\"11\",\"gamename\":\"Gamma\"}]}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Returns only once the header's promotion layout and a section title exist.
     */
    private HomeFragment launch() {
        HomeFragment fragment = TestEnv.host(HomeFragment.newInstance());
        // The header and the first section laid out in the list.
        TestEnv.waitFor(() -> fragment.getView().findViewById(R.id.home_bt_layout) != null
                && fragment.getView().findViewById(R.id.home_item_title_tv) != null);
        return fragment;
    }

    private static RecyclerView list(HomeFragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.home_rcv);
    }

    /**
     * Yields null when the click starts no activity.
     */
    private Intent clicked(HomeFragment fragment, View view) {
        view.performClick();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void showsTheSectionsWhoseMoreAndGamesOpenTheirScreens() {
        server.answer(HEADER, "{\"code\":0,\"data\":{" + BANNERS + "}}");
        HomeFragment fragment = launch();
        View section = row(list(fragment), R.id.home_item_title_tv, "热门推荐");

        // The section's more link opens the more-games list with the section key, name and style
        // as extras.
        Intent more = clicked(fragment, section.findViewById(R.id.home_item_more_tv));
        assertEquals(MoreGameActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("hot", more.getStringExtra("key"));
        assertEquals("热门推荐", more.getStringExtra("name"));
        assertEquals(2, more.getIntExtra("style", 0));

        // A game in the section opens its info screen with the section's classifygameid as gameId.
        Intent game = clicked(fragment, row((RecyclerView) section.findViewById(R.id.home_item_rcv), R.id.tv_game_name, "Gamma"));
        assertEquals(GameInfoActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("11", game.getStringExtra("gameId"));
    }

    @Test
    public void bannersOpenTheWebPageOrTheGameAndTwoLinkImagesChooseThePromotions() {
        // Two link images with linkkeys 2 and 1.
        server.answer(HEADER, "{\"code\":0,\"data\":{" + BANNERS + ",\"linkimg\":[{\"img\":\"\",\"linkkey\":2},{\"img\":\"\",\"linkkey\":1}]}}");
        HomeFragment fragment = launch();
        Banner banner = (Banner) fragment.getView().findViewById(R.id.home_header_banner);
        TestEnv.waitFor(() -> banner.getChildCount() > 0);

        // The banner with a URL opens it in the web screen.
        Intent web = clicked(fragment, banner.getChildAt(0));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/act", web.getStringExtra("url"));
        // Moves to the second banner and waits until both banner views exist before clicking the
        // second.
        banner.setCurrentItem(1);
        TestEnv.waitFor(() -> banner.getChildCount() == 2);
        Intent game = clicked(fragment, banner.getChildAt(1));
        assertEquals(GameInfoActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("7", game.getStringExtra("gameId"));

        // With these two link images, the BT layout opens hot comments and the hot-game layout
        // opens classify.
        assertEquals(HotCommentsActivity.class.getName(), clicked(fragment, fragment.getView().findViewById(R.id.home_bt_layout)).getComponent().getClassName());
        assertEquals(ClassifyActivity.class.getName(), clicked(fragment, fragment.getView().findViewById(R.id.home_hotgame_layout)).getComponent().getClassName());
    }

    @Test
    public void withoutTwoLinkImagesThePromotionsOpenTheirDefaults() {
        // A single link image, so the promotions keep their defaults.
        server.answer(HEADER, "{\"code\":0,\"data\":{\"linkimg\":[{\"img\":\"\",\"linkkey\":2}]}}");
        HomeFragment fragment = launch();
        Intent bt = clicked(fragment, fragment.getView().findViewById(R.id.home_bt_layout));
        assertEquals(ClassifyActivity.class.getName(), bt.getComponent().getClassName());
        // The default BT promotion opens classify with categoryType "BT游戏".
        assertEquals("BT游戏", bt.getStringExtra("categoryType"));
        assertEquals(HotCommentsActivity.class.getName(), clicked(fragment, fragment.getView().findViewById(R.id.home_hotgame_layout)).getComponent().getClassName());
    }

    @Test
    public void refreshAsksForPageOneAgainAndAFailedPageStopsLoadMore() {
        // An empty header, and a page 2 that fails.
        server.answer(HEADER, "{\"code\":0,\"data\":{}}").answer(DATA, "page=2", null);
        HomeFragment fragment = launch();
        TestEnv.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The failed page leaves no load-more footer, only the header and the section.
        assertEquals("the header and the section, no load-more footer", 2, list(fragment).getAdapter().getItemCount());
        // Refreshing asks for page 1 a second time.
        fragment.onRefresh();
        TestEnv.waitFor(() -> server.count(DATA + "?platekey=&page=1") == 2);
        // With no banners the header is asked for again, and delivering it keeps the one header.
        TestEnv.waitFor(() -> server.count(HEADER) == 2);
        // Delivering no banners again must not add a second header.
        fragment.showBanners(null);
        assertEquals(1, ((HomeAdapter) list(fragment).getAdapter()).getHeaderLayoutCount());
    }

    @Test
    public void aRecycledHotRowShowsTheSlotsItsOwnListFills() {
        server.answer(HEADER, "{\"code\":0,\"data\":{}}");
        HomeFragment fragment = launch();
        // A game with frist_discount "0.5", used to fill the hot rows.
        String game = "{\"gamename\":\"Hot\",\"frist_discount\":\"0.5\"}";
        // Two type-13 rows: the first holds one game and the second two.
        fragment.showHomeEntities(Arrays.asList(
                new HomeEntity(13, new Gson().fromJson("{\"list\":[" + game + "]}", HomeDataResult.DataBean.class)),
                new HomeEntity(13, new Gson().fromJson("{\"list\":[" + game + "," + game + "]}", HomeDataResult.DataBean.class))), true);
        HomeAdapter adapter = (HomeAdapter) list(fragment).getAdapter();
        BaseViewHolder row = adapter.createViewHolder(list(fragment), 13);
        // Adapter positions are offset by the header count, so this binds the first hot row.
        adapter.bindViewHolder(row, adapter.getHeaderLayoutCount());
        // With one game, the second slot is hidden.
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.home_hot_game2_layout).getVisibility());
        adapter.bindViewHolder(row, adapter.getHeaderLayoutCount() + 1);
        // Rebinding the same holder to the two-game row shows the second slot again.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.home_hot_game2_layout).getVisibility());
    }

    @Test
    public void aLoggedInUsersAwardsShowTheirDialogsAndConfirmingPublishes() {
        SpUtils.putString(app, "user", "{\"id\":\"7\"}");
        // Awards of type 9 and type 1; the type 1 award carries a share message.
        server.answer(HEADER, "{\"code\":0,\"data\":{}}").answer("/index/user/getUserAward", "{\"code\":0,\"data\":["
                + "{\"type\":9,\"money\":\"CODE123\",\"clues\":\"兑换码\"},"
                + "{\"type\":1,\"money\":\"10元\",\"clues\":\"红包\",\"share_message\":\"我获得了10元\"}]}")
                .answer("/index/Forum/forumAdd", "{\"code\":0,\"msg\":\"发布成功\"}");
        HomeFragment fragment = launch();
        // The fragment is hidden and shown again; after that, two dialogs are shown.
        fragment.getFragmentManager().beginTransaction().hide(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().show(fragment).commitNow();
        TestEnv.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);

        // The first dialog, for the type 9 award, is a CopyDialog; the second, for the type 1
        // award, is a ConfirmDialog.
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof CopyDialog);
        Dialog confirm = ShadowDialog.getShownDialogs().get(1);
        assertTrue(confirm instanceof ConfirmDialog);
        confirm.findViewById(R.id.btn_dialog_confirm).performClick();
        TestEnv.waitFor(() -> server.count("/index/Forum/forumAdd") == 1);
        // Confirming publishes the award's share_message, URL-encoded, as the post content.
        assertTrue(server.bodies.toString().contains("content=%E6%88%91%E8%8E%B7%E5%BE%97%E4%BA%8610%E5%85%83"));
        TestEnv.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
