/*
 * Suspend lambda that deletes one file when it runs. m builds a fresh copy through n, then runs
 * that copy's s, which does the deletion. Both kind values take the same path, keep the same file
 * and return Unit, so the coroutine finishes without suspending.
 */
package app.sing;

import java.io.File;

public final class FileCleanupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    /**
     * n preserves this value: 0 stays 0, and any other value becomes 1.
     */
    public final int kind;
    public final File file;

    public FileCleanupCoroutine(File file, kotlin.coroutines.Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final Object m(Object scope, Object completion) {
        int kind = this.kind;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        switch (kind) {
            case 0:
                FileCleanupCoroutine coroutine = (FileCleanupCoroutine) n(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                coroutine.s(unit);
                return unit;
            default:
                FileCleanupCoroutine coroutine2 = (FileCleanupCoroutine) n(coroutineScope, continuation);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                coroutine2.s(unit2);
                return unit2;
        }
    }

    @Override
    public final kotlin.coroutines.Continuation n(Object value, kotlin.coroutines.Continuation continuation) {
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
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        File file = this.file;
        switch (kind) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                if (file.exists()) {
                    file.delete();
                }
                break;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                if (file.exists()) {
                    file.delete();
                }
                break;
        }
        return unit;
    }
}
