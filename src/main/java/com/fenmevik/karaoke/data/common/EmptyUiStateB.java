package com.fenmevik.karaoke.data.common;

/**
 * Shared INSTANCE passes a null marker up to ConnectionState.
 */
public final class EmptyUiStateB extends ConnectionState {
    public static final EmptyUiStateB INSTANCE = new EmptyUiStateB(null);

    public EmptyUiStateB(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(marker);
    }
}
