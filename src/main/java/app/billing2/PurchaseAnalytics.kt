package app.billing2

import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics event of a finished Play purchase attempt on Android. */
const val ANALYTICS_PURCHASE_ANDROID = "purchase_android"

/** Logs [event] (no parameters) to Firebase Analytics; does nothing once the fragment is detached. */
fun Fragment.logFirebaseEvent(event: String) {
    val context = context ?: return
    FirebaseAnalytics.getInstance(context).logEvent(event, null)
}
