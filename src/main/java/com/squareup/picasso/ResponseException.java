package com.squareup.picasso;

import app.chat.Helpers;

import java.io.IOException;

/** Thrown when an HTTP response is not successful. */
public final class ResponseException extends IOException {
    /**
     * Status code of the unsuccessful response.
     */
    public final int code;

    /**
     * The message is built from the code and the "HTTP " text.
     */
    public ResponseException(int code) {
        super(Helpers.concat(code, "HTTP "));
        this.code = code;
    }

}
