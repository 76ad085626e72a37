/*
 * Kotlin function reference object for AppUtilsKt.printf with arity 1, shared through the static
 * printfRef instance.
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to AppUtilsKt.printf
public final class PrintfFunctionRef extends FunctionReferenceImpl implements Function1 {
    /**
     * The arity, owner class, name, JVM signature and flags are passed unchanged to
     * FunctionReferenceImpl.
     */
    public static final PrintfFunctionRef printfRef = new PrintfFunctionRef(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    public PrintfFunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * Apart from the Intrinsics null check on its String argument, this only returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "p0");
        return Unit.INSTANCE;
    }
}
