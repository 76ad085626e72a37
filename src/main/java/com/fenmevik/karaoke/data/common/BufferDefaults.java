/*
 * Holds one shared MutableSharedFlow with no replay and a 16-slot buffer that suspends emitters
 * once it is full; both fields reference that same flow.
 */
package com.fenmevik.karaoke.data.common;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class BufferDefaults {
    public static final MutableSharedFlow DEFAULT_BUFFER = SharedFlowKt.MutableSharedFlow(0, 16, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public static final MutableSharedFlow defaultBuffer = BufferDefaults.DEFAULT_BUFFER;
}
