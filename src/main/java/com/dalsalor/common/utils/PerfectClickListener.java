/*
 * Clicks inside the interval are dropped, not delayed; the timer belongs to each listener
 * instance.
 */
package com.dalsalor.common.utils;

import android.os.SystemClock;
import android.view.View;

/** A click listener that lets through one click a second. */
public abstract class PerfectClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 1000;
    /**
     * Starts one interval back so the first click passes even soon after boot: at 500 ms, 500
     * minus -1000 is 1500.
     */
    private long lastClick = -MIN_INTERVAL_MS;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL_MS) {
            lastClick = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
