/*
 * Drives the draft list, the processing screen and the post screen through Robolectric, and checks
 * what each leaves behind: the intent it starts, the draft row it writes to the app's Room
 * database, or the recording the backend store receives. Every test first signs in a new user
 * through ProcessBench.signIn, which also starts the host services, and then stores a draft
 * through the app's DAO before any screen is built, so the screen's first load finds it. Waits go
 * through ProcessBench.waitFor, which idles the main looper between checks and gives up with false
 * after its time limit. Several taps follow a two-second idle of the main looper.
 * DeviceAudioOutput is installed as a shadow so the audio engine can read an output rate and
 * buffer size.
 */
package com.fenmevik.karaoke.ui.screen.process

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.billing.LocalDao
import app.billing.RecordingDao
import com.fenmevik.karaoke.HostRunner
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.core.AccountBench
import com.fenmevik.karaoke.core.CoreTestSettings
import com.fenmevik.karaoke.core.HostTest
import com.fenmevik.karaoke.ui.screen.profile.draft.DraftActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.view.MotionEvent
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.context
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.openDraft
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.process
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.signIn
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.storeDraft
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.waitFor
import com.fenmevik.karaoke.ui.screen.process.ProcessBench.writeTone

/** The process part's jobs through the running app: drafts (23), process / mix (36), post (37). */
@RunWith(HostRunner::class)
@org.robolectric.annotation.Config(shadows = [DeviceAudioOutput::class])
class ProcessJobsTest : HostTest() {
    /**
     * Depth-first search in child order for the first RecyclerView; the view itself is checked
     * first, so a RecyclerView root returns itself, and null comes back when the tree holds none,
     * which callers turn into a failure with !!.
     */
    private fun findList(view: android.view.View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is android.view.ViewGroup) for (k in 0 until view.childCount) findList(view.getChildAt(k))?.let { return it }
        return null
    }

    /** The drafts screen of a new user with one draft, once its list shows the draft's row. */
    private fun draftList(user: String, id: Long, name: String): Pair<DraftActivity, RecyclerView> {
        // signIn is evaluated as an argument, so the draft is stored under the new user's id
        // before DraftActivity is built; the take and folder names follow the id, and they come
        // back as extras in the started intent.
        storeDraft(id, name, signIn(user), 1, "take$id", "folder$id")
        val activity = Robolectric.buildActivity(DraftActivity::class.java, Intent(context, DraftActivity::class.java)).setup().get()
        val list = findList(activity.window.decorView)!!
        // An item count of 1 shows the data arrived, and a child count of 1 shows that a row view
        // exists to read and tap; both must hold within 5000 ms.
        assertTrue(waitFor(5000) { list.adapter != null && list.adapter!!.itemCount == 1 && list.childCount == 1 })
        return activity to list
    }

    @Test
    fun draftListShowsTheSavedDraftAndTappingItOpensProcessing() {
        val (activity, list) = draftList("Drafter", 41L, "My draft song")
        // Measuring with unspecified specs and laying out at 1080x1920 gives the list and its
        // first row real bounds before the row is read and tapped.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("My draft song", row.findViewById<android.widget.TextView>(R.id.name).text.toString())
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS) // a device has been up for more than a second
        AccountBench.userTap(row)
        ShadowLooper.idleMainLooper()
        // nextStartedActivity returns the intent the draft screen started; its extras must carry
        // the names and id that storeDraft was given (take41, folder41, 41) plus the from-draft
        // flag.
        val next = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(ProcessActivity::class.java.name, next.component!!.className)
        assertEquals("take41", next.getStringExtra("file_name"))
        assertEquals("folder41", next.getStringExtra("folder_name"))
        assertEquals(41L, next.getLongExtra("recording_entity_id", 0L))
        assertTrue(next.getBooleanExtra("is_from_draft", false))
    }

    @Test
    fun aDraftsMoreMenuContinuesToProcessing() {
        val (activity, list) = draftList("Menu drafter", 43L, "Menu draft")
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS) // a device has been up for more than a second
        AccountBench.userTap(list.getChildAt(0).findViewById(R.id.image)) // the row's "more"
        // getLatestDialog returns the most recently shown dialog, here the row's menu sheet opened
        // by the tap above.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        AccountBench.userTap(sheet.findViewById(R.id.menuContinue))
        assertEquals(ProcessActivity::class.java.name, Shadows.shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun draftListSurvivesARotation() {
        // A rotation recreates the screen: the restored list fragment is reused, not added again (a crash).
        val userId = signIn("Rotator")
        storeDraft(42L, "Turned draft", userId, 1, "take42", "folder42")
        // setup() runs the activity through create, start, resume and visible; recreate() then
        // tears it down and builds a new instance, so the list is looked up through
        // controller.get() afterwards and not through an earlier reference.
        val controller = Robolectric.buildActivity(DraftActivity::class.java, Intent(context, DraftActivity::class.java)).setup()
        controller.recreate()
        val list = findList(controller.get().window.decorView)!!
        assertTrue(waitFor(5000) { list.adapter != null && list.adapter!!.itemCount == 1 && list.childCount == 1 })
        assertEquals("Turned draft", list.getChildAt(0).findViewById<android.widget.TextView>(R.id.name).text.toString())
    }

    @Test
    fun postingUploadsTheMixAndStoresTheRecordingOnTheBackend() {
        val userId = signIn("Poster")
        storeDraft(63L, "Post me", userId, 1, "take63", "folder63")
        // The mix is written straight into the private folder under the name the post screen is
        // given, so the upload has a file without running an export.
        writeTone(java.io.File(app.binding.view.DirectoryUtils.getPrivateDir(context) + "/folder63", "take63.m4a"), 440.0, 8000)
        val store = CoreTestSettings.BACKEND.store
        // Counting recordings first lets the later wait notice a new row whatever earlier tests
        // left in the store.
        val before = store.t("recordings").size
        val intent = Intent(context, PostActivity::class.java).putExtra("file_name", "take63").putExtra("folder_name", "folder63")
            .putExtra("duration", 5).putExtra("recording_entity_id", 63L)
        val activity = Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
        val post = activity.binding.titleText
        assertTrue("the post button is enabled once the storage info is in", waitFor(15000) { post.isEnabled })
        activity.binding.message.setText("My first post")
        AccountBench.userTap(activity.binding.btnPrivacy)
        // single() fails when no PrivacySettingFragment, or more than one, is attached; the cast
        // gives access to the sheet's list and its title, which acts as done.
        val privacy = activity.supportFragmentManager.fragments.filterIsInstance<PrivacySettingFragment>().single().binding as app.databinding.ToolbarRecyclerBinding
        val options = privacy.list
        // Measure and layout run inside the poll because the options appear as children only after
        // a layout pass that follows the adapter's data.
        assertTrue("each option is a row of its own", waitFor(5000) { options.measure(0, 0); options.layout(0, 0, 1080, 1920); options.childCount > 1 })
        val row = AccountBench.rowWith(options, context.getString(R.string.text_private))
        // A DOWN then UP pair in list coordinates at the row's centre: for a row with top 120 and
        // height 100 the touch lands at y 170; both events carry time 0.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) // a finger on the middle of the row
            options.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.width / 2f, row.top + row.height / 2f, 0))
        ShadowLooper.idleMainLooper()
        AccountBench.userTap(privacy.title) // done
        AccountBench.userTap(post)
        assertTrue("the recording reaches the backend", waitFor(30000) { store.t("recordings").size > before })
        // The newest recording is taken as the last value of the recordings table.
        val posted = store.t("recordings").values.last()
        assertEquals(userId, posted.i("user_id"))
        assertEquals("My first post", posted.s("message"))
        // Picking the private option is expected to store privacy 1 on the backend row.
        assertEquals(1, posted.i("privacy"))
        assertTrue("the mix was uploaded with it", !posted.s("url").isNullOrEmpty())
    }

    @Test
    fun savingTheProcessedDraftKeepsItsMixSettings() {
        val userId = signIn("Saver")
        val activity = openDraft(51L, userId)
        // controlsState is set once the mixer has loaded the draft, and the save tap needs it.
        assertTrue("the draft is loaded into the mixer", waitFor(15000) { activity.controlsState != null })
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        AccountBench.userTap(activity.getViewBinding().timeText)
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
        // A ProcessSeekBarListener built on the activity receives the start and stop calls the bar
        // would deliver, with the new progress set in between.
        val seek = app.audio3.ProcessSeekBarListener(activity)
        seek.onStartTrackingTouch(bar)
        bar.progress = 20
        seek.onStopTrackingTouch(bar) // the seek pauses the preview; its restore job plays it on
        // The position is read right after the stop, so the later check proves playback moved past
        // the seek point.
        val sought = ProcessActivity.readCurrentMs(activity)
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS) // the finger has left the bar for a moment
        assertTrue("the preview plays on after the seek", waitFor(5000) { activity.previewPlaying && ProcessActivity.readCurrentMs(activity) > sought })
        activity.onBackPressed() // leaving the unsaved mix asks first
        // The continue option being shown proves the leave dialog for an unsaved mix opened.
        assertTrue(ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.optionContinue)?.isShown == true)
    }

    @Test
    fun processingADraftMixesItAndOpensThePostScreen() {
        val userId = signIn("Mixer")
        val activity = openDraft(52L, userId)
        assertTrue("the preview runs", waitFor(20000) { activity.audioProcessing })
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        // Warm is picked on the effect sheet before processing; the last check expects effect
        // column 7 for it.
        AccountBench.userTap(activity.supportFragmentManager.fragments.filterIsInstance<EffectFragment>().single().requireView().findViewById<android.widget.RadioButton>(R.id.rbWarm))
        // process taps the process button, confirms with yes, and waits up to 60 s for the next
        // started activity, which is null if none starts.
        val next = process(activity)
        assertTrue("the mix is exported and the post screen opens", next != null)
        assertEquals(PostActivity::class.java.name, next!!.component!!.className)
        assertEquals(52L, next.getLongExtra("recording_entity_id", 0L))
        // Any extension counts: the filter keeps every file named take52. followed by anything in
        // the recording's private folder.
        val mix = java.io.File(app.binding.view.DirectoryUtils.getPrivateDir(context) + "/folder52").listFiles()!!.filter { it.name.startsWith("take52.") }
        assertTrue("the mix is in the recording's private folder", mix.any { it.length() > 0 })
        val dao = GlobalContext.get().get<LocalDao>() as RecordingDao
        // The row is polled through the raw database instead of read once, so a write that lands
        // after the post screen starts is still seen.
        assertTrue("the draft that the post sends keeps the mixed effect (Warm, 7)", waitFor(5000) {
            dao.__db.openHelper.readableDatabase.query("SELECT effect FROM recordings WHERE id = ?", arrayOf<Any>(52L)).use { it.moveToFirst() && it.getInt(0) == 7 }
        })
    }
}
