package app.session

import app.session.o_2
import app.session.w_2
import app.session.x_2

class SessionFlowCollector(
    private val upstream: iy.h_2<Any?>,
    private val dataStore: w_2,
) :
    iy.h_2<Any?> {
    // Maps the stored preferences to session data and passes it on
    override suspend fun c(value: Any?) {
        // Fails with ClassCastException unless value is m2.e_2 holding a String or null.
        upstream.c(o_2( (value as m2.e_2).b( x_2.a ) as String? ))
    }
}
