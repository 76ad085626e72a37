/*
 * Provides one shared Kotlin function reference naming AppUtilsKt.printf(String) with arity 1, for
 * places that take a one-argument callback. Calling it only returns Unit.
 */
package app.sing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.binding.view.AppUtilsKt;

public final class ErrorPrintfReference extends FunctionReferenceImpl implements Function1 {
    public static final ErrorPrintfReference printfReference = new ErrorPrintfReference(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    public ErrorPrintfReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    // The message is discarded.
    @Override
    public final Object invoke(Object message) {
        return Unit.INSTANCE;
    }
}
