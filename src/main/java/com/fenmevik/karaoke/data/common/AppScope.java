package com.fenmevik.karaoke.data.common;

public abstract class AppScope {
    /**
     * Built once at class load; every user shares this single scope.
     */
    public static final kotlinx.coroutines.CoroutineScope scope;

    /**
     * Guards activeConversationId: the chat screen sets it when it opens a conversation and clears
     * it on stop only while it still holds that screen's id.
     */
    public static final Object lock = new Object();

    /**
     * Id of the conversation whose chat screen is open and started, 0 when none.
     */
    public static int activeConversationId;

    static {
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(job));
    }
}
