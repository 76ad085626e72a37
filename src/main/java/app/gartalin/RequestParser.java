/*
 * Turns a JSON object into a GartaLinRequest and exposes that through Function1, so it can be
 * passed as a function value. Parsing is all or nothing: a missing request id, requester, known
 * state, creation time or update time yields null rather than a partial request. Only the
 * rejection code may be absent.
 */
package app.gartalin;

import app.di.JsonUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class RequestParser extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public RequestParser(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    public final GartaLinRequest invoke(JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "p0");
        ((GartaLinRequest.Companion) receiver).getClass();
        // Required fields are read in turn, and nesting stops at the first one that is absent, so
        // later fields are never read for an invalid object.
        String requestId = JsonUtils.stringOrNull("request_id", jSONObject);
        if (requestId != null) {
            JSONObject requesterJson = JsonUtils.objectOrNull("requester", jSONObject);
            if (requesterJson != null) {
                GartaLinUser.Companion.getClass();
                // A requester object that is present but that fromJson cannot turn into a user
                // also yields null.
                GartaLinUser requester = GartaLinUser.Companion.fromJson(requesterJson);
                if (requester != null) {
                    RequestStatus.Companion stateCompanion = RequestStatus.Companion;
                    String stateValue = JsonUtils.stringOrNull("state", jSONObject);
                    stateCompanion.getClass();
                    // Find the request state whose wire value matches the parsed one.
                    RequestStatus[] states = RequestStatus.values();
                    // The scan stops at the first state whose wire value equals the string; if no
                    // state matches, state stays null and the whole parse returns null.
                    int length = states.length;
                    int i = 0;
                    RequestStatus state;
                    while (true) {
                        if (i >= length) {
                            state = null;
                            break;
                        }
                        state = states[i];
                        if (Intrinsics.areEqual(state.getWireValue(), stateValue)) {
                            break;
                        }
                        i++;
                    }
                    if (state == null) {
                        return null;
                    }
                    Long createdAt = JsonUtils.longOrNull("created_at_ms", jSONObject);
                    if (createdAt != null) {
                        long createdAtMilliseconds = createdAt;
                        Long updatedAt = JsonUtils.longOrNull("updated_at_ms", jSONObject);
                        if (updatedAt != null) {
                            long updatedAtMilliseconds = updatedAt;
                            // rejection_code is passed through as read and may be null; the two
                            // timestamps have already been unboxed to plain longs.
                            return new GartaLinRequest(requestId, requester, state, JsonUtils.stringOrNull("rejection_code", jSONObject), createdAtMilliseconds, updatedAtMilliseconds);
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /** The Function1 entry point: the JSONObject overload above. */
    @Override
    public final Object invoke(Object p0) {
        return invoke((JSONObject) p0);
    }
}
