/*
 * Protobuf-lite message with a nested KeyParams, an int key size and an int version, which the
 * runtime reaches by field name through the info built in i. One default instance, made and
 * registered in the static block, seeds the builder, the lazily made parser and parseFrom. The
 * static setters write straight into whichever instance they are handed.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;
import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.k_2;
import com.google.crypto.tink.shaded.protobuf.s_2;

public final class KeyParams2 extends
        GeneratedMessageLite implements b1_2 {
    public KeyParams2() {
    }

    public static final int PARAMS_FIELD_NUMBER = 1;
    /**
     * Null until setParams stores a value; getParams substitutes KeyParams's default while it is
     * null.
     */
    private KeyParams params_;

    /**
     * @return The params, or the default params when unset.
     */
    public final KeyParams getParams() {
        return params_ == null ? KeyParams.getDefaultInstance() : params_;
    }

    /**
     * @param value The params to set.
     */
    public static void setParams(KeyParams2 message,
                                 KeyParams value) {
        // Throws NullPointerException if message is null, before anything is written; a null value
        // is stored and later read back through getParams as the default.
        message.getClass();
        message.params_ = value;
    }

    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private int keySize_;

    /**
     * @return The keySize.
     */
    public final int getKeySize() {
        return keySize_;
    }

    /**
     * @param value The keySize to set.
     */
    public static void setKeySize(KeyParams2 message,
                                  int value) {
        message.keySize_ = value;
    }

    public static final int VERSION_FIELD_NUMBER = 3;
    /**
     * No getter or setter exists for this field in the class; it is reached by its name in the
     * BUILD_MESSAGE_INFO array.
     */
    private int version_;

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return k();
    }

    @Override
    public final Object i(GeneratedMessageLite.MethodToInvoke method) {
        // Runtime dispatch for lifecycle operations; a constant with no case here ends at the
        // UnsupportedOperationException below.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeyParams2();
            }
            case NEW_BUILDER: {
                return new KeyParamsBuilder(
                        getDefaultInstance());
            }
            case BUILD_MESSAGE_INFO: {
                // The runtime looks these fields up by name, so renaming any of them without
                // updating this array breaks serialization.
                Object[] objects = new Object[]{
                        "params_",
                        "keySize_",
                        "version_",
                };
                String info =
                        "";
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER: first read without the lock,
                // recheck under the class lock, build only if still null, so concurrent first
                // callers share one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyParams2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public final b0_2 newBuilderForType() {
        return p();
    }

    private static final KeyParams2 DEFAULT_INSTANCE;

    static {
        // Set before any builder or parser is made, since both are built from it; registration
        // lets the runtime find it by class.
        KeyParams2 defaultInstance = new KeyParams2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                KeyParams2.class, defaultInstance);
    }

    public static KeyParams2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyParams2 getDefaultInstanceShared() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser PARSER;

    public static KeyParamsBuilder newBuilder() {
        return (KeyParamsBuilder) DEFAULT_INSTANCE.h();
    }

    public static KeyParams2 parseFrom(s_2 extensionRegistry, k_2 data) throws InvalidProtocolBufferException {
        return (KeyParams2) GeneratedMessageLite.r(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
