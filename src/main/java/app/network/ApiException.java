/*
 * Wraps a failed remote call in one unchecked exception tagged with an ErrorType. It carries
 * whichever of these apply: the parsed server error body, the raw Retrofit response, the HTTP
 * status code and the underlying cause. getMessage picks its text from the one source that matches
 * the tag, so the message follows errorType rather than the text handed to the superclass.
 */
package app.network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.fenmevik.karaoke.data.remote.response.ServerErrorResponse;


import kotlin.NoWhenBranchMatchedException;

import retrofit2.Response;

public final class ApiException extends RuntimeException {
    public final int statusCode;

    public final ServerErrorResponse serverResponse;

    public final Response<?> httpResponse;

    public final ErrorType errorType;

    public static final class ErrorFactory {
        public ErrorFactory(DefaultConstructorMarker marker) {
        }
    }

    public static final ErrorFactory factory = new ErrorFactory(null);

    public ApiException(ErrorType errorType, ServerErrorResponse serverErrorResponse, Response<?> httpResponse, int statusCode, Throwable cause) {
        // The cause's message is passed up, but getMessage below overrides it, so callers see the
        // per-type choice instead.
        super(cause != null ? cause.getMessage() : null, cause);
        this.errorType = errorType;
        this.serverResponse = serverErrorResponse;
        this.httpResponse = httpResponse;
        this.statusCode = statusCode;
    }

    public ApiException(ErrorType errorType, ServerErrorResponse serverErrorResponse, Response httpResponse, int statusCode, Throwable cause, int defaultMask, DefaultConstructorMarker marker) {
        // Each set bit in defaultMask replaces one argument with its default: 2 clears the server
        // response, 4 clears the HTTP response, 8 sets the status code to 0 and 16 clears the
        // cause. For example, mask 14 (2+4+8) keeps only the error type and the cause.
        this(errorType, (defaultMask & 2) != 0 ? null : serverErrorResponse, (defaultMask & 4) != 0 ? null : httpResponse, (defaultMask & 8) != 0 ? 0 : statusCode, (defaultMask & 16) != 0 ? null : cause);
    }

    @Override
    public final String getMessage() {
        // HTTP reports the response's status message, NETWORK and UNEXPECTED report the cause's
        // message, and SERVER reports the parsed body's message. Each returns null when its source
        // is missing.
        switch (errorType) {
            case HTTP: {
                Response<?> response = this.httpResponse;
                if (response != null) {
                    return response.message();
                }
                return null;
            }
            case NETWORK: {
                Throwable cause = getCause();
                if (cause != null) {
                    return cause.getMessage();
                }
                return null;
            }
            case SERVER: {
                ServerErrorResponse serverErrorResponse = this.serverResponse;
                if (serverErrorResponse != null) {
                    return serverErrorResponse.getMessage();
                }
                return null;
            }
            case UNEXPECTED: {
                Throwable cause = getCause();
                if (cause != null) {
                    return cause.getMessage();
                }
                return null;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
