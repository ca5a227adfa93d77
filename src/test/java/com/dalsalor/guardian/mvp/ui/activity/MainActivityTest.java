package com.dalsalor.guardian.mvp.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalsalor.common.ApiServer;
import com.dalsalor.common.TestEnv;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.ui.fragment.FriendsFragment;
import com.dalsalor.guardian.mvp.ui.fragment.GameFragment;
import com.dalsalor.guardian.mvp.ui.fragment.HomeFragment;
import com.dalsalor.guardian.mvp.ui.fragment.UserCenterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ApiServer answers canned bodies by path and counts the requests per path.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ApiServer server = new ApiServer();

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        server.startForApp();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The class of the only fragment that is shown. */
    private static Class<?> shown(MainActivity activity) {
        // Tab switches are committed as pending transactions; they run here before the fragment
        // list is read.
        activity.getSupportFragmentManager().executePendingTransactions();
        Class<?> shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                // A second visible fragment fails here, so exactly one shown fragment passes; none
                // shown returns null.
                assertEquals(null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    @Test
    public void opensOnHomeAndEachTabShowsItsFragmentAlone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeFragment.class, shown(activity));
        // Fragments and tab ids are matched by index, so both lists must keep the same order; Home
        // comes last to check the way back.
        List<Class<?>> fragments = Arrays.asList(GameFragment.class, FriendsFragment.class, UserCenterFragment.class, HomeFragment.class);
        int[] tabs = {R.id.tab_game, R.id.tab_friends, R.id.tab_user, R.id.tab_home};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(fragments.get(i), shown(activity));
        }
        // After every tab is visited there are still four fragments, so revisiting a tab reuses
        // its fragment instead of adding one.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void launchAsksNoAwardsAndTheFirstVisitToTheUserTabLoadsTheMessageDot() {
        // A user stored under "user" before launch; the message dot and award paths are answered
        // for it.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "user", "{\"id\":\"7\"}");
        server.answer("/index/user/getMessagePoint", "{\"code\":0,\"data\":\"1\"}")
                .answer("/index/user/getUserAward", "{\"code\":0,\"data\":[]}");
        String awards = "/index/user/getUserAward";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home list request marks launch as done; by then no award request may have gone out.
        TestEnv.waitFor(() -> server.count("/index/index/homePlateList") == 1);
        assertEquals(0, server.count(awards));

        activity.findViewById(R.id.tab_user).performClick();
        TestEnv.waitFor(() -> activity.findViewById(R.id.message_point).getVisibility() == View.VISIBLE);
        // The first visit to the user tab asks for awards once; going back to home raises the
        // count to 2.
        TestEnv.waitFor(() -> server.count(awards) == 1);
        activity.findViewById(R.id.tab_home).performClick();
        TestEnv.waitFor(() -> server.count(awards) == 2);
    }

    @Test
    public void shareAppOpensTheShareChooser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the "share_app" tag matters; the chooser is read on the next line with no wait.
        EventBus.getDefault().post("", "share_app");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Guardian"));
    }
}
