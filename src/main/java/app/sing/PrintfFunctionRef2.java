/*
 * Second Kotlin function reference object for AppUtilsKt.printf with arity 1, exposed as its own
 * static printfRef instance.
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to AppUtilsKt.printf
public final class PrintfFunctionRef2 extends FunctionReferenceImpl implements Function1 {
    /**
     * The reference metadata matches PrintfFunctionRef and is passed unchanged to
     * FunctionReferenceImpl.
     */
    public static final PrintfFunctionRef2 printfRef = new PrintfFunctionRef2(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    public PrintfFunctionRef2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * Rejects a null String argument through Intrinsics, then only returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "p0");
        return Unit.INSTANCE;
    }
}
