/*
 * Runs delayed actions on one shared daemon thread and returns a cancellable handle for each one.
 */
package com.fenmevik.karaoke.data.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

public final class TimeoutScheduler implements RealtimeScheduler {
    public static final TimeoutScheduler INSTANCE = new TimeoutScheduler();
    /**
     * With a single thread, due actions run one at a time, so a slow action delays every action
     * after it.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new WatchdogThreadFactory());

    /**
     * A delay of zero or less runs the action as soon as the thread is free.
     */
    public final ScheduledTaskHandle schedule(long delayMillis, Function0 function0) {
        return new ScheduledTaskHandle(scheduler.schedule(new TaskRunner(function0, 0), delayMillis, TimeUnit.MILLISECONDS));
    }
}
