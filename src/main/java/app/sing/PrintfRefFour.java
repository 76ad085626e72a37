/*
 * A shared singleton function object described as a reference to AppUtilsKt.printf, taking one
 * String.
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PrintfRefFour extends FunctionReferenceImpl implements Function1 {
    /**
     * The owner class, name and signature given here describe the referenced function; arity 1
     * matches Function1.
     */
    public static final PrintfRefFour INSTANCE = new PrintfRefFour(1,
            AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    @Override
    public final Object invoke(Object o) {
        // Throws for a null argument and otherwise returns Unit, with no further effect.
        Intrinsics.checkNotNullParameter((String) o, "p0");
        return Unit.INSTANCE;
    }

    public PrintfRefFour(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
