/*
 * Opens a plain or TLS socket to host and port, then reads and writes its buffered streams on the
 * IO dispatcher. openSocket must run first. Every read or write method throws IOException while
 * input or output is null, which is also the state after close. timeoutMillis bounds both
 * connecting and each blocking read.
 */
package app.engine.jdk

import app.engine.HttpClientEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager

/**
 * The same byte stream as TlsConnector, over a blocking java.net socket (TLS when secure is set;
 * a null trust manager uses the platform's default ones).
 */
internal class JavaEngine(
    private val host: String,
    private val port: Int,
    private val secure: Boolean,
    private val trustManager: TrustManager? = null
) : HttpClientEngine() {

    private var socket: Socket? = null
    private var input: InputStream? = null
    private var output: OutputStream? = null

    /**
     * True only between a successful openSocket and close, and only while the socket itself is
     * still open.
     */
    override fun supportsWebSockets(): Boolean = socket?.isConnected == true && socket?.isClosed != true

    override suspend fun openSocket() = withContext(Dispatchers.IO) {
        val plain = if (secure) {
            val context = SSLContext.getInstance("TLS")
            context.init(null, trustManager?.let { arrayOf(it) }, SecureRandom())
            val ssl = context.socketFactory.createSocket() as SSLSocket
            // The HTTPS endpoint identification algorithm makes the handshake check the
            // certificate's host name against host, not just its chain.
            ssl.sslParameters = ssl.sslParameters.apply { endpointIdentificationAlgorithm = "HTTPS" }
            ssl
        } else {
            Socket()
        }
        plain.connect(InetSocketAddress(host, port), timeoutMillis.toInt())
        // A stalled server makes read throw SocketTimeoutException, so writeBody cannot wait
        // forever.
        plain.soTimeout = timeoutMillis.toInt()
        input = BufferedInputStream(plain.getInputStream())
        output = BufferedOutputStream(plain.getOutputStream())
        // socket is assigned last, so supportsWebSockets stays false if connect throws.
        socket = plain
    }

    override suspend fun close() = withContext(Dispatchers.IO) {
        // The flush has its own runCatching, so buffered bytes are sent first and a flush failure
        // does not skip the close.
        runCatching { output?.flush() }
        runCatching {
            input = null
            output = null
            socket?.close()
        }
        // This runs even when socket.close throws, so the engine always ends up closed.
        socket = null
    }

    /**
     * Example: readChunk(4) returns a new 4-byte array filled by writeBody.
     */
    override suspend fun readChunk(count: Int): ByteArray = ByteArray(count).also { writeBody(it) }

    /** Reads exactly data.size bytes into data. */
    override suspend fun writeBody(data: ByteArray) = withContext(Dispatchers.IO) {
        val stream = input ?: throw IOException("Socket already closed")
        var read = 0
        while (read < data.size) {
            val n = stream.read(data, read, data.size - read)
            // A -1 before data is full means the server closed mid-read; the bytes read so far are
            // lost with the exception.
            if (n < 0) throw IOException("Socket closed by the server")
            read += n
        }
    }

    /** Writes the low byte of count. */
    override suspend fun readBytes(count: Int) = withContext(Dispatchers.IO) {
        val stream = output ?: throw IOException("Socket already closed")
        // There is no flush here. The byte stays buffered until writeBytes, flushBody,
        // executeRequest or close flushes it.
        stream.write(count)
    }

    override suspend fun writeBytes(data: ByteArray, offset: Int, length: Int) = withContext(Dispatchers.IO) {
        val stream = output ?: throw IOException("Socket already closed")
        stream.write(data, offset, length)
        stream.flush()
    }

    override suspend fun flushBody(data: ByteArray) = withContext(Dispatchers.IO) {
        val stream = output ?: throw IOException("Socket already closed")
        stream.write(data)
        stream.flush()
    }

    override suspend fun executeRequest() = withContext(Dispatchers.IO) {
        val stream = output ?: throw IOException("Socket already closed")
        stream.flush()
    }
}
