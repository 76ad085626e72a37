/*
 * A Kotlin function reference object that names AppUtilsKt.printf and is exposed through one
 * shared instance. Its invoke casts the argument to String, enforces that it is not null, and
 * returns Unit.
 */
package app.sing;

import app.binding.view.AppUtilsKt;

public final class PrintfFunction3 extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Arguments are arity 1, the owning class, the function name, its JVM signature
     * "(Ljava/lang/String;)V", and flag 1.
     */
    public static final PrintfFunction3 PRINTF_REFERENCE = new PrintfFunction3(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "p0");
        return kotlin.Unit.INSTANCE;
    }

    public PrintfFunction3(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
