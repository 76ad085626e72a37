package app.engine;

import app.io.ByteRange;

import java.io.Serializable;

/**
 * Adds request execution and raw byte reads and writes to the base config.
 */
public abstract class HttpClientEngine extends HttpClientConfig {
    public abstract Object executeRequest(xu.c_2 continuation);

    public abstract Object flushBody(byte[] data, xu.c_2 continuation);

    public abstract Object readBytes(int count, xu.c_2 continuation);

    public abstract Serializable readChunk(int count, xu.c_2 continuation);

    public abstract Object writeBody(byte[] data, xu.c_2 continuation);

    public abstract Object writeBytes(byte[] data, int offset, int length, ByteRange byteRange);
}
