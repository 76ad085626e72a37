/*
 * Defines a message with an integer key size (field 1) and version (field 2), whose single default
 * instance is built once in the static initializer and handed to c0_2.t. parseFrom hands the bytes
 * and registry to c0_2.r together with that default. The runtime calls i with an operation
 * constant to get new instances, builders, field metadata, the default or the shared, lazily
 * created parser.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.h1_2;
import com.google.crypto.tink.shaded.protobuf.j0_2;
import com.google.crypto.tink.shaded.protobuf.k_2;
import com.google.crypto.tink.shaded.protobuf.m1_2;
import com.google.crypto.tink.shaded.protobuf.s_2;

public final class KeyFormatProto extends c0_2 implements b1_2 {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;

    public static final int VERSION_FIELD_NUMBER = 2;

    private static final KeyFormatProto DEFAULT_INSTANCE;

    /**
     * Volatile so that a thread reading a non-null parser also sees it fully constructed; it is
     * written only inside the locked block of the GET_PARSER case.
     */
    private static volatile h1_2 PARSER;

    // Field names are looked up by name through the message info below.
    private int keySize_;

    private int version_;

    static {
        KeyFormatProto keyFormatProto = new KeyFormatProto();
        DEFAULT_INSTANCE = keyFormatProto;
        c0_2.t(KeyFormatProto.class, keyFormatProto);
    }

    public static KeyFormatProto parseFrom(s_2 bytes, k_2 registry) throws j0_2 {
        return (KeyFormatProto) c0_2.r(DEFAULT_INSTANCE, registry, bytes);
    }

    public static KeyFormatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes 64 straight into the given instance's keySize_ without a builder; a null argument
     * throws NullPointerException.
     */
    public static void setDefaultKeySize(KeyFormatProto keyFormatProto) {
        keyFormatProto.keySize_ = 64;
    }

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder) DEFAULT_INSTANCE.h();
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    @Override
    public final c0_2 getDefaultInstanceForType() {
        return k();
    }

    // Handles the message runtime's generic operations for this type.
    @Override
    public final Object i(c0_2.c_2 method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyFormatProto();
            case NEW_BUILDER:
                return new KeyFormatBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                // Field names are listed in the same order as the numbers 1 and 2 in the constants
                // above.
                return new m1_2(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked read skips the lock once the parser exists,
                // and the second read under the class lock stops two threads from each creating
                // one.
                h1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormatProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new c0_2.a_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports a constant "initialized" answer, so the SET case below has nothing to
                // store and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final b0_2 newBuilderForType() {
        return p();
    }
}
