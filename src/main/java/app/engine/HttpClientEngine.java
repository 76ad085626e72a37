package app.engine;

import app.io.ByteRange;

import java.io.Serializable;

/**
 * Adds request execution and raw byte reads and writes to the base config.
 */
public abstract class HttpClientEngine extends HttpClientConfig {
    public abstract Object executeRequest(kotlin.coroutines.jvm.internal.ContinuationImpl continuation);

    public abstract Object flushBody(byte[] data, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);

    public abstract Object readBytes(int count, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);

    public abstract Serializable readChunk(int count, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);

    public abstract Object writeBody(byte[] data, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);

    public abstract Object writeBytes(byte[] data, int offset, int length, ByteRange byteRange);
}
