package com.fenmevik.karaoke.ui.screen.process

import android.content.Context
import android.content.Intent
import androidx.room.util.performSuspending
import app.billing.LocalDao
import app.billing.RecordingDao
import app.billing.RecordingInsertAction
import app.binding.view.DirectoryUtils
import app.entity.RecordingEntity
import com.fenmevik.karaoke.HostRunner
import com.fenmevik.karaoke.core.CoreTestSettings
import com.fenmevik.karaoke.stub.backend.Store
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import com.fenmevik.karaoke.core.AccountBench

/** The process part's test bench: a signed-in user, drafts as the sing screen leaves them, and the screens opened as the app opens them. */
object ProcessBench {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** A user known to the backend stand-in (with [meta] as the user's settings row, when given), saved as the app's signed-in session. */
    fun signIn(name: String, meta: Store.Rec? = null): Int {
        val store = CoreTestSettings.BACKEND.store
        val user = store.insert("users", Store.Rec().p("uid", 300000 + store.t("users").size).p("full_name", name)
            .p("level", 1).p("diamonds", 0).p("coins", 0).p("stars", 0).p("exps", 0).p("need_active_account", false))
        val id = user.i("id")
        if (meta != null) store.insert("user_metas", meta.p("user_id", id))
        val token = store.newSession(id)
        context.getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("current_user", "{\"id\":$id,\"full_name\":\"$name\",\"need_active_account\":false}")
            .putString("access_token", token).commit()
        HostRunner.startHostServices(context)
        return id
    }

    fun waitFor(millis: Long, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (condition()) return true
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
        return condition()
    }

    /** A draft row (status 0) as the sing screen leaves it (a duet invite's with its parts, JSON), stored through the app's own DAO. */
    @JvmOverloads fun storeDraft(id: Long, name: String, userId: Int, songId: Int, filename: String, folder: String, type: Int = 0, segments: String? = null): RecordingEntity {
        val draft = RecordingEntity(id, name, userId, songId, 0, 0, 0, null, "", null, type, null, null, 5, 0, 0, 0, null,
            false, false, 0, filename, 0, null, null, null, folder, segments, 0, 0, 0, 0, "2026-12-15 10:00:00", "2026-12-15 10:00:00")
        val dao = GlobalContext.get().get<LocalDao>() as RecordingDao
        runBlocking { performSuspending(dao.__db, false, true, RecordingInsertAction(dao, draft, 0)) }
        return draft
    }

    /** [seconds] of a tone as 16-bit mono PCM WAV. */
    fun writeTone(file: File, hz: Double, amplitude: Int, seconds: Double = 0.5, rate: Int = 44100) {
        file.parentFile.mkdirs()
        val samples = (rate * seconds).toInt()
        java.io.DataOutputStream(java.io.FileOutputStream(file)).use { out ->
            fun le32(v: Int) = out.writeInt(Integer.reverseBytes(v))
            fun le16(v: Int) = out.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
            out.writeBytes("RIFF"); le32(36 + samples * 2); out.writeBytes("WAVEfmt ")
            le32(16); le16(1); le16(1); le32(rate); le32(rate * 2); le16(2); le16(16)
            out.writeBytes("data"); le32(samples * 2)
            for (i in 0 until samples) le16((amplitude * Math.sin(2 * Math.PI * hz * i / rate)).toInt())
        }
    }

    fun dialogButton(text: String): android.view.View? {
        val dialog = ShadowDialog.getLatestDialog() ?: return null
        fun find(v: android.view.View): android.view.View? {
            if (v is android.widget.TextView && v.text.toString() == text && v.isShown) return v
            if (v is android.view.ViewGroup) for (k in 0 until v.childCount) find(v.getChildAt(k))?.let { return it }
            return null
        }
        return dialog.window?.decorView?.let { find(it) }
    }

    /** A draft (of sing [type], solo by default) with its voice take (WAV) and the song's beat on disk ([seconds] long), opened as the draft list opens it. */
    fun openDraft(id: Long, userId: Int, seconds: Double = 0.5, type: Int = 0): ProcessActivity {
        storeDraft(id, "Mix me", userId, 1, "take$id", "folder$id", type)
        writeTone(File(DirectoryUtils.getVoiceDirectory(context) + "/folder$id", "take$id.wav"), 440.0, 8000, seconds)
        writeTone(File(DirectoryUtils.getAudioDirectory(context), "take$id.m4a"), 220.0, 6000, seconds)
        return reopenDraft(id)
    }

    /** The stored draft [id] opened again from the draft list, whose row hands on its tone, rhythm and kind as DraftFragment does. */
    fun reopenDraft(id: Long): ProcessActivity {
        val dao = GlobalContext.get().get<LocalDao>() as RecordingDao
        val intent = dao.__db.openHelper.readableDatabase.query("SELECT tone, rhythm, type, format, videoRatio FROM recordings WHERE id = ?", arrayOf<Any>(id)).use {
            check(it.moveToFirst())
            ProcessActivity.createIntent(context, "take$id", "folder$id", id, isFromDraft = true, currentTone = it.getInt(0), currentRhythm = it.getInt(1),
                duration = 1, singType = it.getInt(2), format = it.getInt(3), videoRatio = it.getInt(4))
        }
        return Robolectric.buildActivity(ProcessActivity::class.java, intent).setup().get()
    }

    /** Processes the previewing draft as the user does (process, then yes to posting); the intent of the post screen it opens, or null. */
    fun process(activity: ProcessActivity, millis: Long = 60000): Intent? {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS) // a device has been up for more than a second
        AccountBench.userTap(activity.getViewBinding().nameText)
        val yes = context.getString(com.fenmevik.karaoke.R.string.text_yes)
        if (!waitFor(5000) { dialogButton(yes) != null }) return null
        AccountBench.userTap(dialogButton(yes)!!)
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        var next: Intent? = null
        waitFor(millis) { next = shadow.nextStartedActivity ?: next; next != null }
        return next
    }
}
