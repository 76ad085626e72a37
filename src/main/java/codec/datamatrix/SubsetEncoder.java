package codec.datamatrix;

import app.firebase.ml.BundleSink;

import encoding.CoroutineAwaiter;

public final class SubsetEncoder extends BundleSink {
    public final int variant;

    public SubsetEncoder(int i) {
        super(26);
        this.variant = i;
    }

    @Override // app.firebase.ml.BundleSink, codec.datamatrix.EncodingStep
    public void encode(EncoderContext encoderContext) {
        switch (this.variant) {
            case 0:
            default:
                super.encode(encoderContext);
                return;
            case 1:
                StringBuilder sb = new StringBuilder();
                while (encoderContext.hasMore()) {
                    char currentChar = encoderContext.currentChar();
                    encoderContext.pos++;
                    encodeChar(currentChar, sb);
                    if (sb.length() % 3 == 0) {
                        BundleSink.flushTriplet(encoderContext, sb);
                        if (CoroutineAwaiter.countSubset(encoderContext.msg, encoderContext.pos, 3) != 3) {
                            encoderContext.newEncodingMode = 0;
                            break;
                        }
                    }
                }
                finishEncoding(encoderContext, sb);
                return;
        }
    }

    @Override // app.firebase.ml.BundleSink
    public final int encodeChar(char c, StringBuilder sb) {
        switch (this.variant) {
            case 0:
                if (c == ' ') {
                    sb.append((char) 3);
                    return 1;
                } else if (c >= '0' && c <= '9') {
                    sb.append((char) (c - ','));
                    return 1;
                } else if (c >= 'a' && c <= 'z') {
                    sb.append((char) (c - 'S'));
                    return 1;
                } else if (c < ' ') {
                    sb.append((char) 0);
                    sb.append(c);
                    return 2;
                } else {
                    if (c >= '!' && c <= '/') {
                        sb.append((char) 1);
                        sb.append((char) (c - '!'));
                    } else if (c >= ':' && c <= '@') {
                        sb.append((char) 1);
                        sb.append((char) (c - '+'));
                    } else if (c >= '[' && c <= '_') {
                        sb.append((char) 1);
                        sb.append((char) (c - 'E'));
                    } else if (c == '`') {
                        sb.append((char) 2);
                        sb.append((char) (c - '`'));
                    } else if (c >= 'A' && c <= 'Z') {
                        sb.append((char) 2);
                        sb.append((char) (c - '@'));
                    } else if (c >= '{' && c <= 127) {
                        sb.append((char) 2);
                        sb.append((char) (c - '`'));
                    } else {
                        // Extended characters are shifted down by 128 behind an upper shift prefix.
                        sb.append("\u0001\u001e");
                        return encodeChar((char) (c - 128), sb) + 2;
                    }
                    return 2;
                }
            default:
                if (c == ' ') {
                    sb.append((char) 3);
                    return 1;
                } else if (c >= '0' && c <= '9') {
                    sb.append((char) (c - ','));
                    return 1;
                } else if (c >= 'A' && c <= 'Z') {
                    sb.append((char) (c - '3'));
                    return 1;
                } else if (c == '\r') {
                    sb.append((char) 0);
                    return 1;
                } else if (c == '*') {
                    sb.append((char) 1);
                    return 1;
                } else if (c == '>') {
                    sb.append((char) 2);
                    return 1;
                } else {
                    CoroutineAwaiter.reportInvalidChar(c);
                    throw null;
                }
        }
    }

    @Override // app.firebase.ml.BundleSink
    public final void finishEncoding(EncoderContext encoderContext, StringBuilder sb) {
        switch (this.variant) {
            case 0:
            default:
                super.finishEncoding(encoderContext, sb);
                return;
            case 1:
                StringBuilder sb3 = encoderContext.codewords;
                encoderContext.updateSymbolInfo(sb3.length());
                int capacity = encoderContext.symbolInfo.capacity - sb3.length();
                int length = sb.length();
                encoderContext.pos -= length;
                if (encoderContext.msg.length() - encoderContext.skipCount - encoderContext.pos > 1 || capacity > 1 || encoderContext.msg.length() - encoderContext.skipCount != encoderContext.pos + capacity) {
                    encoderContext.writeCodeword((char) 254);
                }
                if (encoderContext.newEncodingMode < 0) {
                    encoderContext.newEncodingMode = 0;
                    return;
                }
                return;
        }
    }

    @Override // app.firebase.ml.BundleSink
    public final int getTripletSize() {
        switch (this.variant) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }
}
