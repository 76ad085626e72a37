/*
 * Exception for fetch failures; the constructors pass an optional message and cause to the base
 * class, and ErrorCode names three failure kinds.
 */
package app.fid;

public class FetchException extends errors.BaseException {

    public FetchException(ErrorCode errorCode) { }

    public FetchException(String message, ErrorCode errorCode) {
        super(message);
    }

    public FetchException(String message, ErrorCode errorCode, Throwable cause) {
        super(message, cause);
    }

    public enum ErrorCode {
        BAD_CONFIG,
        UNAVAILABLE,
        TOO_MANY_REQUESTS
    }
}
