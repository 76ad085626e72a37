/*
 * Creates named daemon threads for the single-thread timeout scheduler.
 */
package com.fenmevik.karaoke.data.common;

import java.util.concurrent.ThreadFactory;

public final class WatchdogThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "room-session-watchdog");
        // As a daemon, this thread does not keep the JVM alive once all non-daemon threads have
        // ended.
        thread.setDaemon(true);
        return thread;
    }
}
