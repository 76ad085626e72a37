package app.util

/** Big-endian 32-bit value of the first four bytes. */
fun readInt(bytes: ByteArray): Int =
    ((bytes[0].toInt() and 0xFF) shl 24) or
        ((bytes[1].toInt() and 0xFF) shl 16) or
        ((bytes[2].toInt() and 0xFF) shl 8) or
        (bytes[3].toInt() and 0xFF)

/** Big-endian 24-bit value of the first three bytes. */
fun readInt24(bytes: ByteArray): Int =
    ((bytes[0].toInt() and 0xFF) shl 16) or
        ((bytes[1].toInt() and 0xFF) shl 8) or
        (bytes[2].toInt() and 0xFF)

/** The four bytes of this value, most significant first. */
fun Int.toBytes(): ByteArray = byteArrayOf(
    (this ushr 24).toByte(),
    (this ushr 16).toByte(),
    (this ushr 8).toByte(),
    this.toByte()
)
