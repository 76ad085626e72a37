/*
 * Singleton Function1 reference to AppUtilsKt.printf(String), the same target as LogPrintFunction,
 * with its instance built in a static initializer.
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PrintfFunction4 extends FunctionReferenceImpl implements Function1 {
    public static final PrintfFunction4 INSTANCE;

    /**
     * Throws on a null argument and otherwise returns Unit with no further work.
     */
    @Override
    public final Object invoke(Object value) {
        String p0 = (String) value;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return Unit.INSTANCE;
    }

    public PrintfFunction4(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    static {
        // Runs once when the class loads, so INSTANCE is set before any use.
        INSTANCE = new PrintfFunction4(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);
    }
}
