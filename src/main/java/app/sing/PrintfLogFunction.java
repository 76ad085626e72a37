/*
 * One-argument function reference naming AppUtilsKt.printf(String). invoke casts its argument to
 * String, rejects null, and returns Unit.
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PrintfLogFunction extends FunctionReferenceImpl implements Function1 {
    public static final PrintfLogFunction INSTANCE = new PrintfLogFunction(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    public PrintfLogFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        // A non-String argument fails at the cast with ClassCastException before the null check
        // runs.
        Intrinsics.checkNotNullParameter((String) p0, "p0");
        return Unit.INSTANCE;
    }
}
