/*
 * A singleton function object describing a reference to AppUtilsKt.printf that takes one String.
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PrintfRefThree extends FunctionReferenceImpl implements Function1 {
    /**
     * The constructor arguments name the owner class, the function and its signature, with arity 1
     * matching Function1.
     */
    public static final PrintfRefThree INSTANCE = new PrintfRefThree(1,
            AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    @Override
    public final Object invoke(Object o) {
        // A null argument makes the check throw; otherwise the call just returns Unit.
        Intrinsics.checkNotNullParameter((String) o, "p0");
        return Unit.INSTANCE;
    }

    public PrintfRefThree(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
