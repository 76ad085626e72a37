/*
 * Builder for KeyParams2, created by the NEW_BUILDER branch of KeyParams2.i with KeyParams2's
 * shared default instance.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.crypto.tink.shaded.protobuf.b1_2;

public final class KeyParamsBuilder
        extends b0_2 implements b1_2 {
    @Override
    public final Object clone() {
        return d_5();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return a;
    }

    /**
     * The default instance goes unchanged to the superclass constructor.
     */
    public KeyParamsBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
