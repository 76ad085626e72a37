/*
 * Returns the g00.a_2 held by the global context in h00.b_2.a. It fails with IllegalStateException
 * when that context is unset, or when the context holds no instance.
 */
package app.firebase.ml;

import org.koin.androidx.scope.ScopeObserver;
import android.content.ComponentCallbacks;

/**
 * Koin's own ComponentCallbacksExtKt.getKoin, merged by R8 into SharedUtilsKt; no app file calls it (the app
 * reaches Koin through its own modules).
 */
public final class KoinStatics {
    public static final g00.a_2 getKoin(ComponentCallbacks $this$koin) {
        // Both branches do the same lookup, so a ScopeObserver receiver gets the same result as
        // any other. Neither branch reads anything from the receiver.
        if ((Object) $this$koin instanceof ScopeObserver) {
            ScopeObserver observer = (ScopeObserver) (Object) $this$koin;
            h00.a_2 koinContext = h00.b_2.a;
            if (koinContext == null) {
                throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
            }
            g00.a_2 koin = koinContext.a;
            // The context is checked before the instance, so a missing context reports its own
            // message and never reaches this check.
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
            return koin;
        } else {
            h00.a_2 koinContext = h00.b_2.a;
            if (koinContext == null) {
                throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
            }
            g00.a_2 koin = koinContext.a;
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
            return koin;
        }
    }
}
