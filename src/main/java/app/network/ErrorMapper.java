/*
 * Converts any throwable from a network call into an ApiException. An existing ApiException passes
 * through unchanged and I/O failures become NETWORK. Retrofit HTTP errors become SERVER when the
 * error body yields a ServerErrorResponse, and HTTP otherwise. Everything else becomes UNEXPECTED.
 */
package app.network;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.fenmevik.karaoke.data.remote.response.ServerErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ErrorMapper {
    public static final ApiException toApiException(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        if (throwable instanceof IOException) {
            // Mask 14 keeps only the type and the cause, so the status code is 0 and both response
            // fields are null.
            return new ApiException(ErrorType.NETWORK, null, null, 0, throwable, 14, null);
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            Response<?> response = httpException.response();
            int code = httpException.code();
            if (((response != null) ? response.errorBody() : null) == null) {
                // With no error body there is nothing to parse; mask 18 (2+16) clears the server
                // body and cause but keeps the response and status code.
                return new ApiException(ErrorType.HTTP, null, response, code, null, 18, null);
            }
            String str = "";
            // If reading the body throws, str stays empty and parsing still goes ahead with that
            // empty text.
            try {
                ResponseBody responseBody = (response != null) ? response.errorBody() : null;
                if (responseBody != null) {
                    String string = responseBody.string();
                    if (string == null) {
                        string = "";
                    }
                    str = string;
                } else {
                    str = "";
                }
            } catch (Exception unused) {
            }

            ServerErrorResponse error;
            try {
                // Gson returns null for empty input, which leads to the HTTP branch below.
                // Malformed JSON throws instead and falls back to an empty ServerErrorResponse, so
                // it is still reported as SERVER.
                error = new Gson().fromJson(str, ServerErrorResponse.class);
            } catch (Exception unused) {
                error = new ServerErrorResponse();
            }
            // Mask 16 drops only the cause, so a SERVER error keeps the parsed body, the response
            // and the code.
            return error != null ? new ApiException(ErrorType.SERVER, error, response, code, null, 16, null) : new ApiException(ErrorType.HTTP, null, response, code, null, 18, null);
        }
        // Anything not IOException or HttpException is UNEXPECTED, keeping the throwable as cause.
        return new ApiException(ErrorType.UNEXPECTED, null, null, 0, throwable, 14, null);
    }
}
