/*
 * Kotlin function-reference object that describes the one-argument function
 * AppUtilsKt.printf(String) and exposes a single shared instance through PRINTF_REFERENCE, so it
 * can be passed wherever a Function1 is expected.
 */
package app.sing;

import app.binding.view.AppUtilsKt;

public final class PrintfFunctionAdapter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final PrintfFunctionAdapter PRINTF_REFERENCE = new PrintfFunctionAdapter(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    public PrintfFunctionAdapter(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to String, so any other type throws ClassCastException. A null
        // throws from checkNotNullParameter with p0 in the message. Otherwise the call returns
        // Unit.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "p0");
        return kotlin.Unit.INSTANCE;
    }
}
