/*
 * Runs a consumer once on the main thread after the given delay, passing it null.
 */
package com.dalsalor.guardian.app.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.functions.Consumer;

/** Runs a task on the main thread after a delay. */
public class TaskRunner {

    public static void post(final Consumer task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                // Whatever the consumer throws is printed and swallowed, so it never escapes into
                // the main thread's message loop.
                try {
                    task.accept(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis);
    }
}
