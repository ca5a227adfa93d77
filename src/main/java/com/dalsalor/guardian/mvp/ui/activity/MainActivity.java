/*
 * Hosts the four tab fragments under a bottom RadioGroup, and answers SHARE_APP events with a
 * share chooser. TAB_IDS and tabs are kept in the same order, so a checked radio id maps to the
 * fragment at the same index. The current field tracks the visible fragment. The activity is
 * registered on the EventBus from onCreate to onDestroy.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.dalsalor.common.utils.EventBusTags;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.ui.fragment.FriendsFragment;
import com.dalsalor.guardian.mvp.ui.fragment.GameFragment;
import com.dalsalor.guardian.mvp.ui.fragment.HomeFragment;
import com.dalsalor.guardian.mvp.ui.fragment.UserCenterFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/** The four tabs under a bottom bar; each tab's fragment is added once, then shown and hidden. */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Must match tabs in order and length, because onCheckedChanged looks up a tab's index here.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_game, R.id.tab_friends, R.id.tab_user};
    /**
     * One instance per tab, created with the activity and kept for its whole life.
     */
    private final Fragment[] tabs = {HomeFragment.newInstance(), GameFragment.newInstance(),
            FriendsFragment.newInstance(), UserCenterFragment.newInstance()};
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Home is added and made current before the listener is set, so checking tab_home below
        // finds it already current and returns without a transaction.
        current = tabs[0];
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, current).commitNow();
        RadioGroup bottomBar = (RadioGroup) findViewById(R.id.main_bottom_bar);
        bottomBar.setOnCheckedChangeListener(this);
        bottomBar.check(R.id.tab_home);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = 0;
        // A linear search over the ids, e.g. R.id.tab_friends gives index 2.
        while (TAB_IDS[index] != checkedId) {
            index++;
        }
        Fragment tab = tabs[index];
        if (tab == current) {
            // Re-checking the visible tab does nothing.
            return;
        }
        if (!tab.isAdded()) {
            // Added hidden first, so that showing it runs its onHiddenChanged(false), as every
            // later visit does.
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, tab).hide(tab).commitNow();
        }
        // commitNow applies the change at once, so the visible fragment already matches current
        // before the next check arrives.
        getSupportFragmentManager().beginTransaction().hide(current).show(tab).commitNow();
        current = tab;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = EventBusTags.SHARE_APP)
    private void shareApp(String ignored) {
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        startActivity(Intent.createChooser(share, getString(R.string.share_title)));
    }
}
