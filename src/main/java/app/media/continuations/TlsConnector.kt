/*
 * Opens a TCP connection with a fresh selector and, when tls is set, wraps it in a TLS session
 * before handing it back to SocketBase.openSocket. The trust manager is the given X509 one or else
 * the platform default, and the host is sent as the TLS server name.
 */
package app.media.continuations

import io.ktor.network.selector.SelectorManager
import io.ktor.network.tls.TLSConfigBuilder
import io.ktor.network.tls.TLSConfig
import io.ktor.network.sockets.aSocket
import io.ktor.network.tls.tls
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class TlsConnector(
    private val host: String,
    private val port: Int,
    private val tls: Boolean,
    private val trustManager: TrustManager? = null
) : SocketBase(host, port) {

    override suspend fun connect(timeoutMillis: Long, callback: (Throwable) -> Unit): io.ktor.network.sockets.Socket {
        // A new selector per connect replaces the one that closeImpl closes on an earlier
        // teardown.
        selector = SelectorManager(Dispatchers.IO)
        val tcpBuilder = aSocket(selector).tcp()
        val address = io.ktor.network.sockets.InetSocketAddress(host, port)
        // socketTimeout is set only for plain TCP, so a TLS socket gets no read timeout here.
        val raw = tcpBuilder.connect(address) { if (!tls) socketTimeout = timeoutMillis }

        if (!tls) return raw

        val context = Dispatchers.IO + ErrorForwarder(CoroutineExceptionHandler, callback)
        val config = TLSConfigBuilder()
        val requested = trustManager
        // Any other TrustManager type fails here with IllegalStateException before any handshake
        // is attempted.
        check(requested == null || requested is X509TrustManager) {
            "Failed to set [trustManager]: $requested. Only [X509TrustManager] supported."
        }
        config.trustManager = requested
        val random = SecureRandom()
        config.serverName = host
        // without an explicit trust manager the platform's default X509 one is used
        val manager = config.trustManager as? X509TrustManager ?: run {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            // first() throws NoSuchElementException if the platform offers no X509 trust manager.
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }
        // Certificates and cipher suites come from the builder's defaults, since only trustManager
        // and serverName were set on it.
        return raw.tls(context, TLSConfig(random, config.certificates, manager, config.cipherSuites, config.serverName))
    }
}
