/*
 * Exposes a single static Kotlin function reference to AppUtilsKt.printf taking one String, usable
 * wherever a one-argument function is expected. Its invoke just returns Unit.
 */
package app.sing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.binding.view.AppUtilsKt;

public final class PrintfLogReference extends FunctionReferenceImpl implements Function1 {
    public static final PrintfLogReference printfReference = new PrintfLogReference(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    public PrintfLogReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    // The message is discarded.
    @Override
    public final Object invoke(Object message) {
        return Unit.INSTANCE;
    }
}
