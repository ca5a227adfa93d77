/*
 * Hosts the recommended games fragment against a paged game list and checks paging, how a failed
 * page is handled and which screen each kind of game opens. Page 1, registered for every test,
 * holds three games of three kinds out of a total of four. Each test registers its later pages
 * before hosting the fragment, so the answers are ready when loading starts.
 */
package com.dalsalor.guardian.mvp.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalor.common.ApiServer;
import com.dalsalor.common.TestEnv;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.ui.activity.GameInfoActivity;
import com.dalsalor.guardian.mvp.ui.activity.PrivateServerActivity;
import com.dalsalor.guardian.mvp.ui.activity.ProductNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dalsalor.common.TestEnv.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    private static final String GAMES = "/index/Game/recommendGameList";
    private final ApiServer server = new ApiServer();

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        // The query fragment "page=1&" matches only page 1, since the page is followed by more
        // parameters.
        server.startForApp().answer(GAMES, "page=1&", "{\"code\":0,\"data\":{\"total\":4,\"list\":["
                + "{\"gameid\":\"1\",\"gamename\":\"Alpha\",\"type\":\"2\",\"gameicon\":\"\",\"platformid\":\"12\"},"
                + "{\"gameid\":\"2\",\"gamename\":\"Shop\",\"type\":\"1\",\"goodstype\":\"1\",\"platformid\":\"13\"},"
                + "{\"gameid\":\"3\",\"gamename\":\"Server\",\"type\":\"1\",\"goodstype\":\"3\",\"platformid\":\"14\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * The list's adapter is looked up on each call, since polling starts before the view may be
     * ready.
     */
    private static BaseQuickAdapter adapter(GameFragment fragment) {
        return (BaseQuickAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.game_rcvlist)).getAdapter();
    }

    @Test
    public void listsTheGamesAppendsTheNextPageAndStopsAtTheEnd() {
        // Page 2 holds the fourth game; page 3 is empty, which ends paging.
        server.answer(GAMES, "page=2&", "{\"code\":0,\"data\":{\"total\":4,\"list\":[{\"gameid\":\"4\",\"gamename\":\"Delta\",\"type\":\"2\"}]}}")
                .answer(GAMES, "page=3&", "{\"code\":0,\"data\":{\"total\":4,\"list\":[]}}");
        GameFragment fragment = TestEnv.host(GameFragment.newInstance());
        // Page 1 and page 2 are loaded without any scrolling by the test.
        TestEnv.waitFor(() -> adapter(fragment).getData().size() == 4);
        ((RecyclerView) fragment.getView().findViewById(R.id.game_rcvlist)).scrollToPosition(4);
        // The request carries appuserid=0, as no user is stored.
        TestEnv.waitFor(() -> server.count(GAMES + "?appuserid=0&page=3") == 1);
        TestEnv.waitFor(() -> !adapter(fragment).isLoading());
        // The empty page adds nothing, and loading stops.
        assertEquals(4, adapter(fragment).getData().size());
    }

    @Test
    public void aFailedPageShowsTheError() {
        // A null body makes page 2 fail.
        server.answer(GAMES, "page=2&", null);
        GameFragment fragment = TestEnv.host(GameFragment.newInstance());
        TestEnv.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, adapter(fragment).getData().size());
        // After the failure the adapter holds the three games and no extra item.
        assertEquals(3, adapter(fragment).getItemCount());
    }

    @Test
    public void aGameOpensTheScreenOfItsKind() {
        GameFragment fragment = TestEnv.host(GameFragment.newInstance());
        TestEnv.waitFor(() -> adapter(fragment).getData().size() >= 3);
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.game_rcvlist);
        // Each row: name, activity class, gameId extra and platformid extra, taken from the page 1
        // answer.
        String[][] expected = {{"Alpha", GameInfoActivity.class.getName(), "1", "12"},
                {"Shop", ProductNameActivity.class.getName(), "2", "13"}, {"Server", PrivateServerActivity.class.getName(), "3", "14"}};
        for (String[] game : expected) {
            row(list, R.id.tv_game_name, game[0]).performClick();
            Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
            assertEquals(game[1], opened.getComponent().getClassName());
            assertEquals(game[0], opened.getStringExtra("gameName"));
            assertEquals(game[2], opened.getStringExtra("gameId"));
            assertEquals(game[3], opened.getStringExtra("platformid"));
        }
    }
}
