package room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Merged delivery lambda, picked by kind. 14 (GartaLinV2Controller's default deliverOn): runs the
 * given block at once, on the calling thread.
 */
public final class DeliverFunction implements Function1 {
    public final int kind;

    public DeliverFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object block) {
        switch (this.kind) {
            case 14:
                ((Function0) block).invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("DeliverFunction kind " + this.kind);
        }
    }
}
