/*
 * A shared one-argument function reference to AppUtilsKt.printf. invoke rejects null with an
 * exception, and for any String it returns Unit and does nothing more.
 */
package app.sing;

import app.binding.view.AppUtilsKt;

public final class PrintfReferenceAlt extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final PrintfReferenceAlt INSTANCE = new PrintfReferenceAlt(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    public PrintfReferenceAlt(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) p0, "p0");
        return kotlin.Unit.INSTANCE;
    }
}
