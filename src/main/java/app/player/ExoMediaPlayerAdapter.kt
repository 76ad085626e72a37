/*
 * Adapts the a_2 player contract onto a t8.a_2 instance created in the constructor, sending start,
 * pause, seek, prepare and release calls to it. One ForwardingListener is installed on the player
 * at construction and relays its callbacks to whichever b_2 listener is currently set.
 * setListenerMux must run before getCurrentPosition or getDuration, because both dereference the
 * listener with !!. The listener's k flag decides whether real values or 0 are reported, and e and
 * start also clear flags on that listener, so the adapter and listener share state.
 */
package app.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import oc.c_2
import oe.n_2
import p8.b_2
import q8.a_2

/**
 * [a_2] implementation that delegates to [t8.a_2].
 */
class ExoMediaPlayerAdapter
    constructor(context: Context) : a_2 {

    @JvmField
    val player: t8.a_2

    @JvmField
    var listener: b_2? = null

    //region a_2 implementation

    init {
        player = t8.a_2(context)
        // The same ForwardingListener instance is assigned to both n and o, so one object serves
        // both callback slots.
        ForwardingListener().let { player.n = it; player.o = it }
        player.p(true)
    }

    override fun a() {
        // no-op
    }

    // Swaps the player's wake lock for a new partial one; the old lock is released first
    @SuppressLint("WakelockTimeout")
    override fun b(context: Context) {
        val releaseOld: Boolean
        val oldLock = player.p
        if (oldLock != null) {
            releaseOld = oldLock.isHeld
            if (releaseOld) {
                oldLock.release()
            }
            player.p = null
        } else {
            releaseOld = false
        }

        // Without the WAKE_LOCK permission, player.p stays null after the old lock was cleared,
        // and only a warning is logged.
        if( context.packageManager.checkPermission(android.Manifest.permission.WAKE_LOCK, context.packageName) == PackageManager.PERMISSION_GRANTED ) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Reference counting is off, so a single release frees the lock however many times it
            // was acquired.
            player.p =
                powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK or android.os.PowerManager.ON_AFTER_RELEASE, t8.a_2::class.java.name)
                    .apply { setReferenceCounted(false) }
        }else
            Log.w("ExoMediaPlayer", "Unable to acquire WAKE_LOCK due to missing manifest permission" )

        // releaseOld is true only when an existing lock was held and has just been released.
        player.v(releaseOld)
    }

    override fun c() {
        val exoPlayer = player.b
        // Only the first call takes effect
        if (!player.f.getAndSet(true)) {
            exoPlayer.o(false)
            exoPlayer.u()
        }
    }

    override fun d() {
        val attributesBuilder = oc.b_2()
        attributesBuilder.b = 1
        attributesBuilder.a = 2
        player.l(
            1,
                    c_2(
        attributesBuilder.a,
        attributesBuilder.b
        ),
        3
        )
    }

    override fun e(uri: Uri?) {
        // Clearing k makes position and duration report 0 until the flag is set again.
        listener?.let {
            it.k = false
            it.a.d( true )
        }

        // Rewinds to 0 through the same static helper that seekTo uses.
        t8.a_2.i( player, 0L )

        // A null uri goes to q and leaves the listener's l flag alone; a non-null uri goes to s
        // and clears l.
        when( uri) {
            null -> player.q( null )
            else -> {
                player.s(uri)
                listener?.l = false
            }
        }
    }

    override fun getCurrentPosition(): Long =
        if (this.listener!!.k) {
            player.d()
        } else {
            0L
        }

    override fun getDuration(): Long = if (this.listener!!.k) {
        player.b.duration
    } else {
        0L
    }

    override fun isPlaying(): Boolean = player.b.x.k

    override fun pause() {
        player.r( false )
    }

    override fun prepareAsync() {
        player.f()
    }

    override fun release() {
        player.h()
    }

    override fun reset() {
        // no-op
    }

    override fun seekTo(position: Long) {
        t8.a_2.i( player, position )
    }

    override fun setListenerMux(listener: b_2) {
        // The previous listener is removed from both player.e and player.r.e before the new one is
        // added to both.
        this.listener?.let {
            player.e.remove( it )
            player.r.e.c( it )
        }
        this.listener = listener
        player.e.add( listener )
        val listenerSet: n_2 = player.r.e
        // When h is set, the new listener is still added to player.e but not to listenerSet.e.
        if (listenerSet.h) {
            return
        }
        listenerSet.e.add(n_2.a_2(listener, listenerSet.c))
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {

        // Left and right collapse to their mean; for example, 1.0 and 0.5 give 0.75, which is
        // stored in q and passed to l.
        val vol = ( leftVolume + rightVolume ) / 2

        player.q = vol
        player.l( 1, vol, 2 )
    }

    override fun start() {
        player.r(true)
        // Clears l in the same way that e does for a non-null uri.
        listener?.l = false
    }

    //endregion

    // Listeners

    inner class ForwardingListener : u8.c_2, c9.a_2 {
        /**
         * Calls are dropped while no listener is set.
         */
        override fun a(metadata: hd.b_2) {
            listener?.a(metadata)
        }

        override fun c(i: Int) {
            listener?.c(i)
        }
    }
}
