/*
 * Writes an m2.c_2 that wraps a b0_2 holding the given session id into the store obtained from
 * w_2.f, logging any IOException instead of rethrowing it.
 */
package app.session

import android.util.Log
import java.io.IOException
import app.session.b0_2
import app.session.w_2

class SessionIdUpdater(
    private val dataStore: w_2,
    private val sessionId: String?
) {

    suspend operator fun invoke() {
        try {
            @Suppress("UNCHECKED_CAST")
            val store = w_2.f.a(dataStore.a, w_2.a_2.a[0]) as j2.i_2<m2.e_2>
            store.a(m2.c_2(b0_2(sessionId, null), null, 1))
        } catch (ioException: IOException) {
            Log.w(TAG, "Failed to update session Id: $ioException")
        }
    }

    companion object {
        private const val TAG = "FirebaseSessionsRepo"
    }
}
