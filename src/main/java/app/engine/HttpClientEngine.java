/*
 * Adds suspending request execution and byte-level body reads and writes to the client contract.
 * Each method takes a Continuation and returns Object, which is how a suspend function looks from
 * Java. readChunk resumes with a byte array, and the others resume with Unit.
 */
package app.engine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.io.Serializable;

public abstract class HttpClientEngine extends HttpClientConfig {
    public abstract Object executeRequest(Continuation<? super Unit> continuation);

    public abstract Object flushBody(byte[] data, Continuation<? super Unit> continuation);

    public abstract Object readBytes(int count, Continuation<? super Unit> continuation);

    public abstract Object readChunk(int count, Continuation<? super byte[]> continuation);

    public abstract Object writeBody(byte[] data, Continuation<? super Unit> continuation);

    public abstract Object writeBytes(byte[] data, int offset, int length, Continuation<? super Unit> continuation);
}
