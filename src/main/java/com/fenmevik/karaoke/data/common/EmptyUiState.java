package com.fenmevik.karaoke.data.common;

/**
 * Shared instance EMPTY passes a null marker up to ConnectionState.
 */
public final class EmptyUiState extends ConnectionState {
    public static final EmptyUiState EMPTY = new EmptyUiState(null);

    public EmptyUiState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(marker);
    }
}
