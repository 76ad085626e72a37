/*
 * Runs a suspend action picked by factoryId: 0 closes the target SocketBase and returns Unit, and
 * any other id returns a string prefix.
 */
package app.media.continuations

internal class ConnectLambda(private val factoryId: Int, private val target: Any) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any {
        when (factoryId) {
            0 -> {
                (target as SocketBase).closeImpl()
                return Unit
            }
            else -> {
                val full = xs.c_2.g.m() as String
                // substring throws if the string has fewer than 32 characters.
                val abbreviated = full.substring(0, 32)
                return abbreviated
            }
        }
    }
}
