/*
 * Robolectric tests that drive the app's sing screens through their own views and check the rules
 * behind them: which screen a sing tap opens, how duet parts are marked and carried into the
 * take's draft, how a failed media fetch blocks a take, the video screen's start once permissions
 * are granted, what a destroyed screen unregisters, and how far the cover blur spreads. Most tests
 * sign a user in with SingJobs, build an activity with Robolectric and poll asynchronous state
 * with AccountBench.await. The private sing helper finds a songbook list through the recursive tab
 * search, taps a song's sing button, optionally picks on the mode sheet, and returns the intent
 * the main activity started.
 */
package com.fenmevik.karaoke.ui.screen.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import app.databinding.LiveRoomBinding;
import app.databinding.MainTabsBinding;
import app.databinding.PlayerBinding2;
import app.databinding.SingActivityBinding;
import app.databinding.SongItemBinding2;
import app.enums.DuetMode;
import app.transform.BlurTransform;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import app.karaoke.songlist.SingModeSheet;
import app.karaoke.songlist.SongListFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;
import com.fenmevik.karaoke.ui.screen.process.DeviceAudioOutput;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessViewModelKt;
import com.fenmevik.karaoke.data.model.DuetSegment;
import java.util.Arrays;
import com.fenmevik.karaoke.utils.SingNativeUtils;
import com.google.gson.Gson;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** The rules and error paths of singing: solo or duet and the screen that opens, duet parts, a song whose media can't be fetched, the video screen's start, what a closed screen lets go of, the blurred song cover. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SingRulesTest extends HostTest {
    /**
     * Runs before each test so any MediaPlayer a screen creates under Robolectric can prepare.
     */
    @Before
    public void mediaOfTheHost() {
        // Every data source is reported as 4000 ms of media with no preparation delay, whatever
        // its path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    private static Context context() {
        // The Robolectric application serves as the context for intents, preferences, strings and
        // permission grants throughout.
        return RuntimeEnvironment.getApplication();
    }

    /** The intent a tap on [song]'s sing button in the songbook tab [kind] starts; [solo] picks solo (layoutStart) or duet (layoutEnd) on the sheet, null when no sheet is expected. */
    private static Intent sing(MainActivity main, String kind, String song, Boolean solo) throws Exception {
        // The list has to be found again on every call because the pager can rebuild its
        // fragments.
        View list = tab(main.getSupportFragmentManager(), kind).requireView();
        // Waits until the song's row is on screen; on failure the message lists every text the
        // list shows, so a wrong catalogue is visible at once.
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> AccountBench.shows(list, song)));
        // The row's data binding is reached through its title TextView, so the tap lands on that
        // row's own sing button and not on another row's.
        AccountBench.userTap(((SongItemBinding2) DataBindingUtil.findBinding(SingJobs.textView(list, song))).btnSing);
        SingModeSheet sheet = AccountBench.fragment(main.getSupportFragmentManager(), SingModeSheet.class);
        // The sheet must exist exactly when a choice is passed, so a null solo also asserts that
        // no mode sheet opened.
        assertEquals(solo == null, sheet == null);
        // layoutStart is solo and layoutEnd is duet on the sheet.
        if (solo != null) AccountBench.userTap(solo ? sheet.viewBinding.layoutStart : sheet.viewBinding.layoutEnd);
        // getNextStartedActivity removes the intent from the shadow's queue, so each later call in
        // the same test sees only the starts that came after it.
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    /** The songbook's list of [kind] (SongListFragment's "kind"). */
    private static SongListFragment tab(FragmentManager fragments, String kind) {
        // Depth-first search of the fragment tree, child managers included, because the song lists
        // sit inside the songbook's pager; a list without a view is passed over, so only a
        // displayed list is returned.
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof SongListFragment && kind.equals(f.requireArguments().getString("kind")) && f.getView() != null) return (SongListFragment) f;
            SongListFragment inner = tab(f.getChildFragmentManager(), kind);
            if (inner != null) return inner;
        }
        // Null while no matching list exists yet, which lets callers poll until the pager has
        // created it.
        return null;
    }

    @Test
    public void soloOrDuetOpensTheScreenOfTheChoice() throws Exception {
        // The signed-in user is needed before MainActivity starts, so the songbook loads for that
        // account.
        SingJobs.signIn("Chooser");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context())).setup().get();
        // Index 2 is the tab that holds the songbook lists.
        main.navigateToTab(2);
        assertTrue(AccountBench.await(() -> tab(main.getSupportFragmentManager(), "recommend") != null
                && AccountBench.shows(tab(main.getSupportFragmentManager(), "recommend").requireView(), "Morning Light"))); // the first tab's songs seen before the swipe, as a user does
        ((MainTabsBinding) SingJobTest.songbook(main.getSupportFragmentManager()).getBinding()).pager.setCurrentItem(1, false);
        // The duet list is created only after the pager moves to it, so it is polled for.
        assertTrue(AccountBench.await(() -> tab(main.getSupportFragmentManager(), "duet") != null));
        Intent direct = sing(main, "duet", "Two Voices", null); // a song sung by two: no sheet, solo at once
        assertEquals(SingActivity.class.getName(), direct.getComponent().getClassName());
        // The intent carries only the song's id, 6 for Two Voices, not the whole song.
        assertEquals(6, direct.getIntExtra(SingActivity.SONG, 0));
        // SING_TYPE defaults to -1 here so a missing extra cannot pass as a real mode.
        assertEquals(DuetMode.SOLO.getType(), direct.getIntExtra(SingActivity.SING_TYPE, -1));
        ((MainTabsBinding) SingJobTest.songbook(main.getSupportFragmentManager()).getBinding()).pager.setCurrentItem(0, false); // back to the first tab
        Intent duet = sing(main, "recommend", "Morning Light", false); // duet: the parts are marked first
        assertEquals(DuetCreateActivity.class.getName(), duet.getComponent().getClassName());
        // Unlike the sing screen, the duet screen receives the whole Song as a parcelable, so its
        // id is read from that object (1 for Morning Light).
        assertEquals(1, ((Song) duet.getParcelableExtra("song")).getId());
        // Storing sing_video_local as the string "1" makes a solo choice open SingVideoActivity;
        // commit writes synchronously, so the next tap already sees it.
        context().getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit().putString("sing_video_local", "1").commit();
        Intent video = sing(main, "recommend", "Morning Light", true); // solo with the video screen chosen in the settings
        assertEquals(SingVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra(SingActivity.SONG, 0));
        assertEquals(DuetMode.SOLO.getType(), video.getIntExtra(SingActivity.SING_TYPE, -1));
    }

    @Test
    @Config(shadows = DeviceAudioOutput.class)
    public void markingAPartEarlierDropsTheLaterPartsAndTheSingerGetsTheSavedParts() throws Exception {
        SingJobs.signIn("Part Marker");
        // Recording needs the microphone permission granted on the shadow application before the
        // sing screen starts.
        Shadows.shadowOf((Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Registers the root filesystem with 2^20 blocks, half of them free and available, so a
        // free-space check on "/" finds room.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // The song is built locally from JSON with Gson; the duet screen receives it whole and
        // does not fetch it.
        Song song = new Gson().fromJson("{\"id\":3,\"name\":\"Night Drive\",\"artist\":\"The Placeholders\",\"youtubeId\":\"yt-local-3\"}", Song.class);
        ActivityController<DuetCreateActivity> controller = Robolectric.buildActivity(DuetCreateActivity.class, DuetCreateActivity.Companion.newIntent(context(), song)).setup();
        DuetCreateActivity create = controller.get();
        PlayerBinding2 screen = (PlayerBinding2) create.getViewBinding();
        ShadowVideoView video = Shadows.shadowOf(screen.videoView);
        // The video URI is set asynchronously, so the test waits for it before preparing.
        assertTrue("song video not set", AccountBench.await(() -> video.getVideoURIString() != null));
        video.setDuration(100_000); // the platform prepared the song's video: 100 s
        // The shadow VideoView does not prepare by itself, so the prepared listener is invoked by
        // hand, after the 100 s duration is set.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        // Each tap marks a part at the bar's current position; positionText, titleText and
        // durationText mark B, A and C.
        screen.seekBar.setProgress(30);
        AccountBench.userTap(screen.positionText); // B from 30 s
        screen.seekBar.setProgress(60);
        AccountBench.userTap(screen.titleText);    // A from 60 s
        screen.seekBar.setProgress(45);
        AccountBench.userTap(screen.durationText); // C from 45 s: the part from 60 s is dropped, B ends at 45 s
        screen.seekBar.setProgress(80);
        AccountBench.userTap(screen.durationText); // C again inside the open last part: nothing changes
        // Trace: B at 30 leaves A over 0–30; A at 60 opens a part to the end; C at 45 drops the
        // part from 60 and closes B at 45; C at 80 lies inside C's open part up to 100, so three
        // parts remain.
        String parts = "[DuetSegment(n=A, s=0.0, e=30.0), DuetSegment(n=B, s=30.0, e=45.0), DuetSegment(n=C, s=45.0, e=100.0)]";
        // Compares the list's string form, so the part names and the start and end times, in
        // seconds, are all checked at once.
        assertEquals(parts, create.segments.toString());
        AccountBench.userTap(screen.hintText); // save and sing
        // The sing screen is built from the very intent the save started, so the parts reach it
        // only through that intent's extras.
        SingActivity sing = Robolectric.buildActivity(SingActivity.class, Shadows.shadowOf(create).getNextStartedActivity()).setup().get();
        assertTrue(AccountBench.await(() -> sing.getViewModel().segments.getValue() != null));
        assertEquals(parts, sing.getViewModel().segments.getValue().toString()); // the inviter sings the saved parts
        controller.destroy(); // its playback timer stops
        assertTrue("song media not downloaded", AccountBench.await(() -> sing.songDownloaded));
        SingActivityBinding binding = (SingActivityBinding) sing.getViewBinding();
        // The record button is tapped only after the media download finished; without it the take
        // would not start (see the failed-fetch test).
        AccountBench.userTap(binding.controlsLayout.btnRecording);
        // Waits until recording has started and the native clock has passed 500 ms before saving.
        assertTrue("not recording", AccountBench.await(() -> sing.recordingStarted && SingNativeUtils.INSTANCE.currentMs() > 500));
        AccountBench.userTap(binding.controlsLayout.btnSave); // the take's draft keeps the parts for the invitation's post
        assertTrue("processing not opened", AccountBench.await(() -> Shadows.shadowOf(sing).peekNextStartedActivity() != null));
        // The started processing intent names the saved draft by its recording_entity_id; the
        // view-model extension loads that draft.
        ProcessViewModelKt.getRecordingWithId(sing.getViewModel(), Shadows.shadowOf(sing).getNextStartedActivity().getLongExtra("recording_entity_id", 0));
        assertTrue(AccountBench.await(() -> ProcessViewModelKt.getMiRecording(sing.getViewModel()).getValue() != null));
        // The draft keeps the parts as a JSON string; decoding it to an array and printing it must
        // give the same text as the marked list.
        assertEquals(parts, Arrays.toString(new Gson().fromJson(ProcessViewModelKt.getMiRecording(sing.getViewModel()).getValue().segments, DuetSegment[].class)));
    }

    @Test
    @Config(shadows = DeviceAudioOutput.class)
    public void aSongWhoseMediaCannotBeFetchedShowsTheErrorAndStartsNoTake() throws Exception {
        // A copy of song 4 under a new name whose link is built from the API base URL by swapping
        // its /v1/ for a media path.
        Store.Rec lost = CoreTestSettings.BACKEND.store.get("songs", 4).copy().p("name", "Lost Song")
                .p("link", CoreTestSettings.apply().replace("/v1/", "/media/songs/lost.wav")); // the CDN answers 404
        CoreTestSettings.BACKEND.store.insert("songs", lost);
        // The try/finally removes the extra song even when an assertion fails, so later tests
        // sharing the store don't see it.
        try {
            SingJobs.signIn("Unlucky Singer");
            Shadows.shadowOf((Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
            // Clearing earlier toasts makes the latest toast this screen's error.
            ShadowToast.reset();
            SingActivity sing = Robolectric.buildActivity(SingActivity.class, SingActivity.Companion.createIntent(context(), lost.i("id"), false, 0, 0, 0)).setup().get();
            String error = context().getString(R.string.message_error);
            assertTrue("no error shown", AccountBench.await(() -> error.equals(ShadowToast.getTextOfLatestToast())));
            // The failed fetch must leave the song marked as not downloaded.
            assertFalse(sing.songDownloaded);
            AccountBench.userTap(((SingActivityBinding) sing.getViewBinding()).controlsLayout.btnRecording); // the singer tries anyway
            // Waits until the start job has finished, so the checks that follow see its final
            // outcome and not a start still in progress.
            assertTrue(AccountBench.await(() -> sing.getStartJob() != null && sing.getStartJob().isCompleted()));
            assertFalse("a take started without the song", sing.recordingStarted);
            // The native audio session must also stay idle, not just the screen's flag.
            assertTrue(SingNativeUtils.INSTANCE.isAudioSessionIdle());
        } finally {
            CoreTestSettings.BACKEND.store.delete("songs", lost.i("id"));
        }
    }

    @Test
    @Config(shadows = DeviceAudioOutput.class)
    public void theSongBarOfASoloTakeDrawsItsTrackWithoutDuetParts() throws Exception {
        SingJobs.signIn("Bar Watcher");
        Shadows.shadowOf((Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        SingActivity sing = Robolectric.buildActivity(SingActivity.class, SingActivity.Companion.createIntent(context(), 1, false, 0, 0, 0)).setup().get();
        assertTrue("song media not downloaded", AccountBench.await(() -> sing.songDownloaded));
        com.fenmevik.karaoke.addon.seekbar.CustomSeekBar bar = ((SingActivityBinding) sing.getViewBinding()).songSeekBar;
        // A solo take carries no duet parts, so the bar has none to draw.
        assertTrue("a solo take has no duet parts on its bar", bar.segments.isEmpty());
        // A one-element array lets the anonymous drawable bump the count from inside draw.
        int[] drawn = {0};
        // Replacing the progress drawable with a counting one shows whether the bar draws its
        // track at all when it has no parts.
        bar.setProgressDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE) { // the bar's track and progress
            @Override
            public void draw(android.graphics.Canvas canvas) {
                drawn[0]++;
                super.draw(canvas);
            }
        });
        // Sizing the bar to 1000×48 and drawing it on an off-screen bitmap makes the draw happen
        // inside this test, where the count can be checked right after.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 48);
        bar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1000, 48, android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue("the song bar is not drawn: the singer sees no track, progress or thumb", drawn[0] > 0);
    }

    @Test
    public void closingTheSingScreenLetsGoOfItsAudioDeviceCallback() throws Exception {
        SingJobs.signIn("Leaving Singer");
        Shadows.shadowOf((Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<SingActivity> controller = Robolectric.buildActivity(SingActivity.class, SingActivity.Companion.createIntent(context(), 1, false, 0, 0, 0)).setup();
        // Reads the shadow AudioManager's private set of registered device callbacks by
        // reflection; the same set is checked again after the screen is destroyed.
        java.util.Set<?> callbacks = ReflectionHelpers.getField(Shadows.shadowOf(controller.get().getSystemService(AudioManager.class)), "audioDeviceCallbacks");
        assertEquals("the open screen follows audio device changes", 1, callbacks.size());
        // Runs the lifecycle down through pause and stop to destroy, as leaving the screen does.
        controller.pause().stop().destroy(); // the singer leaves; no device changes afterwards
        assertTrue("the closed screen is still registered for audio device changes", callbacks.isEmpty());
    }

    @Test
    public void theBlurredSongCoverSpreadsEachPixelOverTheWholeRadius() throws Exception {
        // A 200×1 row that is transparent black except one white pixel at x = 100.
        Bitmap line = Bitmap.createBitmap(200, 1, Bitmap.Config.ARGB_8888); // the sing player's blurred backdrop, one row
        line.setPixel(100, 0, Color.WHITE);
        // Radius 10; BitmapPoolAdapter pools nothing, so the transform works on plain bitmaps, and
        // the output size stays 200×1.
        Bitmap blurred = new BlurTransform(10, 1).transform(context(), BitmapResource.obtain(line, new BitmapPoolAdapter()), 200, 1).get();
        // x = 108 is 8 from the bright pixel, inside the radius, so it must have some colour.
        assertNotEquals("a pixel 8 from the bright one stays dark: the blur is narrower than its radius of 10", 0, blurred.getPixel(108, 0));
        // x = 111 is 11 away, past the radius of 10, so it must stay exactly 0, as untouched.
        assertEquals("the blur reaches past its radius", 0, blurred.getPixel(111, 0));
    }

    @Test
    public void videoScreenStartsOnceTheSingerAllowsCameraAndMicrophone() throws Exception {
        SingJobs.signIn("Shy Video Singer");
        // The video setting is stored before the activity starts so that its choice applies from
        // the first frame.
        context().getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit().putString("sing_video_local", "1").commit();
        SingVideoActivity sing = Robolectric.buildActivity(SingVideoActivity.class, SingActivity.Companion.createIntent(context(), 1, false, 0, 0, 0)).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(sing);
        // The camera and microphone request is made only after the song has loaded, so it is
        // polled for.
        assertTrue("camera and microphone not asked for", AccountBench.await(() -> shadow.getLastRequestedPermission() != null)); // once the song has loaded
        ShadowToast.reset();
        AccountBench.userTap(((LiveRoomBinding) sing.getViewBinding()).state.txtProgress); // start, before allowing: nothing has downloaded yet
        assertEquals(context().getString(R.string.mgs_song_not_ready), ShadowToast.getTextOfLatestToast());
        // Neither playback nor the prepared state may start before the permissions are granted.
        assertFalse(sing.isPlaying || sing.songPrepared);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // Granting on the shadow application makes later permission checks pass, matching the
        // result handed to the activity below.
        Shadows.shadowOf((Application) context()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        shadow.clearNextStartedActivities(); // the system's permission dialog
        // Robolectric shows no permission dialog, so the result callback is invoked directly with
        // the request's own code and permissions.
        sing.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertTrue("song not ready", AccountBench.await(() -> sing.isRecordingStarted)); // downloaded once allowed; the ready step (markReady) ran
        ShadowToast.reset();
        AccountBench.userTap(((LiveRoomBinding) sing.getViewBinding()).state.txtProgress); // start
        // Only the absence of the not-ready toast is checked, so another message may still appear.
        assertNotEquals("the downloaded song called not ready", context().getString(R.string.mgs_song_not_ready), ShadowToast.getTextOfLatestToast());
        // Waits until playback runs and the native clock has passed 500 ms before finishing the
        // take.
        assertTrue("not recording", AccountBench.await(() -> sing.isPlaying && SingNativeUtils.INSTANCE.currentMs() > 500));
        AccountBench.userTap(((LiveRoomBinding) sing.getViewBinding()).state.btnRecording); // finish the take
        assertTrue("processing not opened", AccountBench.await(() -> shadow.peekNextStartedActivity() != null));
        // Finishing the take must lead to the processing screen.
        assertEquals(ProcessActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCameraToggleOpensAndClosesThePreviewAndASoloTakeStaysSolo() throws Exception {
        SingJobs.signIn("Camera Singer");
        context().getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit().putString("sing_video_local", "1").commit();
        // Both permissions are granted before the screen starts, so it has no request to wait on.
        Shadows.shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SingVideoActivity sing = Robolectric.buildActivity(SingVideoActivity.class, SingActivity.Companion.createIntent(context(), 1, false, 0, 0, 0)).setup().get();
        LiveRoomBinding screen = (LiveRoomBinding) sing.getViewBinding();
        String start = context().getString(R.string.text_start);
        // Waits until the song is prepared and the start button reads Start.
        assertTrue("song not ready", AccountBench.await(() -> sing.songPrepared && start.contentEquals(screen.state.txtProgress.getText()))); // the solo song shows Start
        AccountBench.userTap(screen.btnCameraToggle); // camera on
        // The preview is found by its fragment tag; adding it is asynchronous, so it is polled.
        assertTrue("camera preview not shown", AccountBench.await(() -> sing.getSupportFragmentManager().findFragmentByTag("fragment_camera") != null));
        assertFalse("the camera made the solo take a duet", sing.duet);
        // The seek timeline must stay enabled with the camera on.
        assertTrue("the camera turned the seek timeline off", sing.isSeekTimelineEnabled());
        AccountBench.userTap(screen.btnCameraToggle); // camera off
        // Closing the camera must remove the preview fragment, not only hide it.
        assertTrue("camera preview still shown", AccountBench.await(() -> sing.getSupportFragmentManager().findFragmentByTag("fragment_camera") == null));
    }
}
