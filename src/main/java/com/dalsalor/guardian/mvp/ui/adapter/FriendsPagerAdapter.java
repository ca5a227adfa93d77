package com.dalsalor.guardian.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalsalor.guardian.mvp.ui.fragment.FriendsListFragment;

import java.util.List;

/** The community's pages, one per title: all posts, then posts, guides and questions. */
public class FriendsPagerAdapter extends FragmentPagerAdapter {
    /** The article type each page lists, in the order of the titles; "" is all of them. */
    private static final String[] ARTICLE_TYPES = {"", "0", "1", "2"};
    private final List<String> titles;

    public FriendsPagerAdapter(FragmentManager fragmentManager, List<String> titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Only four types exist, so titles must hold at most four, in the order all, posts,
        // guides, questions.
        return FriendsListFragment.newInstance(ARTICLE_TYPES[position]);
    }

    @Override
    public int getCount() {
        // The page count follows the titles, not the types.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
