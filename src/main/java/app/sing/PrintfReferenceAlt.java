package app.sing;

import app.binding.view.AppUtilsKt;

public final class PrintfReferenceAlt extends hv.j_2 implements gv.b_2 {
    /**
     * This is the single shared instance. The constructor arguments describe AppUtilsKt.printf,
     * which takes one String.
     */
    public static final PrintfReferenceAlt INSTANCE = new PrintfReferenceAlt(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

    public PrintfReferenceAlt(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object a(Object p0) {
        // Only the argument check runs here, and the string is not used further.
        hv.m.g((String) p0, "p0");
        return ru.q0_2.a;
    }
}
