/*
 * Resumes a SessionFlowCollector's c call. Each resume stores the result, sets the top bit of
 * labelBits, and calls c again with null and this continuation.
 */
package app.session;

public final class StoreCollectContinuation extends xu.c_2 {
    public Object result;
    public int labelBits;
    public final SessionFlowCollector store;

    public StoreCollectContinuation(SessionFlowCollector sessionFlowCollector, vu.e_2 continuation) {
        super(continuation);
        this.store = sessionFlowCollector;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.labelBits |= 0x80000000;
        return this.store.c(null, this);
    }
}
