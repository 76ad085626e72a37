/*
 * A two-argument suspend lambda whose body calls SingNativeUtils.prepareResumeAfterPause and
 * returns its result without suspending. invoke builds a fresh instance through create and runs
 * its invokeSuspend with Unit, and create keeps the kind; kinds 0 and 1 take identical paths in
 * every method.
 */
package app.sing;

import com.fenmevik.karaoke.utils.SingNativeUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SingResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Any value other than 0 is treated as kind 1 by create, so an instance made there only ever
     * carries 0 or 1.
     */
    public final int kind;

    public SingResumeCoroutine(int i, int i2, Continuation continuation) {
        // The first argument goes to SuspendLambda as the arity, which create always sets to 2.
        super(i, continuation);
        this.kind = i2;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new SingResumeCoroutine(2, 0, continuation);

            default:
                return new SingResumeCoroutine(2, 1, continuation);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                obj = create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                return ((SingResumeCoroutine) obj).invokeSuspend(unit);

            default:
                obj = create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                return ((SingResumeCoroutine) obj).invokeSuspend(unit2);
        }
    }

    @Override
    public Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result from the previous step is rethrown before the native call runs.
                ResultKt.throwOnFailure(obj);

                return SingNativeUtils.INSTANCE.prepareResumeAfterPause();

            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);

                return SingNativeUtils.INSTANCE.prepareResumeAfterPause();
        }
    }
}
