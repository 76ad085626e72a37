/*
 * Passes the given default message to the superclass constructor; getDefaultInstanceForType
 * returns the inherited field a, and clone returns whatever the inherited d_5 yields.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.c0_2;

public final class AltMessageBuilder extends b0_2 implements b1_2 {
    public AltMessageBuilder(c0_2 defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final c0_2 getDefaultInstanceForType() {
        return this.a;
    }

    @Override
    public final Object clone() {
        return d_5();
    }
}
