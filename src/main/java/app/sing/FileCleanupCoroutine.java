package app.sing;

import java.io.File;

/**
 * Deletes the file as a coroutine body. Both kinds behave the same; kind is only carried into the
 * copies that n() creates.
 */
public final class FileCleanupCoroutine extends xu.j_2 implements gv.c_2 {
    public final int kind;
    public final File file;

    public FileCleanupCoroutine(File file, vu.e_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final Object m(Object scope, Object completion) {
        int kind = this.kind;
        fy.d0_2 coroutineScope = (fy.d0_2) scope;
        vu.e_2 continuation = (vu.e_2) completion;
        switch (kind) {
            case 0:
                FileCleanupCoroutine coroutine = (FileCleanupCoroutine) n(coroutineScope, continuation);
                ru.q0_2 unit = ru.q0_2.a;
                coroutine.s(unit);
                return unit;
            default:
                FileCleanupCoroutine coroutine2 = (FileCleanupCoroutine) n(coroutineScope, continuation);
                ru.q0_2 unit2 = ru.q0_2.a;
                coroutine2.s(unit2);
                return unit2;
        }
    }

    @Override
    public final vu.e_2 n(Object value, vu.e_2 continuation) {
        int kind = this.kind;
        File file = this.file;
        switch (kind) {
            case 0:
                return new FileCleanupCoroutine(file, continuation, 0);
            default:
                return new FileCleanupCoroutine(file, continuation, 1);
        }
    }

    @Override
    public final Object s(Object result) {
        int kind = this.kind;
        ru.q0_2 unit = ru.q0_2.a;
        File file = this.file;
        switch (kind) {
            case 0:
                wu.a_2 coroutineSingletons = wu.a_2.COROUTINE_SUSPENDED;
                sf.f_2.s(result);
                // An absent file makes this a no-op, and a failed delete is ignored.
                if (file.exists()) {
                    file.delete();
                }
                break;
            default:
                wu.a_2 coroutineSingletons2 = wu.a_2.COROUTINE_SUSPENDED;
                sf.f_2.s(result);
                if (file.exists()) {
                    file.delete();
                }
                break;
        }
        return unit;
    }
}
