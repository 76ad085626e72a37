package app.session

import android.util.Log
import iy.h_2
import m2.b_2

/** Logs a failed read of the stored session data and emits an empty value in its place. */
class StoredSessionErrorHandler {
    suspend operator fun invoke(collector: h_2<b_2>, throwable: Throwable) {
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", throwable)
        // Emitting a substitute value instead of rethrowing keeps the collecting flow alive after
        // a failed read.
        collector.c(b_2(startFrozen = true))
    }
}
