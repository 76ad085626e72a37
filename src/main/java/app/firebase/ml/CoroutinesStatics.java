/*
 * Runs a suspend block at once on the calling thread, with param as its receiver and parent as its
 * completion, and turns the block's outcome into the parent's final state or the suspended marker.
 * An xu.a_2 block is started through block.m. Any other block goes through wu.f_2.c. A direct
 * result is offered to parent.S, and a completed state either returns its value or throws its
 * failure. createEmpty builds a d2_2 from a null argument.
 */
package app.firebase.ml;

import app.di.d2_2;
import app.di.g2_2;
import app.di.n0_2;
import app.di.q1_2;
import hv.m0_2;

/**
 * kotlinx.coroutines' own static helpers (UndispatchedKt.startUndispatchedOrReturn and Job()), merged by R8 into
 * SharedUtilsKt; no app file calls them.
 */
public final class CoroutinesStatics {
    public static final Object runSuspendBlock(final ky.t_2 parent, boolean hookedOnParent, final ky.t_2 param, final gv.c_2 block) {
        try {
            Object value;
            try {
                // Lets the checked dispatch exception be caught below.
                if (false) {
                    throw (n0_2) null;
                }
                if (!(block instanceof xu.a_2)) {
                    value = wu.f_2.c(block, param, parent);
                } else {
                    m0_2.d(2, block);
                    value = block.m(param, parent);
                }
            } catch (n0_2 dispatchError) {
                // An n0_2 carries its cause in a. The parent is handed that cause wrapped in
                // fy.u_2, and the cause is then rethrown, so it does not become the block's
                // result.
                Throwable cause = dispatchError.a;
                parent.R(new fy.u_2(cause, false, 2, null));
                throw cause;
            } catch (Throwable error) {
                // Any other throwable becomes the block's result, wrapped in fy.u_2, so it takes
                // the same completion path as a returned value.
                value = new fy.u_2(error, false, 2, null);
            }
            wu.a_2 suspended = wu.a_2.COROUTINE_SUSPENDED;
            if (value != suspended) {
                Object state = parent.S(value);
                // When S returns q1_2.b, the parent is not finished, and the method falls through
                // to return the suspended marker as if the block had suspended.
                if (state != q1_2.b) {
                    parent.l0();
                    if (state instanceof fy.u_2) {
                        if (!hookedOnParent) {
                            Throwable failure = ((fy.u_2) state).a;
                            // When not hooked on the parent and the failure is a g2_2 whose a is
                            // this same parent, the block's own outcome is handed back. Its error
                            // is thrown, or its value is returned, in place of the parent's
                            // failure.
                            if ((failure instanceof g2_2) && ((g2_2) failure).a == parent) {
                                if (value instanceof fy.u_2) throw ((fy.u_2) value).a;
                                return value;
                            }
                        }
                        throw ((fy.u_2) state).a;
                    }
                    return q1_2.a(state);
                }
            }
            return suspended;
        } catch (Throwable thrown) {
            // A checked throwable leaves unchanged through rethrow$, without being declared or
            // wrapped.
            throw rethrow$(thrown);
        }
    }

    public static d2_2 createEmpty() {
        return new d2_2(null);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
