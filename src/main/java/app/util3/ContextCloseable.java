/*
 * Pairs a coroutine context with Closeable, so the scope can be used in try-with-resources or a
 * `use` block. Closing it cancels the Job held in that context; the context itself is only stored
 * and handed back.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import java.io.Closeable;
import kotlin.coroutines.CoroutineContext;

public final class ContextCloseable implements Closeable, CoroutineScope {
    public final CoroutineContext context;

    public ContextCloseable(CoroutineContext context) {
        // The null check runs before the assignment, so a null context throws here and never
        // reaches a field.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void close() {
        // Cancels the context's Job element, which cancels the coroutines launched in this scope;
        // a context with no Job is left as it is.
        kotlinx.coroutines.JobKt.cancel(getCoroutineContext());
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
