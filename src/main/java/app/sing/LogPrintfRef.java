/*
 * Exposes one shared callable that records AppUtilsKt.printf as its target name and signature;
 * calling it casts the argument to String, throws on null, and returns Unit.
 */
package app.sing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.binding.view.AppUtilsKt;

public final class LogPrintfRef extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public static final LogPrintfRef INSTANCE = new LogPrintfRef(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    public LogPrintfRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object message) {
        Intrinsics.checkNotNullParameter((String) message, "p0");
        return Unit.INSTANCE;
    }
}
