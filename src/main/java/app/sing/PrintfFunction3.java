package app.sing;

import app.binding.view.AppUtilsKt;

public final class PrintfFunction3 extends hv.j_2 implements gv.b_2 {
    public static final PrintfFunction3 PRINTF_REFERENCE = new PrintfFunction3(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    @Override
    public final Object a(Object obj) {
        // The string is only checked. The call always returns ru.q0_2.a.
        hv.m.g((String) obj, "p0");
        return ru.q0_2.a;
    }

    public PrintfFunction3(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
