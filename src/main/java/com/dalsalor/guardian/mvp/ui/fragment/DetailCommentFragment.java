package com.dalsalor.guardian.mvp.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Holds the tab indicator helper the community tabs use. */
public class DetailCommentFragment extends Fragment {

    /** Gives every tab side margins, in dp, so the indicator under it is that much narrower. */
    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Margins are converted from dp, so 10 dp at density 3 gives 30 px.
        float density = tabLayout.getResources().getDisplayMetrics().density;
        // Relies on the first child of the TabLayout being the strip that holds the tab views.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            // Width 0 with weight 1 splits the strip evenly, so each tab's margins come out of its
            // own share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = (int) (leftDip * density);
            params.rightMargin = (int) (rightDip * density);
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
