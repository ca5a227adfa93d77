/*
 * Wraps a ScheduledThreadPoolExecutor so callers can run tasks repeatedly at a fixed rate on its
 * threads until shutdown.
 */
package com.dalsalor.guardian.app.utils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs tasks again and again on its own threads until shut down. */
public class TaskScheduler {
    private final ScheduledThreadPoolExecutor executor;

    public TaskScheduler(int corePoolSize, long keepAliveSeconds) {
        executor = new ScheduledThreadPoolExecutor(corePoolSize);
        executor.setKeepAliveTime(keepAliveSeconds, TimeUnit.SECONDS);
    }

    public void scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
        // If one run of the task throws, its later runs are suppressed.
        executor.scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    public void shutdown() {
        // shutdownNow interrupts running tasks and drops queued ones; scheduling afterwards throws
        // RejectedExecutionException.
        executor.shutdownNow();
    }
}
