package com.fenmevik.karaoke.data.common;

/**
 * Shared instance EMPTY passes a null marker up to HttpClient.
 */
public final class EmptyUiState extends HttpClient {
    public static final EmptyUiState EMPTY = new EmptyUiState(null);

    public EmptyUiState(hv.f_2 marker) {
        super(marker);
    }
}
