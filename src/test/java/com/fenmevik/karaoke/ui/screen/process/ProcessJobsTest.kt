package com.fenmevik.karaoke.ui.screen.process

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performSuspending
import app.billing.LocalDao
import app.billing.RecordingDao
import app.billing.RecordingInsertAction
import app.entity.RecordingEntity
import com.fenmevik.karaoke.HostRunner
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.core.CoreTestSettings
import com.fenmevik.karaoke.stub.backend.Store
import com.fenmevik.karaoke.ui.screen.profile.draft.DraftActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/** The process part's jobs through the running app: drafts (23), process / mix (36), post (37). */
@RunWith(HostRunner::class)
@org.robolectric.annotation.Config(shadows = [DeviceAudioOutput::class])
class ProcessJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun settings() {
            CoreTestSettings.apply()
        }
    }

    @After
    fun stopKoin() {
        GlobalContext.stopKoin()
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** A user known to the backend stand-in, saved as the app's signed-in session. */
    private fun signIn(name: String): Int {
        val store = CoreTestSettings.BACKEND.store
        val user = store.insert("users", Store.Rec().p("uid", 300000 + store.t("users").size).p("full_name", name)
            .p("level", 1).p("diamonds", 0).p("coins", 0).p("stars", 0).p("exps", 0).p("need_active_account", false))
        val id = user.i("id")
        val token = store.newSession(id)
        context.getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("current_user", "{\"id\":$id,\"full_name\":\"$name\",\"need_active_account\":false}")
            .putString("access_token", token).commit()
        HostRunner.startHostServices(context)
        return id
    }

    private fun waitFor(millis: Long, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (condition()) return true
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
        return condition()
    }

    /** A draft row (status 0) as the sing screen leaves it, stored through the app's own DAO. */
    private fun storeDraft(id: Long, name: String, userId: Int, songId: Int, filename: String, folder: String): RecordingEntity {
        val draft = RecordingEntity(id, name, userId, songId, 0, 0, 0, null, "", null, 0, null, null, 5, 0, 0, 0, null,
            false, false, 0, filename, 0, null, null, null, folder, null, 0, 0, 0, 0, "2026-12-15 10:00:00", "2026-12-15 10:00:00")
        val dao = GlobalContext.get().get<LocalDao>() as RecordingDao
        runBlocking { performSuspending(dao.__db, false, true, RecordingInsertAction(dao, draft, 0)) }
        return draft
    }

    private fun findList(view: android.view.View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is android.view.ViewGroup) for (k in 0 until view.childCount) findList(view.getChildAt(k))?.let { return it }
        return null
    }

    @Test
    fun draftListShowsTheSavedDraftAndTappingItOpensProcessing() {
        val userId = signIn("Drafter")
        storeDraft(41L, "My draft song", userId, 1, "take41", "folder41")
        val activity = Robolectric.buildActivity(DraftActivity::class.java, Intent(context, DraftActivity::class.java)).setup().get()
        val list = findList(activity.window.decorView)!!
        assertTrue(waitFor(5000) { list.adapter != null && list.adapter!!.itemCount == 1 && list.childCount == 1 })
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("My draft song", row.findViewById<android.widget.TextView>(R.id.name).text.toString())
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS) // a device has been up for more than a second
        row.performClick()
        ShadowLooper.idleMainLooper()
        val next = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(ProcessActivity::class.java.name, next.component!!.className)
        assertEquals("take41", next.getStringExtra("file_name"))
        assertEquals("folder41", next.getStringExtra("folder_name"))
        assertEquals(41L, next.getLongExtra("recording_entity_id", 0L))
        assertTrue(next.getBooleanExtra("is_from_draft", false))
    }

    /** Half a second of a tone as 16-bit mono PCM WAV. */
    private fun writeTone(file: java.io.File, hz: Double, amplitude: Int, rate: Int = 44100) {
        file.parentFile.mkdirs()
        val samples = rate / 2
        java.io.DataOutputStream(java.io.FileOutputStream(file)).use { out ->
            fun le32(v: Int) = out.writeInt(Integer.reverseBytes(v))
            fun le16(v: Int) = out.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
            out.writeBytes("RIFF"); le32(36 + samples * 2); out.writeBytes("WAVEfmt ")
            le32(16); le16(1); le16(1); le32(rate); le32(rate * 2); le16(2); le16(16)
            out.writeBytes("data"); le32(samples * 2)
            for (i in 0 until samples) le16((amplitude * Math.sin(2 * Math.PI * hz * i / rate)).toInt())
        }
    }

    private fun dialogButton(text: String): android.view.View? {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() ?: return null
        fun find(v: android.view.View): android.view.View? {
            if (v is android.widget.TextView && v.text.toString() == text && v.isShown) return v
            if (v is android.view.ViewGroup) for (k in 0 until v.childCount) find(v.getChildAt(k))?.let { return it }
            return null
        }
        return dialog.window?.decorView?.let { find(it) }
    }

    @Test
    fun postingUploadsTheMixAndStoresTheRecordingOnTheBackend() {
        val userId = signIn("Poster")
        storeDraft(63L, "Post me", userId, 1, "take63", "folder63")
        writeTone(java.io.File(app.binding.view.DirectoryUtils.getPrivateDir(context) + "/folder63", "take63.m4a"), 440.0, 8000)
        val store = CoreTestSettings.BACKEND.store
        val before = store.t("recordings").size
        val intent = Intent(context, PostActivity::class.java).putExtra("file_name", "take63").putExtra("folder_name", "folder63")
            .putExtra("duration", 5).putExtra("recording_entity_id", 63L)
        val activity = Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
        val post = activity.binding.titleText
        assertTrue("the post button is enabled once the storage info is in", waitFor(15000) { post.isEnabled })
        activity.binding.message.setText("My first post")
        activity.onIndexSelected(1) // what the privacy screen reports when "private" is picked
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        post.performClick()
        assertTrue("the recording reaches the backend", waitFor(30000) { store.t("recordings").size > before })
        val posted = store.t("recordings").values.last()
        assertEquals(userId, posted.i("user_id"))
        assertEquals("My first post", posted.s("message"))
        assertEquals(1, posted.i("privacy"))
        assertTrue("the mix was uploaded with it", !posted.s("url").isNullOrEmpty())
    }

    /** A draft with its voice take (WAV) and the song's beat on disk, opened as the draft list opens it. */
    private fun openDraft(id: Long, userId: Int): ProcessActivity {
        storeDraft(id, "Mix me", userId, 1, "take$id", "folder$id")
        writeTone(java.io.File(app.binding.view.DirectoryUtils.getVoiceDirectory(context) + "/folder$id", "take$id.wav"), 440.0, 8000)
        writeTone(java.io.File(app.binding.view.DirectoryUtils.getAudioDirectory(context), "take$id.m4a"), 220.0, 6000)
        val intent = Intent(context, ProcessActivity::class.java).putExtra("file_name", "take$id").putExtra("folder_name", "folder$id")
            .putExtra("recording_entity_id", id).putExtra("is_from_draft", true).putExtra("duration", 1)
        return Robolectric.buildActivity(ProcessActivity::class.java, intent).setup().get()
    }

    @Test
    fun savingTheProcessedDraftKeepsItsMixSettings() {
        val userId = signIn("Saver")
        val activity = openDraft(51L, userId)
        assertTrue("the draft is loaded into the mixer", waitFor(15000) { activity.controlsState != null })
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        activity.getViewBinding().timeText.performClick()
        assertTrue("the screen closes once the draft is saved", waitFor(15000) { activity.isFinishing })
        val dao = GlobalContext.get().get<LocalDao>() as RecordingDao
        dao.__db.openHelper.readableDatabase.query("SELECT userId, effectCustom FROM recordings WHERE id = ?", arrayOf<Any>(51L)).use {
            assertTrue(it.moveToFirst())
            assertEquals(userId, it.getInt(0))
            assertTrue("the mix settings are stored with the draft", !it.isNull(1))
        }
    }

    @Test
    fun seekingThePlayingPreviewPlaysOnFromThere() {
        val activity = openDraft(53L, signIn("Seeker"))
        assertTrue("the preview runs", waitFor(20000) { activity.audioProcessing })
        activity.startPlayback()
        val bar = activity.getViewBinding().seekBar
        val seek = app.audio3.ProcessSeekBarListener(activity)
        seek.onStartTrackingTouch(bar)
        bar.progress = 20
        seek.onStopTrackingTouch(bar) // the seek pauses the preview; its restore job plays it on
        val sought = ProcessActivity.readCurrentMs(activity)
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS) // the finger has left the bar for a moment
        assertTrue("the preview plays on after the seek", waitFor(5000) { activity.previewPlaying && ProcessActivity.readCurrentMs(activity) > sought })
    }

    @Test
    fun processingADraftMixesItAndOpensThePostScreen() {
        val userId = signIn("Mixer")
        val activity = openDraft(52L, userId)
        assertTrue("the preview runs", waitFor(20000) { activity.audioProcessing })
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        activity.getViewBinding().nameText.performClick()
        val yes = context.getString(R.string.text_yes)
        assertTrue("the post question is asked", waitFor(5000) { dialogButton(yes) != null })
        dialogButton(yes)!!.performClick()
        val shadow = Shadows.shadowOf(activity)
        var next: Intent? = null
        assertTrue("the mix is exported and the post screen opens", waitFor(60000) { next = shadow.nextStartedActivity ?: next; next != null })
        assertEquals(PostActivity::class.java.name, next!!.component!!.className)
        assertEquals(52L, next!!.getLongExtra("recording_entity_id", 0L))
        val mix = java.io.File(app.binding.view.DirectoryUtils.getPrivateDir(context) + "/folder52").listFiles()!!.filter { it.name.startsWith("take52.") }
        assertTrue("the mix is in the recording's private folder", mix.any { it.length() > 0 })
    }
}
