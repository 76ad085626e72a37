/*
 * A single shared Kotlin function reference object with one parameter. Its metadata names
 * AppUtilsKt.printf, which takes a String, and callers use the static printer instance.
 */
package app.audio3;

import app.binding.view.AppUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PrintfFunctionRef extends FunctionReferenceImpl implements Function1 {
    /**
     * The arguments give the arity 1, the owner class, the function name and its JVM signature.
     */
    public static final PrintfFunctionRef printer = new PrintfFunctionRef(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    @Override
    public final Object invoke(Object message) {
        String text = (String) message;
        Intrinsics.checkNotNullParameter(text, "p0");
        return Unit.INSTANCE;
    }

    public PrintfFunctionRef(int p0, Class p1, String p2, String p3, int p4) {
        super(p0, p1, p2, p3, p4);
    }
}
