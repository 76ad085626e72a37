package com.fenmevik.karaoke.data.common;

/**
 * Shared INSTANCE passes a null marker up to HttpClient.
 */
public final class EmptyUiStateB extends HttpClient {
    public static final EmptyUiStateB INSTANCE = new EmptyUiStateB(null);

    public EmptyUiStateB(hv.f_2 marker) {
        super(marker);
    }
}
