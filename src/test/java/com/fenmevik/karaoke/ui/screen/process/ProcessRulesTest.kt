/*
 * Checks the processing export and the post screen against the backend store, the app's Room
 * database, and ffmpeg and ffprobe run on the exported files. Export tests open a draft through
 * ProcessBench.openDraft, wait for the preview session (audioProcessing), then call
 * ProcessBench.process, which confirms the export and waits for the post screen; the level or
 * length of take$id.m4a in the draft's private folder is then measured. Post tests build
 * PostActivity over a stored draft and tap post only once its button is enabled, which waits for
 * the storage answer. The storage table steers the upload path, and its rows are cleared after
 * every test so one test's strategy cannot reach the next.
 */
package com.fenmevik.karaoke.ui.screen.process

import android.content.Intent
import android.widget.RadioButton
import app.billing.LocalDao
import app.billing.RecordingDao
import app.binding.view.DirectoryUtils
import com.fenmevik.karaoke.HostRunner
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.core.CoreTestSettings
import com.fenmevik.karaoke.core.HostTest
import com.fenmevik.karaoke.stub.backend.Store
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.context
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.openDraft
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.process
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.reopenDraft
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.signIn
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.storeDraft
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.waitFor
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.writeTone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit
import com.fenmevik.karaoke.core.AccountBench

/** The process part's rules through the running app: the export's effect, tone and loudness plan, post checks and upload paths, cancel and retry. */
@RunWith(HostRunner::class)
@org.robolectric.annotation.Config(shadows = [DeviceAudioOutput::class])
class ProcessRulesTest : HostTest() {
    /**
     * Read from CoreTestSettings on each use, not captured when the test instance is built.
     */
    private val store get() = CoreTestSettings.BACKEND.store

    @After
    fun clearStorage() {
        // Storage rows decide how the mix is uploaded; clearing them stops a strategy inserted by
        // one test from steering a later test's post.
        store.t("storage").clear()
    }

    /** Peak (dBFS) and integrated loudness (LUFS) of [file], as Debian's ffmpeg measures them. */
    private fun level(file: File): Pair<Double, Double> {
        // ffmpeg decodes the file through the volumedetect and ebur128 filters into a null output;
        // both filters report on stderr, which redirectErrorStream merges into the stream read
        // below.
        val run = ProcessBuilder("ffmpeg", "-hide_banner", "-nostats", "-i", file.path, "-af", "volumedetect,ebur128", "-f", "null", "-")
            .redirectErrorStream(true).start()
        // The whole output is read before waitFor, so the child cannot block on a full pipe while
        // the test waits for it to exit.
        val out = run.inputStream.bufferedReader().readText().also { run.waitFor() }
        // max_volume is the peak in dBFS; ebur128 prints an I: value for each interval as well as
        // in its summary, and last() takes the summary's integrated loudness. The !! throws when
        // no max_volume line was printed.
        return Regex("max_volume: (-?[\\d.]+) dB").find(out)!!.groupValues[1].toDouble() to
            Regex("I:\\s+(-?[\\d.]+) LUFS").findAll(out).last().groupValues[1].toDouble()
    }

    /** Exports draft [id] of a user whose settings ask for [mode] (loudnorm on or off, a -30 LUFS target); the level of the exported mix. */
    private fun exportLevel(id: Long, mode: Int, loudnorm: Boolean): Pair<Double, Double> {
        // signIn inserts this row as the user's settings; mode 0 is the real-time export and mode
        // 1 the mastered one, as the tests below use them, with a -30 LUFS target in every case.
        val meta = Store.Rec().p("export_audio_mode", mode).p("export_audio_loudnorm_enabled", loudnorm).p("export_audio_target_lufs", -30.0)
        // A 4 s take, longer than the default 0.5 s, gives the loudness meter many of its 400 ms
        // blocks to integrate.
        val activity = openDraft(id, signIn("Master$id", meta), seconds = 4.0)
        assertTrue("the preview runs", waitFor(20000) { activity.audioProcessing })
        // Waits until the activity has fetched the user's settings with this mode, so the export
        // does not run under default settings.
        assertTrue("the user's export settings are in", waitFor(10000) { activity.getUserMeta()?.exportAudioMode == mode })
        assertTrue("the post screen opens", process(activity) != null)
        // The exported mix takes the take's name with .m4a in the draft's private folder.
        return level(File(DirectoryUtils.getPrivateDir(context) + "/folder$id", "take$id.m4a"))
    }

    @Test
    fun aMasteredExportIsNormalisedByTheEngineAndARealTimeOneKeepsTheMixLevel() {
        // music 6000 * 50 % + voice 8000 * 60 % peaks at -13.4 dBFS, and the engine's normaliser takes a mastered mix to -1 dBFS;
        // the encode's mono-to-stereo step lowers both exports alike
        val realTime = exportLevel(71L, 0, false).first
        // Worked number: the mastered mix rises from -13.4 dBFS to -1 dBFS, a gain of 12.4 dB; the
        // stereo step lowers both exports by the same amount, so it cancels out in the difference,
        // and a 1 dB tolerance is allowed.
        assertEquals(12.4, exportLevel(72L, 1, false).first - realTime, 1.0)
    }

    @Test
    fun aMasteredExportWithLoudnormMeetsTheTargetClampedToMinus24Lufs() {
        // The settings ask for -30 LUFS, yet the measured level must sit within 1.5 LU of -24.
        assertEquals(-24.0, exportLevel(73L, 1, true).second, 1.5)
    }

    /** Length in seconds of [file], as Debian's ffprobe reads it. */
    private fun seconds(file: File): Double {
        // With csv=p=0, ffprobe prints only the container's duration in seconds; trim drops the
        // trailing newline before the number is parsed.
        val run = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path).start()
        return run.inputStream.bufferedReader().readText().also { run.waitFor() }.trim().toDouble()
    }

    @Test
    fun theEffectAndRhythmPickedOnTheEffectSheetAreKeptWithADuetInviteDraftAndItsVoiceAndTheExportMixesAtThatRhythm() {
        val activity = openDraft(74L, signIn("Picker"), seconds = 2.0, type = 1) // a duet invite, its take a WAV
        assertTrue("the preview runs", waitFor(20000) { activity.audioProcessing })
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<EffectFragment>().single()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Hall is picked on the effect sheet; the saved row must then hold effect 4.
        AccountBench.userTap(sheet.requireView().findViewById<RadioButton>(R.id.rbHall))
        sheet.showSeekTone(600); sheet.applySeekTone() // a drag of the sheet's bar (rhythm, ms, on this screen) to +600, as its listener reports it
        // Tapping timeText saves the draft, after which the screen finishes.
        AccountBench.userTap(activity.getViewBinding().timeText)
        assertTrue("the screen closes once the draft is saved", waitFor(15000) { activity.isFinishing })
        val dao = GlobalContext.get().get<LocalDao>() as RecordingDao
        waitFor(5000) { // the converted draft's row is written off the main thread
            dao.__db.openHelper.readableDatabase.query("SELECT fileExt FROM recordings WHERE id = ?", arrayOf<Any>(74L)).use { it.moveToFirst() && it.getInt(0) == 1 }
        }
        // The poll's result is ignored; this read then reports any wrong column through its own
        // assertion message.
        dao.__db.openHelper.readableDatabase.query("SELECT effect, tone, rhythm, fileExt FROM recordings WHERE id = ?", arrayOf<Any>(74L)).use {
            assertTrue(it.moveToFirst())
            assertEquals("Hall is effect 4", 4, it.getInt(0))
            assertEquals("the take's tone is not the bar's", 0, it.getInt(1))
            assertEquals(600, it.getInt(2))
            assertEquals("the voice is kept as the draft's M4A", 1, it.getInt(3))
        }
        assertTrue("the voice is on disk", File(DirectoryUtils.getVoiceDirectory(context) + "/folder74", "take74.m4a").length() > 0)
        // reopenDraft reads tone, rhythm and type back from the saved row into the intent, so the
        // new sheet shows what was saved.
        val again = reopenDraft(74L)
        assertTrue("the saved draft previews again", waitFor(20000) { again.audioProcessing })
        val sheetAgain = again.supportFragmentManager.fragments.filterIsInstance<EffectFragment>().single()
        assertTrue("Hall is checked again", sheetAgain.requireView().findViewById<RadioButton>(R.id.rbHall).isChecked)
        assertEquals("the bar shows the saved rhythm", 600, sheetAgain.currentTone)
        assertEquals(PostActivity::class.java.name, process(again)?.component?.className)
        // the engine mixes the voice 600 ms ahead, over the take's length less the offset
        assertEquals(1.4, seconds(File(DirectoryUtils.getPrivateDir(context) + "/folder74", "take74.m4a")), 0.15)
    }

    @Test
    fun aTakeHandedOnWithAnAutoSyncSeedStartsAtTheSeedOnceTheUsersAutoSyncIsOnAndKeepsItWithTheDraft() {
        // The user's settings turn auto sync on; the seed below is expected to reach the sheet's
        // bar only with this set.
        val userId = signIn("Seeded", Store.Rec().p("auto_sync_enabled", true))
        storeDraft(77L, "Seeded", userId, 1, "take77", "folder77")
        writeTone(File(DirectoryUtils.getVoiceDirectory(context) + "/folder77", "take77.wav"), 440.0, 8000, 2.0)
        writeTone(File(DirectoryUtils.getAudioDirectory(context), "take77.m4a"), 220.0, 6000, 2.0)
        // the sing screen's hand-on: a seed of 120 ms over a system value of 80 ms on its audio route, rhythm 0
        val launch = app.sing.ProcessLaunchHelper().apply { pendingArgs = app.sing.PendingProcessNavigation("take77", "folder77", 0, 120, 80, "speaker|48000", 1, 0, 0, 0) }
        // takePendingIntent builds the processing intent for draft 77 from the pending arguments
        // set above.
        val activity = Robolectric.buildActivity(ProcessActivity::class.java, launch.takePendingIntent(context, 77L)).setup().get()
        assertTrue("the preview runs", waitFor(20000) { activity.audioProcessing })
        // Only a resumed EffectFragment whose bar reads the 120 ms seed passes, not one showing
        // the 80 ms system value.
        assertTrue("the bar shows the seed", waitFor(5000) { activity.supportFragmentManager.fragments.filterIsInstance<EffectFragment>().any { it.isResumed && it.currentTone == 120 } })
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // a device has been up for more than a second
        AccountBench.userTap(activity.getViewBinding().timeText)
        assertTrue("the screen closes once the draft is saved", waitFor(15000) { activity.isFinishing })
        val dao = GlobalContext.get().get<LocalDao>() as RecordingDao
        waitFor(5000) { // the draft's row is written off the main thread
            // The poll's result is ignored; the read below asserts the value with its own message.
            dao.__db.openHelper.readableDatabase.query("SELECT rhythm FROM recordings WHERE id = ?", arrayOf<Any>(77L)).use { it.moveToFirst() && it.getInt(0) == 120 }
        }
        dao.__db.openHelper.readableDatabase.query("SELECT rhythm FROM recordings WHERE id = ?", arrayOf<Any>(77L)).use {
            assertTrue(it.moveToFirst())
            assertEquals("the draft keeps the seeded rhythm", 120, it.getInt(0))
        }
    }

    /** The post screen for draft [id] (its mix on disk when [withFile]; a duet invite when it has [parts]), with the post button enabled once the storage answer is in. */
    private fun postScreen(id: Long, userId: Int, withFile: Boolean = true, parts: String? = null): PostActivity {
        // Any parts make the draft type 1, a duet invite; without parts it is stored as type 0, a
        // solo.
        storeDraft(id, "Post me", userId, 1, "take$id", "folder$id", if (parts == null) 0 else 1, parts)
        val mix = File(DirectoryUtils.getPrivateDir(context) + "/folder$id", "take$id.m4a")
        // Without a file, any mix left at that path is deleted so the post finds none.
        if (withFile) writeTone(mix, 440.0, 8000) else mix.delete()
        val intent = Intent(context, PostActivity::class.java).putExtra("file_name", "take$id").putExtra("folder_name", "folder$id")
            .putExtra("duration", 5).putExtra("recording_entity_id", id)
        val activity = Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
        assertTrue("the post button is enabled once the storage info is in", waitFor(15000) { activity.binding.titleText.isEnabled })
        // Idles two seconds of main-looper time before the caller's tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return activity
    }

    @Test
    fun anEmptyCaptionPostsADefaultMessageAndAMissingMixFailsThePost() {
        val userId = signIn("Checker")
        val before = store.t("recordings").size
        // A missing mix must show the error toast and leave the recordings count as it was.
        AccountBench.userTap(postScreen(81L, userId, withFile = false).binding.titleText)
        assertTrue("the failure is shown", waitFor(15000) { ShadowToast.getTextOfLatestToast() == context.getString(R.string.message_error) })
        assertEquals("nothing is posted", before, store.t("recordings").size)

        // No caption is typed, so the posted message must be one of the three solo defaults.
        AccountBench.userTap(postScreen(82L, userId).binding.titleText)
        assertTrue("the recording reaches the backend", waitFor(30000) { store.t("recordings").size > before })
        val solo = listOf(R.string.text_message_solo_1, R.string.text_message_solo_2, R.string.text_message_solo_3).map { context.getString(it) }
        assertTrue("the message is one of the solo defaults", store.t("recordings").values.last().s("message") in solo)
    }

    @Test
    fun aDuetInviteIsPostedUnderTheDuetItOpensWithItsParts() {
        val before = store.t("recordings").size
        // Two parts, A from 0 to 2 s and B from 2 to 5 s, are stored with the draft as its
        // segments JSON.
        AccountBench.userTap(postScreen(86L, signIn("Inviter"), parts = "[{\"n\":\"A\",\"s\":0.0,\"e\":2.0},{\"n\":\"B\",\"s\":2.0,\"e\":5.0}]").binding.titleText)
        assertTrue("the invitation reaches the backend", waitFor(30000) { store.t("recordings").size > before })
        val invite = store.t("recordings").values.last()
        // own_duet_id links the posted invite to the duet row created with it.
        val duet = store.get("duets", invite.i("own_duet_id"))
        assertEquals("the invitation hosts the duet", invite.i("id"), duet.i("recording_id"))
        assertEquals("a joiner gets its parts", 2, (duet.get("segments") as List<*>).size)
    }

    @Test
    fun withStorageUploadsTheMixGoesToTheBucketByTransferUtilityOrASignedPutAndTheRecordingIsCreatedFromItsUrl() {
        val userId = signIn("Uploader")
        // Each strategy gets exactly one storage row, inserted before its post screen opens,
        // because the screen reads the storage answer when it starts.
        for ((id, strategy) in listOf(83L to "s3", 84L to "presigned_put")) {
            store.t("storage").clear()
            store.insert("storage", Store.Rec().p("is_upload_s3", true).p("upload_strategy", strategy))
            val before = store.t("recordings").size
            val activity = postScreen(id, userId)
            // The mix bytes are read before posting so the uploaded object can be compared with
            // them byte for byte.
            val mix = File(DirectoryUtils.getPrivateDir(context) + "/folder$id", "take$id.m4a").readBytes()
            AccountBench.userTap(activity.binding.titleText)
            assertTrue("$strategy: the recording reaches the backend", waitFor(30000) { store.t("recordings").size > before })
            val url = store.t("recordings").values.last().s("url")
            // The object key is the part of the URL after /media/; a key with no stored object
            // compares as an empty array and fails the check.
            val media = url.substringAfter("/media/")
            assertTrue("$strategy: the object key is under the user's storage folder: $url", media.startsWith("uploads/user-$userId/audios/"))
            assertTrue("$strategy: the uploaded object is the mix", mix.contentEquals(store.media(media)?.data ?: ByteArray(0)))
        }
    }

    @Test
    fun cancellingARunningReprocessToADraftLeavesNoMixAndARetryExportsIt() {
        val userId = signIn("Canceller")
        // A 4 s take gives the export time to be under way when back is pressed.
        val activity = openDraft(75L, userId, seconds = 4.0)
        assertTrue("the preview runs", waitFor(20000) { activity.audioProcessing })
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The process steps are done by hand instead of through ProcessBench.process, which would
        // wait for the post screen that this test expects never to open.
        AccountBench.userTap(activity.getViewBinding().nameText)
        val yes = context.getString(R.string.text_yes)
        assertTrue(waitFor(5000) { ProcessBench.dialogButton(yes) != null })
        AccountBench.userTap(ProcessBench.dialogButton(yes)!!)
        // A stage other than IDLE shows the export has started before it is cancelled.
        assertTrue("the export runs", waitFor(20000) { activity.exportStage != ProcessActivity.ExportStage.IDLE })
        activity.onBackPressed()
        // Choosing the draft option in the leave dialog cancels the export and saves the draft.
        AccountBench.userTap(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.optionDraft))
        assertTrue("the screen closes once the draft is saved", waitFor(15000) { activity.isFinishing })
        waitFor(3000) { false } // any stage of the cancelled export still under way has ended by now
        val folder = File(DirectoryUtils.getPrivateDir(context) + "/folder75")
        // A missing folder lists as null, which orEmpty turns into an empty list, so the check
        // passes when nothing was written.
        assertEquals("no mix is left", listOf<String>(), folder.list().orEmpty().filter { it.startsWith("take75.") })
        assertEquals("no post screen opens", null, Shadows.shadowOf(activity).nextStartedActivity)
        assertEquals("the cancelled export goes no further", ProcessActivity.ExportStage.IDLE, activity.exportStage)

        // The retry reopens the saved draft and runs a full process; this time the post screen
        // opens and the mix is on disk.
        val retry = reopenDraft(75L)
        assertTrue("the preview runs again", waitFor(20000) { retry.audioProcessing })
        assertEquals(PostActivity::class.java.name, process(retry)?.component?.className)
        assertTrue("the mix is exported", File(folder, "take75.m4a").length() > 0)
    }
}
