/*
 * Adds an 8 dp gap before each list item but the first, on the left in horizontal lists and on top
 * otherwise, so the space falls only between items.
 */
package com.dalsalor.guardian.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Space between the items of a list, along its orientation. */
public class GameItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;

    public GameItemDecoration(Context context, int orientation) {
        // 8 dp in pixels, truncated toward zero: at density 1.5 that is 12 px.
        this.space = (int) (8 * context.getResources().getDisplayMetrics().density);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position reports -1 and, like position 0, gets no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.left = space;
            } else {
                outRect.top = space;
            }
        }
    }
}
