/*
 * Packs a target object, an integer selector and an argument into a no-argument function, so the
 * work can be handed off now and run later through invoke(). invoke() switches on type across
 * seven numbered branches and a catch-all. Each branch casts target and argument to the types it
 * needs. Branches 0 and 5 build and return a value; the others mostly act on their target and
 * yield Unit.
 */
package app.runner

import app.dispatch2.TypedRunnable
import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.SavedStateHandle
import ds.Callback
import ds.ViewHolder
import java.io.File
import jg.CacheHolder
import livekit.org.webrtc.DataChannel
import livekit.org.webrtc.IceCandidate

/** Runs one of several deferred actions, chosen by [type], on [target] and [argument]. */
class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val type: Int,
    @JvmField val argument: Any?
) : Function0<Any?> {
    /**
     * The casts happen here, not in the constructor, so a task built with a type and objects that
     * do not fit it fails with ClassCastException only when invoked.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val definition = target as c00.c_2
                val handle = argument as SavedStateHandle
                // Uses the parameters produced by the definition's optional c function; when c is
                // absent or yields null, an empty n00.a_2 is used instead.
                val rawParams = (definition.e.c?.invoke() as n00.a_2?) ?: n00.a_2()

                val combined = rawParams.a.toMutableList()
                // At most four existing elements are allowed. For example, four elements become
                // five once the handle is added, while five already present throw here.
                if (combined.size > 4) throw j00.c_2("Can't add SavedStateHandle to your definition function parameters, as you already have ${combined.size} elements: $combined")
                // The handle goes to index 0, ahead of every parameter already present.
                combined.add(0, handle)
                val finalParams = combined.toTypedArray()
                if (finalParams.size > 5) throw j00.c_2("Can't build DefinitionParameters for more than 5 arguments")
                n00.a_2(*finalParams)
            }
            1 -> {
                val suppressionPopupProvider = target as ViewHolder
                val callback = argument as Callback
                suppressionPopupProvider.c?.visibility = View.VISIBLE
                suppressionPopupProvider.d.post(TypedRunnable(callback, 20))
                suppressionPopupProvider.a = false
                Unit
            }
            2 -> {
                val provider = target as g00.b_2
                @Suppress("UNCHECKED_CAST")
                val typedCallback = argument as List<Nothing>
                provider.a.b(typedCallback)
                Unit
            }
            3 -> {
                val iceCandidate = argument as IceCandidate
                // Branch 3 either queues the candidate in e or passes it straight to
                // d.addIceCandidate.
                val transport = target as jt.w_2
                // Candidates are queued until a remote description is set and no ICE restart is pending
                if (transport.d.j() == null || transport.f) {
                    transport.e.add(iceCandidate)
                } else transport.d.addIceCandidate(iceCandidate)
            }
            4 -> {
                val channelBinder = target as jt.j2_2
                val channel = argument as DataChannel
                // When d is null nothing is called and the branch yields null instead of Unit.
                channelBinder.d?.let {
                    it.a(channel)
                    Unit
                }
            }
            5 -> {
                val context = target as Context
                val fileName = (argument as l2.b_2).a
                val preferencesFileName = "$fileName.preferences_pb"
                // Only builds the path and creates nothing on disk. For example, a name of
                // settings gives filesDir/datastore/settings.preferences_pb under the application
                // context.
                File(context.applicationContext.filesDir, "datastore/$preferencesFileName")
            }
            6 -> {
                if (qp.b_2.b && qp.b_2.a != null) Log.i("SVGAParser", "SVGAVideoEntity prepare success")
                val typedCallback = argument as CacheHolder
                val videoItem = target as lp.r_2
                val callback = typedCallback.f as lp.m
                lp.j_2.h(typedCallback.c, callback, videoItem)
                Unit
            }
            else -> {
                // Every type outside 0..6, negative values included, lands here and expects an
                // lp.n_2 argument, whose d is passed where branch 6 passes the callback.
                if (qp.b_2.b && qp.b_2.a != null) Log.i("SVGAParser", "SVGAVideoEntity prepare success")
                val typedCallback = argument as lp.n_2
                val svgaVideoEntity = target as lp.r_2
                val frameListener = typedCallback.d
                lp.j_2.h(typedCallback.c, frameListener, svgaVideoEntity)
                Unit
            }
        }
    }
}
