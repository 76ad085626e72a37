package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import messages.PhoneNumberBuilder;
import messages.PhoneNumberOrBuilder;

public final class LivekitPhoneNumber$PhoneNumber extends GeneratedMessageLite<LivekitPhoneNumber$PhoneNumber, PhoneNumberBuilder> implements PhoneNumberOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int E164_FORMAT_FIELD_NUMBER = 2;
    private static final LivekitPhoneNumber$PhoneNumber DEFAULT_INSTANCE;
    private static volatile Parser<LivekitPhoneNumber$PhoneNumber> PARSER;
    private String id_ = "";
    private String e164Format_ = "";

    private LivekitPhoneNumber$PhoneNumber() {
    }

    public static LivekitPhoneNumber$PhoneNumber getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PhoneNumberBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static PhoneNumberBuilder newBuilder(LivekitPhoneNumber$PhoneNumber prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public String getId() {
        return this.id_;
    }

    @Override
    public String getE164Format() {
        return this.e164Format_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitPhoneNumber$PhoneNumber();
            case NEW_BUILDER:
                return new PhoneNumberBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"id_", "e164Format_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitPhoneNumber$PhoneNumber> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitPhoneNumber$PhoneNumber.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        LivekitPhoneNumber$PhoneNumber instance = new LivekitPhoneNumber$PhoneNumber();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LivekitPhoneNumber$PhoneNumber.class, instance);
    }
}
