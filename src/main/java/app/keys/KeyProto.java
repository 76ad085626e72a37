/*
 * Defines a message pairing an integer version (field 1) with a nested KeyParams (field 2). Its
 * default instance is created once in the static initializer and handed to c0_2.t, parseFrom reads
 * bytes through c0_2.r against that default, and the runtime's generic operations arrive through
 * i. The static helpers write fields of an existing instance directly, and getParams substitutes
 * the KeyParams default for an unset field.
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

public final class KeyProto extends c0_2 implements b1_2 {
    public static final int PARAMS_FIELD_NUMBER = 2;

    public static final int VERSION_FIELD_NUMBER = 1;

    private static final KeyProto DEFAULT_INSTANCE;

    private static volatile h1_2 PARSER;

    // Field names are looked up by name through the message info below.
    private KeyParams params_;

    private int version_;

    static {
        KeyProto keyProto = new KeyProto();
        DEFAULT_INSTANCE = keyProto;
        c0_2.t(KeyProto.class, keyProto);
    }

    public static KeyProto parseFrom(s_2 bytes, k_2 registry) throws j0_2 {
        return (KeyProto) c0_2.r(DEFAULT_INSTANCE, registry, bytes);
    }

    public static KeyProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Resets the version to 0, the int field's initial value; params_ is left untouched.
     */
    public static void clearVersion(KeyProto keyProto) {
        keyProto.version_ = 0;
    }

    /**
     * The two getClass calls only throw NullPointerException on a null message or null params
     * before anything is assigned, so params_ is never set to null here.
     */
    public static void setParams(KeyProto keyProto, KeyParams params) {
        keyProto.getClass();
        params.getClass();
        keyProto.params_ = params;
    }

    public static KeyProtoBuilder newBuilder() {
        return (KeyProtoBuilder) DEFAULT_INSTANCE.h();
    }

    public final int getVersion() {
        return this.version_;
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
                return new KeyProto();
            case NEW_BUILDER:
                return new KeyProtoBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                // Names follow field-number order, version_ (1) then params_ (2), not the order in
                // which the fields are declared.
                return new m1_2(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Same lazy double-checked creation as in KeyFormatProto: the volatile PARSER is
                // read once without the lock and checked again under the class lock.
                h1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (KeyProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new c0_2.a_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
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

    /**
     * Never returns null: while params_ is unset, as on a fresh or default instance, callers get
     * KeyParams.getDefaultInstance() instead.
     */
    public final KeyParams getParams() {
        KeyParams keyParams = this.params_;
        return keyParams == null ? KeyParams.getDefaultInstance() : keyParams;
    }
}
