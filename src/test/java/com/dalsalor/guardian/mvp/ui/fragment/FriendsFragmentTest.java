/*
 * Hosts the forum fragment against canned forum answers and checks its tabs, how a post opens
 * depending on login, the one-time liked-types prompt and publishing a post. Login is simulated by
 * storing a user JSON with SpUtils before or during a test. Request bodies the fragment sends are
 * read back from server.bodies.
 */
package com.dalsalor.guardian.mvp.ui.fragment;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalsalor.common.ApiServer;
import com.dalsalor.common.TestEnv;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.ui.activity.FriendsDetailActivity;
import com.dalsalor.guardian.mvp.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalsalor.common.TestEnv.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentTest {
    /**
     * The liked-types list path; the second test checks that it is asked for only once.
     */
    private static final String TYPES = "/index/Forum/gameTypeList";
    private final ApiServer server = new ApiServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.reset();
        // Only the first page of the "all" type returns a post; every other forum list request
        // gets an empty list.
        server.startForApp().answer("/index/Forum/forumList", "article_type=&page=1", "{\"code\":0,\"data\":{\"data\":["
                + "{\"id\":\"31\",\"appuserid\":\"8\",\"article_type\":\"2\",\"nickname\":\"Asker\",\"content\":\"How to win?\"}]}}")
                .answer("/index/Forum/forumList", "{\"code\":0,\"data\":{\"data\":[]}}")
                .answer(TYPES, "{\"code\":0,\"data\":[{\"id\":\"1\",\"name\":\"RPG\"},{\"id\":\"2\",\"name\":\"SLG\"},{\"id\":\"3\",\"name\":\"MOBA\"}]}")
                .answer("/index/Forum/saveLikeType", "{\"code\":0}")
                .answer("/index/Forum/forumAdd", "{\"code\":0,\"msg\":\"发布成功\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Looked up on each call, since the view may not exist yet when waitFor first polls.
     */
    private static RecyclerView posts(FriendsFragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.rcv_friends);
    }

    @Test
    public void showsFourTabsAndTheFirstPostsWhichOpenTheDetailOrTheLogin() {
        FriendsFragment fragment = TestEnv.host(FriendsFragment.newInstance());
        TabLayout tabs = (TabLayout) fragment.getView().findViewById(R.id.tab_my_friends);
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("提问", tabs.getTabAt(3).getText());
        // Waits until the list exists and has laid out at least one post.
        TestEnv.waitFor(() -> posts(fragment) != null && posts(fragment).getChildCount() > 0);

        row(posts(fragment), R.id.tv_comment, "How to win?").performClick();
        // Without a stored user, a post opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // Once a user is stored, the same post opens its detail with the post id, the author's
        // appuserid and the article type as extras.
        SpUtils.putString(app, "user", "{\"id\":\"7\"}");
        row(posts(fragment), R.id.tv_comment, "How to win?").performClick();
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(FriendsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("forumid"));
        assertEquals("8", detail.getStringExtra("frienduid"));
        assertEquals("2", detail.getStringExtra("arttype"));
    }

    @Test
    public void aFirstLoggedInVisitAsksForLikedGameTypesOnce() {
        SpUtils.putString(app, "user", "{\"id\":\"7\"}");
        FriendsFragment fragment = TestEnv.host(FriendsFragment.newInstance());
        // A logged-in user on a first visit gets the liked-types panel.
        TestEnv.waitFor(() -> fragment.getView().findViewById(R.id.view_like_type) != null);
        RecyclerView types = (RecyclerView) fragment.getView().findViewById(R.id.grid_like_type);
        TestEnv.waitFor(() -> types.getChildCount() == 3);
        // The first and third types are picked, so the ids sent are "1,3", with the comma
        // URL-encoded as %2C.
        types.getChildAt(0).performClick();
        types.getChildAt(2).performClick();
        fragment.getView().findViewById(R.id.tv_like_true).performClick();
        TestEnv.waitFor(() -> server.count("/index/Forum/saveLikeType") == 1);
        assertTrue(server.bodies.toString(), server.bodies.toString().contains("typeids=1%2C3"));
        // Confirming hides the panel.
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.view_like_type).getVisibility());

        TestEnv.host(FriendsFragment.newInstance());
        // A second fragment does not ask for the types again.
        assertEquals(1, server.count(TYPES));
    }

    @Test
    public void publishingSendsTheText() {
        SpUtils.putString(app, "user", "{\"id\":\"7\"}");
        // The gametype flag is stored as false before the fragment starts, unlike the test above,
        // where the panel appears.
        SpUtils.putBoolean(app, "gametype", false);
        FriendsFragment fragment = TestEnv.host(FriendsFragment.newInstance());
        // The right title opens a popup for writing a post.
        fragment.getView().findViewById(R.id.tv_right_title).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_share_content)).setText("hello all");
        popup.findViewById(R.id.btn_share_send).performClick();
        TestEnv.waitFor(() -> server.count("/index/Forum/forumAdd") == 1);
        // The body carries the user id, an empty game id and name, and the text with its space
        // encoded as %20.
        assertTrue(server.bodies.toString().contains("appuserid=7&gameid=&gamename=&content=hello%20all"));
    }
}
