package com.dalsalor.guardian.mvp.ui.holder;

import android.view.View;

/** A click in a home section: a game (its ListBean and position) or a section button's id. */
public interface HomeItemClickListener {
    /**
     * A negative position is one of HomeSectionHolder's button ids, not an index.
     */
    void onClick(View view, Object object, int position);
}
