package app.sing;

import kotlin.Unit;
import functions.OneArgCallback;
import runtime.FunctionRef;
import app.binding.view.AppUtilsKt;

public final class ErrorPrintfReference extends FunctionRef implements OneArgCallback {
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
