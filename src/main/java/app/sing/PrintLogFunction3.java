/*
 * Provides one shared function object of arity 1 whose reference metadata names
 * AppUtilsKt.printf(String).
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PrintLogFunction3 extends FunctionReferenceImpl implements Function1 {
    public static final PrintLogFunction3 INSTANCE = new PrintLogFunction3(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    /**
     * The String cast rejects other types with ClassCastException, and checkNotNullParameter
     * rejects null; a String yields Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "p0");
        return Unit.INSTANCE;
    }

    /**
     * Passes all five reference values to FunctionReferenceImpl unchanged.
     */
    public PrintLogFunction3(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
