/*
 * Protobuf-lite message holding an int version and a k_2 key value, with the runtime mapping both
 * fields by name through the info built in i. The single default instance from the static block
 * backs the builder, the lazily created shared parser and parseFrom. Static helpers clear the
 * version or set the key value directly on the message they receive.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;
import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.shaded.protobuf.k_2;
import com.google.crypto.tink.shaded.protobuf.s_2;

public final class KeyValueMessage extends
        GeneratedMessageLite implements b1_2 {
    public KeyValueMessage() {
        // keyValue_ starts at k_2.b instead of null, so getKeyValue on a fresh instance returns
        // that value.
        keyValue_ = k_2.b;
    }

    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;

    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private k_2 keyValue_;

    /**
     * @return The version.
     */
    public final int getVersion() {
        return version_;
    }

    public static void clearVersion(KeyValueMessage message) {
        // Zero is the int default, so this returns version to the value a new instance holds.
        message.version_ = 0;
    }

    /**
     * @return The keyValue.
     */
    public final k_2 getKeyValue() {
        return keyValue_;
    }

    /**
     * @param value The keyValue to set.
     */
    public static void setKeyValue(KeyValueMessage message,
                                   j_2 value) {
        // Throws NullPointerException for a null message before the field is written.
        message.getClass();
        // Assigning a j_2 to the k_2 field compiles because j_2 is a subtype of k_2.
        message.keyValue_ = value;
    }

    public static KeyValueMessageBuilder newBuilder() {
        return (KeyValueMessageBuilder) DEFAULT_INSTANCE.h();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return k();
    }

    @Override
    public final Object i(GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeyValueMessage();
            }
            case NEW_BUILDER: {
                return new KeyValueMessageBuilder(
                        getDefaultInstance());
            }
            case BUILD_MESSAGE_INFO: {
                // Names must match the declared fields, since the runtime finds them by name.
                Object[] objects = new Object[]{
                        "version_",
                        "keyValue_",
                };
                String info =
                        "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: unlocked read of volatile PARSER, recheck under the
                // class lock, create once, so all threads get the same parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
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
                // The constant 1 marks every instance as initialized; the SET case stores nothing.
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

    private static final KeyValueMessage DEFAULT_INSTANCE;

    static {
        // Created and registered before any builder or parser exists, since both start from it.
        KeyValueMessage defaultInstance = new KeyValueMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                KeyValueMessage.class, defaultInstance);
    }

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser PARSER;

    public static KeyValueMessage parseFrom(s_2 extensionRegistry, k_2 data) throws InvalidProtocolBufferException {
        return (KeyValueMessage) GeneratedMessageLite.r(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
