/*
 * Holds the suspended state of PurchaseSyncer.syncPurchase. invokeSuspend stores the resumed value
 * and sets the sign bit of flags. It then re-enters syncPurchase with this continuation and a null
 * argument.
 */
package app.billing;

import billing.Purchase2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingDaoContinuation extends ContinuationImpl {
    public Purchase2 first;
    public int flags;
    public final PurchaseSyncer outer;
    public PurchaseSyncer repository;
    public Object result;
    public Purchase2 second;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return PurchaseSyncer.syncPurchase(this.outer, null, this);
    }

    public RecordingDaoContinuation(PurchaseSyncer purchaseSyncer, Continuation continuation) {
        super(continuation);
        this.outer = purchaseSyncer;
    }
}
