package app.media.continuations

import app.dispatch3.CallbackLambda
import ts.j0_2
import ts.i0_2
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Opens a plain connection, or a TLS connection over it when tls is true. A supplied trust manager
 * must be an X509TrustManager.
 */
internal class TlsConnector(
    private val host: String,
    private val port: Int,
    private val tls: Boolean,
    private val trustManager: TrustManager? = null
) : SocketBase(host, port) {

    override suspend fun connect(timeoutMillis: Long, callback: CallbackLambda): io.ktor.network.sockets.l_2 {
        selector = ss.a_2(my.c_2.c)
        val socketBuilder = io.ktor.network.sockets.q_2(selector, io.ktor.network.sockets.t_2.b_2(HashMap()))
        val socketOptions = socketBuilder.b
        val tcpOptions = io.ktor.network.sockets.t_2.c_2(HashMap(socketOptions.a))
        socketOptions.a(socketOptions)
        val tcpBuilder = io.ktor.network.sockets.u_2(socketBuilder.a, tcpOptions)
        val address = io.ktor.network.sockets.i_2(host, port)
        val clientOptions = tcpBuilder.b
        val connectOptions = io.ktor.network.sockets.t_2.d_2(HashMap(clientOptions.a))
        clientOptions.a(clientOptions)
        // The connect timeout is set only for plain connections. When tls is true it is left
        // unset.
        if (!tls) connectOptions.g = timeoutMillis
        val raw = io.ktor.network.sockets.h_2.a(tcpBuilder.a, address, connectOptions)

        if (!tls) return raw

        val context = ga.d_2.s(my.c_2.c, ErrorForwarder(fy.a0_2.a, callback))
        val config = j0_2()
        val requested = trustManager
        // Null passes this check. Any other manager that is not an X509TrustManager throws
        // IllegalStateException here, before any handshake.
        check(requested == null || requested is X509TrustManager) {
            "Failed to set [trustManager]: $requested. Only [X509TrustManager] supported."
        }
        config.b = requested
        val random = SecureRandom()
        if (sniEnabled) config.d = host
        // without an explicit trust manager the platform's default X509 one is used
        val manager = config.b as? X509TrustManager ?: run {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore loads the platform's default trust anchors. first() throws
            // NoSuchElementException if no X509 manager results.
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }
        return ea.i_2.C(raw, context, i0_2(random, config.a, manager, config.c, config.d)) as io.ktor.network.sockets.l_2
    }
}
