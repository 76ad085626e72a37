package app.sing;

import app.binding.view.AppUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * A one-argument function reference object pointing at AppUtilsKt.printf, shared through INSTANCE.
 * invoke casts its argument to String, throws if it is null, and returns Unit. A non-String
 * argument fails the cast.
 */
public final class PrintfFunction extends FunctionReferenceImpl implements Function1 {

    public static final PrintfFunction INSTANCE = new PrintfFunction(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "p0");
        return Unit.INSTANCE;
    }

    public PrintfFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
