package app.network;

import app.player.youtube.r0_2;

import com.google.gson.Gson;
import com.fenmevik.karaoke.data.remote.response.ServerErrorResponse;

import hv.m;

import java.io.IOException;

import yk.a_2;

import z00.r_2;
import z00.s0_2;

public abstract class ErrorMapper {
    public static final ApiException toApiException(Throwable throwable) {
        m.g(throwable, "<this>");
        // Already mapped exceptions pass through unchanged, so mapping twice gives the same
        // object.
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        if (throwable instanceof IOException) {
            // Mask 14 keeps only the cause, so statusCode is 0.
            return new ApiException(ErrorType.NETWORK, null, null, 0, throwable, 14, null);
        } else if (throwable instanceof r_2) {
            r_2 httpException = (r_2) throwable;
            s0_2<?> response = httpException.b;
            int code = httpException.a;
            // With no body there is nothing to parse, so the result is HTTP with the response and
            // code.
            if (((response != null) ? response.c : null) == null) {
                return new ApiException(ErrorType.HTTP, null, response, code, null, 18, null);
            }
            String str = "";
            // A failed body read is swallowed and leaves str empty.
            try {
                r0_2 responseBody = (response != null) ? response.c : null;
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
                error = (ServerErrorResponse) new Gson().b(str, new a_2<>(ServerErrorResponse.class));
            } catch (Exception unused) {
                // Unparseable text still yields a SERVER error, carrying an empty
                // ServerErrorResponse.
                error = new ServerErrorResponse(null, null, null, null, null, null, null, null, 255, null);
            }
            // A null parse result falls back to HTTP.
            return error != null ? new ApiException(ErrorType.SERVER, error, response, code, null, 16, null) : new ApiException(ErrorType.HTTP, null, response, code, null, 18, null);
        }
        // Anything not IOException or r_2 is UNEXPECTED, keeping the throwable as cause.
        return new ApiException(ErrorType.UNEXPECTED, null, null, 0, throwable, 14, null);
    }
}
