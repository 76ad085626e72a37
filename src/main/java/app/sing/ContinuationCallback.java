/*
 * Bridges two callback styles into one continuation object. An FFmpeg session completion, and the
 * d and h callbacks for a z00.d_2 call, each end in at most one call to continuation.i. That call
 * carries either a plain value or the result of CompatUtils.failureOf.
 */
package app.sing;

import app.support.CompatUtils;
import com.fenmevik.karaoke.data.remote.ApiService;
import kotlin.KotlinNullPointerException;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public final class ContinuationCallback implements com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback, z00.g_2 {
    public final fy.j_2 continuation;

    public ContinuationCallback(fy.j_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void apply(com.antonkarpenko.ffmpegkit.FFmpegSession ffmpegCommand) {
        fy.j_2 continuation = this.continuation;
        // The session outcome is passed on only when continuation.A() returns true; otherwise i is
        // not called.
        if (continuation.A()) {
            int resultFlag = ru.t_2.b;
            // Passes a Boolean that is true when FFmpegKit's ReturnCode counts the session's
            // return code as success.
            continuation.i(com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(ffmpegCommand.getReturnCode()));
        }
    }

    @Override
    public void d(z00.d_2 call, z00.s0_2 response) {
        // When response.a.u() is true, a non-null body goes to i as is and a null body becomes a
        // KotlinNullPointerException. Otherwise i gets failureOf(new z00.r_2(response)).
        if (response.a.u()) {
            Object body = response.b;
            if (body == null) {
                bz.l0_2 request = call.V();
                request.getClass();
                // Looks up the z00.v_2 entry that the request stores under its own class.
                // checkNotNull throws if the request has none, and then nothing reaches the
                // continuation.
                Object invocation = z00.v_2.class.cast(request.e.get(z00.v_2.class));
                Intrinsics.checkNotNull(invocation);
                Method method = ((z00.v_2) invocation).b;
                StringBuilder message = new StringBuilder("Response from ");
                message.append(ApiService.class.getName());
                message.append('.');
                message.append(method.getName());
                message.append(" was null but response body type was declared as non-null");
                // Example: a method named fetchSongs yields "Response from <ApiService class
                // name>.fetchSongs was null but response body type was declared as non-null".
                KotlinNullPointerException exception = new KotlinNullPointerException(message.toString());
                fy.j_2 continuation = this.continuation;
                int resultFlag = ru.t_2.b;
                continuation.i(CompatUtils.failureOf(exception));
                return;
            }
            fy.j_2 continuation = this.continuation;
            int resultFlag = ru.t_2.b;
            continuation.i(body);
            return;
        }
        fy.j_2 continuation = this.continuation;
        int resultFlag = ru.t_2.b;
        continuation.i(CompatUtils.failureOf(new z00.r_2(response)));
    }

    @Override
    public void h(z00.d_2 call, Throwable throwable) {
        int resultFlag = ru.t_2.b;
        // The throwable goes to i unchanged inside failureOf, with no retry.
        ru.s_2 failure = CompatUtils.failureOf(throwable);
        this.continuation.i(failure);
    }
}
