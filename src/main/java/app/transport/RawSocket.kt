package app.transport

/**
 * A byte stream socket for the RTMP client: connect, read and write big- and little-endian
 * values, flush and disconnect. EngineSocket supplies the engine behind it.
 */
abstract class RawSocket {
    abstract suspend fun connect()
    abstract suspend fun disconnect()
    abstract suspend fun flush(force: Boolean)
    abstract fun isConnected(): Boolean
    abstract suspend fun readByte(): Int
    abstract suspend fun readInt24(): Int
    abstract suspend fun readInt(): Int
    abstract suspend fun readIntLittleEndian(): Int
    abstract suspend fun writeBytes(bytes: ByteArray)
    abstract suspend fun writeByte(value: Int)
    abstract suspend fun writeBytesRange(bytes: ByteArray, offset: Int, byteCount: Int)
    abstract suspend fun writeByteArray(bytes: ByteArray)
    abstract suspend fun writeInt24(value: Int)
    abstract suspend fun writeInt(value: Int)
    abstract suspend fun writeIntLittleEndian(value: Int)
}
