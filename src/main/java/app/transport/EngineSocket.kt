/*
 * Adapts a byte-level socket interface onto an HTTP client engine picked at construction. The
 * constructor chooses one of two engine implementations by type and sets its timeout and streaming
 * flags. Every override then forwards to that single delegate. Reads fetch fixed-size chunks and
 * decode them with utility functions, and writes pass byte arrays to the delegate.
 */
package app.transport

import app.engine.EngineType
import app.engine.HttpClientEngine
import app.engine.jdk.JavaEngine
import app.media.continuations.TlsConnector
import app.util.readInt
import app.util.readInt24
import app.util.toBytes
import javax.net.ssl.TrustManager

class EngineSocket(
    type: EngineType,
    host: String,
    port: Int,
    secure: Boolean,
    timeoutMillis: Long,
    streaming: Boolean,
    trustManager: TrustManager
) : RawSocket() {

    /**
     * The when is used as an expression, so its two branches must cover every EngineType. The
     * apply block sets both flags before the delegate is stored, so they are in place before
     * connect opens the socket.
     */
    private val delegate: HttpClientEngine = when (type) {
        EngineType.KTOR -> {
            TlsConnector(host, port, secure, trustManager)
        }
        EngineType.JAVA -> {
            JavaEngine(host, port, secure, trustManager)
        }
    }.apply {
        this.timeoutMillis = timeoutMillis
        this.streaming = streaming
    }

    override suspend fun connect() {
        delegate.openSocket()
    }

    override suspend fun disconnect() {
        delegate.close()
    }

    override suspend fun flush(force: Boolean) {
        delegate.executeRequest()
    }

    override fun isConnected(): Boolean {
        return delegate.supportsWebSockets()
    }

    override suspend fun readByte(): Int {
        // Byte.toInt sign-extends, so a chunk holding 0xFF yields -1, not 255.
        return delegate.readChunk(1)[0].toInt()
    }

    override suspend fun readInt24(): Int {
        return readInt24(delegate.readChunk(3))
    }

    override suspend fun readInt(): Int {
        return readInt(delegate.readChunk(4))
    }

    override suspend fun readIntLittleEndian(): Int {
        // reverseBytes swaps the order of the four bytes that readInt decodes.
        return java.lang.Integer.reverseBytes(readInt(delegate.readChunk(4)))
    }

    override suspend fun writeBytes(bytes: ByteArray) {
        delegate.writeBody(bytes)
    }

    override suspend fun writeByte(value: Int) {
        delegate.readBytes(value)
    }

    override suspend fun writeBytesRange(
        bytes: ByteArray,
        offset: Int,
        byteCount: Int
    ) {
        delegate.writeBytes(bytes, offset, byteCount)
    }

    override suspend fun writeByteArray(bytes: ByteArray) {
        delegate.flushBody(bytes)
    }

    /**
     * The top byte is dropped, so 0x01123456 and 0x123456 both send 0x12, 0x34, 0x56.
     */
    override suspend fun writeInt24(value: Int) {
        // Lowest three bytes, most significant first
        val bytes = byteArrayOf(
            (value ushr 16).toByte(),
            (value ushr 8).toByte(),
            value.toByte()
        )
        delegate.flushBody(bytes)
    }

    override suspend fun writeInt(value: Int) {
        delegate.flushBody(value.toBytes())
    }

    override suspend fun writeIntLittleEndian(value: Int) {
        // Reversing before toBytes mirrors readIntLittleEndian.
        delegate.flushBody(java.lang.Integer.reverseBytes(value).toBytes())
    }
}
